/*
 * Wraps the nearby product response as one list of ProductNearbyList.
 */
package com.brarenix.axt.entity.homenearbyproduct;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 附近商品
 */
public class HomeNearbyProductVo extends BABaseVo {
	private List<ProductNearbyList> product_list;

	public List<ProductNearbyList> getProduct_list() {
		return product_list;
	}
}
