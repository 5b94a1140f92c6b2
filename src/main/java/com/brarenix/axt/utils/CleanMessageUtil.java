/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed
 * recursively over files and formatted in binary units. Clearing deletes the contents but keeps
 * the cache directories themselves.
 */
package com.brarenix.axt.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理
 */
public class CleanMessageUtil {

	public static String getTotalCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		// The external cache dir can be null when that storage is unavailable, so it is counted
		// only when present.
		if (context.getExternalCacheDir() != null) {
			size += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		deleteDir(context.getCacheDir());
		if (context.getExternalCacheDir() != null) {
			deleteDir(context.getExternalCacheDir());
		}
	}

	private static void deleteDir(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					// The directory is emptied first because a non-empty directory can't be
					// deleted; every delete result is ignored.
					deleteDir(child);
				}
				child.delete();
			}
		}
	}

	private static long getFolderSize(File file) {
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Subdirectories recurse. When listFiles returns null (an unreadable entry or not
				// a directory), that entry adds nothing.
				size += child.isDirectory() ? getFolderSize(child) : child.length();
			}
		}
		return size;
	}

	/** 0K、12.50KB、3.20MB、1.00GB */
	public static String getFormatSize(double size) {
		// Example: 1536 bytes gives 1.5 KB, shown as "1.50KB"; anything under 1024 bytes gives
		// "0K".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return "0K";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
	}
}
