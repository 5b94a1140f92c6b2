package com.brarenix.axt.entity;

import com.brarenix.axt.entity.home.StoreListVo;

/**
 * 搜索到的店铺（与首页店铺相同的字段）
 */
public class SearchShopSLVo extends StoreListVo {
}
