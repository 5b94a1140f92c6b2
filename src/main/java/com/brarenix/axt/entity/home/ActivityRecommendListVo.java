/*
 * One activity entry shown on the home page, covering several activity types at once. type and
 * type_name tell them apart, and wap_url links to the activity's web page. Price, count and
 * collect values are all strings.
 */
package com.brarenix.axt.entity.home;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 活动
 */
public class ActivityRecommendListVo extends BABaseVo {
	private String image;
	private String per;
	private String price;
	private String item_price;
	private String collect;
	private String name;
	private String type_name;
	private String person_count;
	private String count;
	private String start_price;
	private String original_price;
	/**
	 * Five price fields coexist. None of them is initialized, so any that the data omits stay
	 * null, and callers should check before showing them.
	 */
	private String product_price;
	private String type;
	private String wap_url;

	public String getImage() {
		return image;
	}

	public String getPer() {
		return per;
	}

	public String getPrice() {
		return price;
	}

	public String getItem_price() {
		return item_price;
	}

	public String getCollect() {
		return collect;
	}

	public String getName() {
		return name;
	}

	public String getType_name() {
		return type_name;
	}

	public String getPerson_count() {
		return person_count;
	}

	public String getCount() {
		return count;
	}

	public String getStart_price() {
		return start_price;
	}

	public String getOriginal_price() {
		return original_price;
	}

	public String getProduct_price() {
		return product_price;
	}

	public String getType() {
		return type;
	}

	public String getWap_url() {
		return wap_url;
	}
}
