/*
 * Gives every entity the Serializable marker and a fixed serialVersionUID. It declares no fields
 * of its own.
 */
package com.brarenix.axt.entity.base;

import java.io.Serializable;

/**
 * 实体基类，可放入 Intent 传递
 */
public class BABaseVo implements Serializable {
	private static final long serialVersionUID = 1L;
}
