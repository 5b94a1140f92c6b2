/*
 * Product detail: ids, store name and logo, name, price and original price, stock quantity, sales,
 * collect count, is_like, info text, images, variants and usable coupons. The same response also
 * serves buying, where sku_list gives each variant's price and stock.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 商品详情（也用于购买时的规格与库存）
 */
public class ProductDetailsVo extends BABaseVo {
	private String product_id;
	private String store_id;
	private String store_name;
	private String store_logo;
	private String name;
	private String price;
	private String original_price;
	private String quantity;
	private String sales;
	private String collect;
	/**
	 * is_like is the only field with a setter, so the like state can be flipped in place without
	 * refetching; collect has no setter, so its count stays as received.
	 */
	private String is_like;
	private String info;
	private List<String> images;
	private List<ProductDetailsSkuVo> sku_list;
	private List<ShopPersonalCenterYhqCLVo> coupon_list;

	public String getProduct_id() {
		return product_id;
	}

	public String getStore_id() {
		return store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getStore_logo() {
		return store_logo;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getOriginal_price() {
		return original_price;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSales() {
		return sales;
	}

	public String getCollect() {
		return collect;
	}

	public String getIs_like() {
		return is_like;
	}

	public void setIs_like(String is_like) {
		this.is_like = is_like;
	}

	public String getInfo() {
		return info;
	}

	public List<String> getImages() {
		return images;
	}

	public List<ProductDetailsSkuVo> getSku_list() {
		return sku_list;
	}

	public List<ShopPersonalCenterYhqCLVo> getCoupon_list() {
		return coupon_list;
	}
}
