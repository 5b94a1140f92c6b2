/*
 * Static list shared across the app; it stays null until some code assigns it.
 */
package com.brarenix.axt.utils.view;

import java.util.List;

/**
 * 团购页签对应的分类编号
 */
public class FragmentClassify {
	public static List<String> urlList;
}
