/*
 * Calls from fragments to their host: switch the bottom tab, or report a click by position or tag.
 */
package com.brarenix.axt.fragment.base;

/**
 * Fragment 通知宿主切换底部页签或处理点击
 */
public interface FragmentListener {
	void bottomSelect(int position);

	void fragmentOnclick(int position);

	void fragmentOnclick(String tag);
}
