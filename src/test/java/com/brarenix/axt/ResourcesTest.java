/*
 * Checks by reflection that R agrees with the packaged resources. Every nested R class except
 * styleable is walked. For each field name the resources know under that type, the R value must
 * equal the runtime id, and that id must map back to the same entry name.
 */
package com.brarenix.axt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	/** Every R constant whose resource is packaged must be the id that aapt gave that resource. */
	@Test
	public void eachPackagedResourceKeepsItsRValue() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			// styleable holds attribute arrays and indexes rather than resource ids, so it has no
			// type to look names up under.
			if (type == R.styleable.class) {
				continue;
			}
			for (Field f : type.getFields()) {
				int found = res.getIdentifier(f.getName(), type.getSimpleName(), "com.brarenix.axt");
				// getIdentifier returns 0 for a name that is not packaged under this type; such
				// fields are skipped rather than failed.
				if (found != 0) {
					assertEquals(type.getSimpleName() + "." + f.getName(), f.getInt(null), found);
					assertEquals(f.getName(), res.getResourceEntryName(found));
					checked++;
				}
			}
		}
		// Keeps the test from passing while checking nothing, for example when the package name
		// matches no resources.
		assertTrue(checked > 0);
	}
}
