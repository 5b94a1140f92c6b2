/*
 * Callback through which BaseFragment reports itself to its host activity on start and when it
 * becomes visible.
 */
package com.brarenix.axt.fragment.base;

/**
 * 宿主 Activity 记录当前显示、可处理返回键的 Fragment
 */
public interface BackHandledInterface {
	void setSelectedFragment(BaseFragment selectedFragment);
}
