package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 订单设置（应用不读取其中的字段）
 */
public class OrderDetailsOrderConfVo extends BABaseVo {
}
