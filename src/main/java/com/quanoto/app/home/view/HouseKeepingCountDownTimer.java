/*
 * Shows a day, hour, minute and second countdown with each digit in its own TextView, counting
 * down once per second. setTime splits the starting values into digits. start schedules a
 * java.util.Timer whose background ticks go through a Handler so countDown runs on the handler's
 * thread, and stop cancels it. countDown decrements the shown digits directly, borrowing from the
 * next higher digit as in written subtraction; when all are exhausted it stops, zeroes the display
 * and posts a HouseKeepingClickableEvent with the last received finish flag.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.HouseKeepingClickableEvent;
import com.quanoto.app.home.index.bean.HouseKeepingTimeEvent;
import com.quanoto.app.home.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class HouseKeepingCountDownTimer extends LinearLayout {
    private Context context;
    private View view;
    private TextView tv_day_hundred, tv_day_decade, tv_day_unit;
    private TextView tv_hour_decade, tv_hour_unit;
    private TextView tv_min_decade, tv_min_unit;
    private TextView tv_sec_decade, tv_sec_unit;
    private TextView tv_state, tv_buy_tag;
    private Timer timer;
    private int day_huadred, day_decade, day_unit; // 天(百位、十位、个位)
    private int hour_decade, hour_unit; // 时(十位、个位)
    private int min_decade, min_unit; // 分(十位、个位)
    private int sec_decade, sec_unit; // 秒(十位、个位)
    /**
     * Last value delivered by a HouseKeepingTimeEvent; it is read only when the countdown ends,
     * and stays false if no event arrived.
     */
    private boolean isFinish;

    /**
     * Created with the looper of the thread that builds the view, normally the main thread, so
     * countDown can change TextViews although the Timer fires on its own thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            countDown();
        }
    };

    public HouseKeepingCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_house_keeping_countdowntimer, this);
        tv_day_hundred = (TextView) view.findViewById(R.id.tv_day_hundred1);
        tv_day_decade = (TextView) view.findViewById(R.id.tv_day_decade1);
        tv_day_unit = (TextView) view.findViewById(R.id.tv_day_unit1);

        tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour_decade);
        tv_hour_unit = (TextView) view.findViewById(R.id.tv_hour_unit);

        tv_min_decade = (TextView) view.findViewById(R.id.tv_min_decade);
        tv_min_unit = (TextView) view.findViewById(R.id.tv_min_unit);

        tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec_decade);
        tv_sec_unit = (TextView) view.findViewById(R.id.tv_sec_unit);

        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_buy_tag = (TextView) view.findViewById(R.id.right_buy_tag);

        // Reads the first attribute of the SnapUpCountDownTimerView styleable as an integer text
        // size, default 12, and applies it to every digit and colon.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerView);
        int textSize = t.getInteger(0, 12);
        tv_day_hundred.setTextSize(textSize);
        tv_day_decade.setTextSize(textSize);
        tv_day_unit.setTextSize(textSize);

        tv_hour_decade.setTextSize(textSize);
        tv_hour_unit.setTextSize(textSize);

        tv_min_decade.setTextSize(textSize);
        tv_min_unit.setTextSize(textSize);

        tv_sec_decade.setTextSize(textSize);
        tv_sec_unit.setTextSize(textSize);

        ((TextView)view.findViewById(R.id.colon_day)).setTextSize(textSize);
        ((TextView)view.findViewById(R.id.colon_minute)).setTextSize(textSize);
        ((TextView)view.findViewById(R.id.colon_hour)).setTextSize(textSize);
    }

    public void start() {
        // The null check makes repeated start calls harmless, so a second Timer is never created
        // while one is running.
        if (timer == null) {
            timer = new Timer();
            // Delay 0 means the first tick fires at once, so the display drops one second as soon
            // as start is called, then every 1000 ms.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field lets start schedule a fresh Timer later, since a cancelled Timer
            // cannot be reused.
            timer = null;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted HouseKeepingTimeEvent once this view
     * is registered.
     */
    public void onEventMainThread(HouseKeepingTimeEvent eventCenter) {
        LogUtils.e("onEventMainThread-->" + eventCenter.isFinish());
        isFinish = eventCenter.isFinish();
    }

    public void setTime(int day, int hour, int min, int sec){
        // Rejects negative fields and hour, minute or second values of 60 or more; days are not
        // checked here, and only their last three digits are shown.
        if (hour >= 60 || min >= 60 || sec >= 60 || hour < 0 || min < 0 || sec < 0) {
            throw new RuntimeException("时间格式错误,请检查你的代码");
        }
        // e.g. day 125 gives the digits 1, 2 and 5; day 7 gives 0, 0 and 7 and hides the hundreds
        // digit.
        day_huadred = day/100;
        day_decade = day / 10 % 10;
        day_unit = day % 10;
        LogUtils.e("day_huadred-->" + day_huadred);
        LogUtils.e("day_decade-->" + day_decade);
        LogUtils.e("day_unit-->" + day_unit);
        tv_day_hundred.setText(String.valueOf(day_huadred));
        tv_day_decade.setText(String.valueOf(day_decade));
        tv_day_unit.setText(String.valueOf(day_unit));
        // A hidden hundreds digit is still decremented by countDown, where its text stays 0.
        if (day_huadred == 0){
            tv_day_hundred.setVisibility(View.GONE);
        }

        // 拆分为十位和个位
        hour_decade = hour / 10;
        // Same as hour % 10, e.g. 17 gives decade 1 and unit 7.
        hour_unit = hour - hour_decade * 10;

        min_decade = min / 10;
        min_unit = min - min_decade * 10;

        sec_decade = sec / 10;
        sec_unit = sec - sec_decade * 10;

        tv_hour_decade.setText("" + hour_decade);
        tv_hour_unit.setText("" + hour_unit);

        tv_min_decade.setText("" + min_decade);
        tv_min_unit.setText("" + min_unit);

        tv_sec_decade.setText("" + sec_decade);
        tv_sec_unit.setText("" + sec_unit);
    }

    /**
     * Works only on the shown text, so setTime must fill every digit before start; each step
     * returns as soon as a digit does not borrow. e.g. 0 days 01:00:00 becomes 00:59:59: seconds
     * unit wraps to 9, seconds tens to 5, minutes unit to 9, minutes tens to 5, and hours unit
     * goes from 1 to 0 without borrowing.
     */
    private void countDown() {
        // 秒为单位：逐位递减，需要借位时再处理更高位
        boolean carry = true;

        // carry stays true only when the digit wrapped below zero; false ends this tick.
        carry = isCarry4Unit(tv_sec_unit) ? carry : false;

        if (carry) {
            carry = isCarry4Decade(tv_sec_decade) ? carry : false;
        } else {
            return;
        }

        // 分钟为单位
        if (carry) {
            carry = isCarry4Unit(tv_min_unit) ? carry : false;
        } else {
            return;
        }

        if (carry) {
            carry = isCarry4Decade(tv_min_decade) ? carry : false;
        } else {
            return;
        }

        // 小时为单位
        if (carry) {
            carry = isCarry4Unit(tv_hour_unit) ? carry : false;
        } else {
            return;
        }

        if (carry) {
            // When both hour digits wrap, the hours are set to 23 before borrowing from the days.
            carry = isCarry4Decade(tv_hour_decade) ? carry : false;
            // isCarry4Decade wraps to 5, as minutes and seconds need, so a full hour borrow
            // rewrites both hour digits to 23 before the days are borrowed from.
            if (carry) {
                tv_hour_decade.setText("2");
                tv_hour_unit.setText("3");
            }
        } else {
            return;
        }

        // 天为单位
        if (carry) {
            carry = isCarry4Unit(tv_day_unit) ? carry : false;
        } else {
            return;
        }
        if (carry) {
            // Day tens and hundreds wrap to 9 like units, since days are plain decimal, e.g. 10
            // days 00:00:00 becomes 9 days 23:59:59.
            carry = isCarry4Unit(tv_day_decade) ? carry : false;
        } else {
            return;
        }
        if (carry) {
            carry = isCarry4Unit(tv_day_hundred) ? carry : false;
        }

        // Reached only when every digit was already zero; the 9s, 5s and 23 just written are
        // replaced by zeros through setTime.
        if (carry) {
            stop();
            setTime(0,0,0,0);

            //判断按钮显示
            HouseKeepingClickableEvent clickableEvent = new HouseKeepingClickableEvent();
            // The clickable state is the last finish flag from HouseKeepingTimeEvent.
            clickableEvent.setClickable(isFinish);
            EventBus.getDefault().post(clickableEvent);
        }
    }

    /**
     * Decrements a tens digit of minutes or seconds; going below 0 writes 5 and returns true as a
     * borrow. The text must parse as an integer, or Integer.valueOf throws.
     */
    private boolean isCarry4Decade(TextView oldTime) {
        int time = Integer.valueOf(oldTime.getText().toString());
        time -= 1;
        if (time < 0) {
            time = 5;
            oldTime.setText("" + time);
            return true;
        } else {
            oldTime.setText("" + time);
            return false;
        }
    }

    /**
     * Same as isCarry4Decade but wraps to 9, for unit digits and all day digits.
     */
    private boolean isCarry4Unit(TextView oldTime) {
        int time = Integer.valueOf(oldTime.getText().toString());
        time -= 1;
        if (time < 0) {
            time = 9;
            oldTime.setText("" + time);
            return true;
        } else {
            oldTime.setText("" + time);
            return false;
        }
    }

    public void setState(String state){
        tv_state.setText(state);
    }

    /**
     * Both arguments must be non-null and are compared with the literal text "null". With both
     * "null" the label is cleared, with only a tag it shows the tag, and with a price it shows the
     * currency symbol and price, after the tag and a space when there is a tag.
     */
    public void setBuyTag(String show_buy_tag, String lowestPrice){
        String finalTag = "", finalPrice = "", totalString = "", price = "";
        if (show_buy_tag.equals("null")){
            if (lowestPrice.equals("null")){
                totalString = finalTag + finalPrice;
                tv_buy_tag.setText(totalString);
            } else {
                finalPrice = context.getResources().getString(R.string.rmb_symbols) + lowestPrice;
                price = finalPrice;
                // The split is one character past the start of the currency symbol, so the text up
                // to there uses 14sp and the rest 20sp, both in the same color.
                spanText(context, price, price.indexOf(context.getResources().getString(R.string.rmb_symbols)) + 1, 14, 20,
                        R.color.color_ff3344, R.color.color_ff3344, tv_buy_tag);
            }
        } else {
            finalTag = show_buy_tag;
            if (lowestPrice.equals("null")){
                totalString = finalTag + finalPrice;
                tv_buy_tag.setText(totalString);
            } else {
                finalPrice = context.getResources().getString(R.string.rmb_symbols) + lowestPrice;
                totalString = finalTag + " " + finalPrice;
                price = totalString;
                spanText(context, price, price.indexOf(context.getResources().getString(R.string.rmb_symbols)) + 1, 14, 20,
                        R.color.color_ff3344, R.color.color_ff3344, tv_buy_tag);
            }
        }
    }

    /**
     * Splits text at index into two parts, each with its own sp size and color resource; index
     * must lie between 0 and text.length().
     */
    public void spanText(Context activity, String text, int index, int textSize, int textSize1, int color, int color1, TextView mTextView) {
        Spannable span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan((int) sp2px(activity, textSize)), 0, index ,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) sp2px(activity, textSize1)), index, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(color)), 0, index,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(color1)), index, text.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTextView.setText(span);
    }

    /**
     * Adds 0.5 so the int cast in spanText rounds, e.g. 14sp at scaledDensity 1.75 gives 24.5 +
     * 0.5 = 25.
     */
    public float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * fontScale + 0.5f);
    }
}
