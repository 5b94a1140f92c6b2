/*
 * Draws a centred row of dots, one per item, with the current item in the active colour. ViewFlow
 * calls onSwitched with the current index and the item count, which triggers a redraw; a count of
 * 0 draws nothing.
 */
package com.brarenix.axt.utils.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brarenix.axt.R;

/**
 * 轮播下方的圆点，当前项为实心
 */
public class CircleFlowIndicator extends View {

	private final Paint active = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float spacing;
	private int current;
	private int count;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		active.setColor(a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF));
		inactive.setColor(a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x88FFFFFF));
		// Radius defaults to 3dp and spacing to 4dp when the XML attributes are absent. The
		// colours default to opaque white and translucent white.
		radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 3 * density);
		spacing = a.getDimension(R.styleable.CircleFlowIndicator_spacing, 4 * density);
		a.recycle();
	}

	public void onSwitched(int current, int count) {
		this.current = current;
		this.count = count;
		invalidate();
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is forced to the dot diameter plus vertical padding plus 1px, so a 6px radius
		// with no padding gives 13px. Width follows the parent's spec.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (radius * 2 + getPaddingTop() + getPaddingBottom()) + 1, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float step = radius * 2 + spacing;
		// The row spans step*count-spacing, and the first centre sits half the leftover width plus
		// one radius from the left. For width 200, radius 6, spacing 8 and count 3: step is 20,
		// the row is 52 wide, and the centres are at 80, 100 and 120.
		float left = (getWidth() - step * count + spacing) / 2 + radius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, getHeight() / 2f, radius, i == current ? active : inactive);
		}
	}
}
