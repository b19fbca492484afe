/*
 * Draws a horizontal row of size dots, colouring the one at index current with currentColor and
 * the rest with normalColor. The radius is 8 and the gap is 36, both in pixels. onMeasure forces
 * an exact width and height from these numbers. Colour and index setters only redraw, while
 * setSize also requests a new layout when the count changes.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Dots extends View 
{
	Paint paint;
	int currentColor;
	int normalColor;
	private int circleR = 8 ;
	private int distance = 36 ;
	int size;
	int current = 0 ;
	public Dots(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	public Dots(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	public Dots(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		paint=new Paint();
		paint.setColor(0xffffffff);
		normalColor=0xff888888;
		currentColor=0xffffffff;
		paint.setAntiAlias(true);
	}
	public void setCurrentColor(int colorId){
		currentColor=colorId;
		invalidate();
	}
	public void setNormalColor(int colorId){
		normalColor=colorId;
		invalidate();
	}
	public void setSize(int size){
		if(size!=this.size){
			this.size=size;
			requestLayout();
			invalidate();
		}
	}
	public void setCurrent(int current){
		this.current=current;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// For size 3 the width is 3·16 + 2·36 = 120 and the height is 16. With size 0 the formula
		// gives −36, hence the reset to 0.
		int w=size*circleR*2+(size-1)*distance;
		if(size==0)
		{
			w=0;
		}
		super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(circleR*2,MeasureSpec.EXACTLY));
	}

	@Override
	public void draw(Canvas canvas){
		super.draw(canvas);
		for(int i=0;i<size;i++)
		{
			// A current value outside 0..size−1 leaves every dot in normalColor.
			if(current==i)
			{
				paint.setColor(currentColor);
			}
			else
			{
				paint.setColor(normalColor);
			}
			// Centres fall at 8 + 52·i, so the dots sit at x = 8, 60, 112.
			canvas.drawCircle(circleR+distance*i+circleR*i*2, circleR, circleR, paint);
		}
	}
}
