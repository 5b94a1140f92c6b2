/*
 * Keeps a region table in a local SQLite file, filled once from a bundled CSV when the database is
 * first created. Each row holds a code, a name and its parent's code. Provinces, cities and
 * districts therefore form a tree that is queried one level at a time by parent code.
 */
package com.brarenix.axt.utils.address;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区表：首次使用时由 assets/area.csv（代码,名称,上级代码）建成
 */
public class DatabaseUtil extends SQLiteOpenHelper {

	private final Context context;

	public DatabaseUtil(Context context) {
		super(context, "area.db", null, 1);
		// Keeps the application context, so holding the helper doesn't also hold an activity.
		this.context = context.getApplicationContext();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE area (pcode TEXT PRIMARY KEY, name TEXT NOT NULL, parent TEXT NOT NULL)");
		try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("area.csv"),
				StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				// Plain comma split: rows whose name contains a comma, or with any other column
				// count, are skipped. A repeated code fails the primary key, and insert drops that
				// row without throwing.
				String[] cols = line.split(",");
				if (cols.length == 3) {
					ContentValues row = new ContentValues();
					row.put("pcode", cols[0]);
					row.put("name", cols[1]);
					row.put("parent", cols[2]);
					db.insert("area", null, row);
				}
			}
		} catch (IOException e) {
			// Rethrown unchecked because onCreate can't throw IOException, so table creation fails
			// with it.
			throw new IllegalStateException("area.csv", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<AreaVo> queryProvince() {
		// Top-level rows are those whose parent code is "0".
		return queryCityOrArea("0");
	}

	/** 上级代码为 pcode 的市或区 */
	public List<AreaVo> queryCityOrArea(String pcode) {
		List<AreaVo> list = new ArrayList<AreaVo>();
		// Parameterized query ordered by code; try-with-resources closes the cursor even if
		// reading fails.
		try (Cursor c = getReadableDatabase().rawQuery("SELECT pcode, name FROM area WHERE parent = ? ORDER BY pcode",
				new String[]{pcode})) {
			while (c.moveToNext()) {
				list.add(new AreaVo(c.getString(0), c.getString(1)));
			}
		}
		return list;
	}
}
