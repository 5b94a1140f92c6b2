/*
 * Host activity that finds its visible BaseFragment.
 */
package com.brarenix.axt.fragment.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 承载 BaseFragment 的 Activity
 */
public class BaseFragmentActivity extends FragmentActivity {

	/** 当前显示的 BaseFragment，没有时为 null */
	public BaseFragment getCurrentShowFragment() {
		// Returns the first fragment that is a BaseFragment, added, and not hidden. Null entries
		// fail the instanceof test and are skipped.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof BaseFragment && fragment.isAdded() && !fragment.isHidden()) {
				return (BaseFragment) fragment;
			}
		}
		return null;
	}
}
