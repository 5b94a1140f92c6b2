/*
 * Request codes and sizes for taking, choosing and cropping pictures; REQUEST_CODE is the only
 * mutable field, set to record which step is running.
 */
package com.brarenix.axt.constants;

public class SelectPictureConstant {

	/** 拍摄照片 */
	public static final int TAKE_PICTURE = 0;
	/** 选择照片 */
	public static final int CHOOSE_PICTURE = 1;
	/** 裁剪照片 */
	public static final int CROP = 2;
	/** 頭像方式 */
	public static final int CROP_PICTURE = 3;
	/** 放大倍数 */
	public static final int SCALE = 5;
	public static final int IMAGE_W = 330;
	public static final int IMAGE_H = 330;
	/** 进入那个步骤的 */
	public static int REQUEST_CODE;

}
