/*
 * Draws a vertical bar of index labels below an icon and reports the label under the finger.
 * onDraw derives the top offset and row height from the view and icon sizes, and
 * dispatchTouchEvent reuses both to map a touch's y to a row, so touches map correctly only after
 * a draw has happened. The picked label goes to the listener and, when one is set, to an overlay
 * TextView.
 */
package com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MySideBar extends View {
	/**
	 * 触摸事件
	 */
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	/**
	 * Default labels: a blank slot where the icon is drawn, then A to Z, then "#", 28 entries in
	 * all.
	 */
	private List<String> chars = new ArrayList<String>(Arrays.asList("","A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z","#"));
	
	/**
	 * Index of the highlighted row; -1 means no finger is down.
	 */
	private int choose = -1;
	private Paint paint = new Paint();

	private TextView mTextDialog;
	private int startY=0;
	private int singleHeight=0;

	/**
	 * 为SideBar设置显示字母的TextView
	 * 
	 * @param mTextDialog
	 */
	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public MySideBar(Context context) {
		super(context);
	}

	public MySideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Drawable backgroundImg = getContext().getResources()
				.getDrawable(R.mipmap.ic_citylist_location_black);
		Bitmap bit = ((BitmapDrawable) backgroundImg).getBitmap();
		int bheight = bit.getHeight();
		int bwidth = bit.getWidth();

		// The height left after reserving four icon heights is split into 28 slots, and the rows
		// are centred in it. Example: height 1000 and icon 20 give dheight 920 and singleHeight
		// 32; 28 rows take 896 px, so startY is 12 + 40 = 52.
		int dheight = getHeight() - bheight * 4;
		int width = getWidth();
		singleHeight = dheight / 28;
		startY=(dheight-singleHeight*chars.size())/2 + bheight * 2;
		
		canvas.drawBitmap(bit, (width - bwidth) / 2, startY, null);

		for (int i = 0; i < chars.size(); i++) {
			paint.setColor(Color.parseColor("#007aff"));
			paint.setAntiAlias(true);
			paint.setTextSize(UIUtil.sp2px(getContext(), 14));

			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			float xPos = (width - paint.measureText(chars.get(i))) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(chars.get(i), xPos, startY + yPos, paint);
			// Clears colour and fake bold so that only the chosen row is drawn bold.
			paint.reset();
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// The int cast truncates to a row index. With startY 52 and row height 32, y 200 gives 148
		// / 32, which becomes 4, "D" in the default list.
		int c = (int) ((y-startY)/singleHeight);

		switch (action) {
		case MotionEvent.ACTION_UP:
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}

			break;

		default:
			// This compares the unclamped index, so while the finger stays past either end the
			// listener fires again on each move.
			if (oldChoose != c) {
				// 超出范围时取首个或末个字母
				if(c<=0){
					c=0;
				}else if(c>=chars.size()){
					c=chars.size() - 1;
				}

				if (listener != null) {
					listener.onTouchingLetterChanged(chars.get(c));
				}

				if (mTextDialog != null) {
					mTextDialog.setText(chars.get(c));
					// The label at row 0 is empty, so touching the icon row hides the overlay.
					if(!TextUtils.isEmpty(chars.get(c))){
						mTextDialog.setVisibility(View.VISIBLE);
					}
					else{
						mTextDialog.setVisibility(View.INVISIBLE);
					}

				}

				choose = c;
			}
			break;
		}
		return true;

	}

	/**
	 * Sorts and edits the caller's list in place and keeps it as the live list; null or empty
	 * input is ignored. When "#" is present, index 0 is replaced by "#", and then a blank icon
	 * slot is put in front.
	 */
	public void setChars(ArrayList<String> chars) {
		if (chars == null || chars.size() == 0) {
			return;
		}
		Collections.sort(chars);
		if(chars.contains("#")){
			chars.remove(0);
			chars.add(0,"#");
		}
		chars.add(0, "");
		this.chars = chars;
		invalidate();
	}

	/**
	 * 向外公开的方法
	 * 
	 * @param onTouchingLetterChangedListener
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 接口
	 * 
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
