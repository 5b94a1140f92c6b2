/*
 * Measures the image to the full width it is offered and to a height that keeps the drawable's
 * aspect ratio. It falls back to ImageView's own measuring when there is no drawable, the drawable
 * has no intrinsic width, or the offered width is zero.
 */
package com.brarenix.axt.utils.waterfall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 瀑布流图片：宽度铺满，高度按图片比例
 */
public class ScaleImageView extends ImageView {

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// This guard also keeps the division below from dividing by a zero or negative intrinsic
		// width.
		if (d == null || d.getIntrinsicWidth() <= 0 || width == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// The height spec is ignored, and integer math multiplies before dividing. For example, a
		// 200×300 drawable in a spec 400 wide measures 400 × 300 / 200 = 600 high.
		setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
	}
}
