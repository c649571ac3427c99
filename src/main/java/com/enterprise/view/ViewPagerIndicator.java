/*
 * Draws a centred horizontal row of count dots, lighting the selected one or ones white and the
 * rest translucent gray. Radius 3dp and gap 8dp are turned into pixels once in the constructor.
 * setCount asks for a new layout because width depends on count, while setCurrentItem and
 * setIndicatorMode only redraw.
 */
package com.enterprise.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页码指示器：一排圆点，当前页高亮（模式1：当前页及之前的都高亮）
 */
public class ViewPagerIndicator extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float gap;
	private int count;
	private int currentItem;
	private int indicatorMode;

	public ViewPagerIndicator(Context context) {
		this(context, null);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		radius = 3 * density;
		gap = 8 * density;
	}

	public void setCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	public int getCount() {
		return count;
	}

	public void setCurrentItem(int item) {
		currentItem = item;
		invalidate();
	}

	public void setIndicatorMode(int mode) {
		indicatorMode = mode;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Wanted width is count diameters plus count-1 gaps; at density 2, four dots give 4*12 +
		// 3*16 = 96 px plus padding. max(0, …) stops zero dots from giving a negative gap.
		int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
		int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// x starts at the first dot's centre so the row is centred in the real width; each later
		// dot sits one diameter plus one gap further right.
		float x = (getWidth() - (count * 2 * radius + Math.max(0, count - 1) * gap)) / 2 + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			// Mode 1 lights every dot up to and including currentItem; any other mode lights only
			// the current dot.
			boolean on = indicatorMode == 1 ? i <= currentItem : i == currentItem;
			paint.setColor(on ? 0xFFFFFFFF : 0x80888888);
			canvas.drawCircle(x + i * (2 * radius + gap), y, radius, paint);
		}
	}
}
