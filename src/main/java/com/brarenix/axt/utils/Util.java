/*
 * Static validators for phone numbers and postal codes, plus long-log splitting and date and money
 * formatting. A null input fails every validator.
 */
package com.brarenix.axt.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 格式校验与格式化
 */
public class Util {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * Optional area code of 0 plus 2–3 digits and an optional hyphen, then 7–8 digits:
	 * "010-12345678" and "1234567" both match.
	 */
	private static final Pattern TEL = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");
	private static final Pattern ZIP = Pattern.compile("^\\d{6}$");

	/** 手机号：1开头的11位数字 */
	public static boolean isMobileNumber(String mobiles) {
		return mobiles != null && MOBILE.matcher(mobiles).matches();
	}

	/** 手机号或固定电话 */
	public static boolean isPhone(String phone) {
		return isMobileNumber(phone) || (phone != null && TEL.matcher(phone).matches());
	}

	/** 邮政编码：6位数字 */
	public static boolean isZipNO(String zipString) {
		return zipString != null && ZIP.matcher(zipString).matches();
	}

	/** 长日志分段输出 */
	public static void LogShitou(String tag, String msg) {
		String text = String.valueOf(msg);
		// Logs in 3000-character slices, so 7000 characters print as 3000, 3000 and 1000.
		for (int i = 0; i < text.length(); i += 3000) {
			Logs.i(tag, text.substring(i, Math.min(text.length(), i + 3000)));
		}
	}

	/** 秒级时间戳转 yyyy-MM-dd HH:mm */
	public static String convert(long seconds) {
		// Seconds are turned into milliseconds, and formatting uses the device's default time
		// zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
	}

	/** 秒级时间戳转 yyyy-MM-dd */
	public static String convert2(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
	}

	/** 金额保留两位小数 */
	public static String formatMoney(String money) {
		// Throws NumberFormatException on non-numeric text; "12.5" gives "12.50".
		return new DecimalFormat("0.00").format(Double.parseDouble(money));
	}
}
