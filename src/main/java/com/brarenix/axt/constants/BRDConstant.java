/*
 * Holds broadcast action names and static helpers that send them; each helper builds an Intent
 * whose action and one extra both carry the same name, then broadcasts it through the given
 * Context so registered receivers can react.
 */
package com.brarenix.axt.constants;

import android.content.Context;
import android.content.Intent;

public class BRDConstant {

	public static String JUMP_MAIN = "JUMP_MAIN";

	public static String JUMP_CAT = "JUMP_CAT";

	public static void jumpMain(Context context) {
		Intent mIntent = new Intent("JUMP_MAIN");
		mIntent.putExtra("JUMP_MAIN", "JUMP_MAIN");
		context.sendBroadcast(mIntent);
	}

	public static String ALL_ORDER_ACTIVITY_BRD = "ALL_ORDER_ACTIVITY_BRD";

	public static void allOrderActivityBRD(Context context) {
		Intent mIntent = new Intent("ALL_ORDER_ACTIVITY_BRD");
		mIntent.putExtra("ALL_ORDER_ACTIVITY_BRD", "ALL_ORDER_ACTIVITY_BRD");
		context.sendBroadcast(mIntent);
	}

	public static String ORDER_FOR_GOODS_ACTIVITY_BRD = "ORDER_FOR_GOODS_ACTIVITY_BRD";

	public static void orderForGoodsActivityBRD(Context context) {
		Intent mIntent = new Intent("ORDER_FOR_GOODS_ACTIVITY_BRD");
		mIntent.putExtra("ORDER_FOR_GOODS_ACTIVITY_BRD",
				"ORDER_FOR_GOODS_ACTIVITY_BRD");
		context.sendBroadcast(mIntent);
	}

	public static String PERSONAL_CENTER_SHOP_CART_BRD = "PERSONAL_CENTER_SHOP_CART_BRD";

	public static void personalCenterShopCartBRD(Context context, String storeId) {
		Intent mIntent = new Intent("PERSONAL_CENTER_SHOP_CART_BRD");
		mIntent.putExtra("PERSONAL_CENTER_SHOP_CART_BRD",
				"PERSONAL_CENTER_SHOP_CART_BRD");
		// Besides the marker extra, this broadcast carries the given store id under the STORE_ID
		// key, which receivers must read to get it.
		mIntent.putExtra("STORE_ID", storeId);
		context.sendBroadcast(mIntent);
	}
}
