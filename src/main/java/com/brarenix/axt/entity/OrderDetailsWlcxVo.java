/*
 * Wraps a list of OrderDetailsWlcxDataVo entries. Since the only constructor takes that list,
 * there is no no-argument constructor and every instance is built with a list, which may still be
 * null.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

import java.util.List;

/**
 * 功能：订单详情-物流信息vo类
 */

public class OrderDetailsWlcxVo extends BABaseVo {
    private List<OrderDetailsWlcxDataVo> data;

    public List<OrderDetailsWlcxDataVo> getData() {
        return data;
    }

    public void setData(List<OrderDetailsWlcxDataVo> data) {
        this.data = data;
    }

    public OrderDetailsWlcxVo(List<OrderDetailsWlcxDataVo> data) {
        this.data = data;
    }
}
