/*
 * Product-introduction card that parses a JSON string into a GoodsIntroduce and fills name,
 * prices, tags and labels from it. The layout changes with the business code and class id held in
 * the static ProductDetailsActivity.info. For flash-sale goods (belongType 3), setTimer shows
 * purchase limits and starts a countdown, using getMss to get the remaining time. It also posts
 * the goods type (code 57) and buy-button parameters (code 53) on the default EventBus. The parsed
 * mData is kept so that setTagName and stopTimer can read it later, and refreshUi simply re-runs
 * fillData with new JSON.
 */
package com.quanoto.app.home.appliances.modelview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.bean.BuyNowParams;
import com.quanoto.app.home.appliances.bean.GoodsIntroduce;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.SnapUpCountDownTimerView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 货品详情上下滑动第一个页面，商品介绍卡片视图
 */

public class GoodsModelIntroduce extends BaseModel {

    @Bind(R.id.tv_name)
    TextView mGoodsName;// 商品名字
    @Bind(R.id.tv_price)
    TextView mGoodsPrice;// 商品原价
    @Bind(R.id.tv_current_price)
    TextView mGoodsCurrentPrice;// 商品现价
    @Bind(R.id.tv_sellcount)
    TextView mSellCount;// 商品销量
    @Bind(R.id.tag1)
    TextView tag1;
    @Bind(R.id.tag2)
    TextView tag2;
    @Bind(R.id.oreder_unit)
    TextView oreder_unit;//贺币单位
    @Bind(R.id.car_price_tips)
    TextView mLeadPrice;// 价格标签
    @Bind(R.id.down_timer)
    SnapUpCountDownTimerView mDownTimerView;
    @Bind(R.id.tv_appliances_product_detail_temp)
    TextView referencePrice;
    @Bind(R.id.purchase_source)
    TextView purchaseSource;

    @Bind(R.id.buynow)
    View mBuyNow;
    @Bind(R.id.tv_limit)
    TextView tv_limit;//限购

    @Bind(R.id.orderEnsureText)
    TextView orderEnsureText;

    /**
     * JSON passed to the second constructor. It must be set before init runs, because init fills
     * the card from it.
     */
    private String mJson;

    /**
     * Last parsed goods data. stopTimer reads it later to decide whether a countdown may be
     * running.
     */
    GoodsIntroduce mData;
    private Context mContext;

    public GoodsModelIntroduce(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsModelIntroduce(Context context, String json) {
        super(context);
        // mJson and mContext are assigned before init, because init immediately calls fillData,
        // which needs both.
        this.mJson = json;
        mContext = context;
        init(context);
    }


    /**
     * The layout is inflated without a parent, bound, filled, and only then added as this view's
     * child. Binding has to come before fillData, because fillData writes to the bound fields.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.appliances_goods_introduce, null);
        ButterKnife.bind(this, view);
        // The buy button starts hidden, and only setTimer shows it, for limited-purchase
        // flash-sale goods.
        mBuyNow.setVisibility(GONE);
        fillData(mJson);
        addView(view);
    }

    /**
     * 填充数据
     */
    public void fillData(String data) {
        // Any exception thrown during filling is only logged. Views updated before the failure
        // keep their new values, and the rest keep their old ones.
        try {
            if (data != null) {
                mData = ParserUtils.parser(data, GoodsIntroduce.class);

                if (mData != null) {
                    if (!TextUtils.isEmpty(mData.goodsName)) {
                        mGoodsName.setText(mData.goodsName);
                    } else {
                        mGoodsName.setText("待确定");
                    }

                    // The whole business-code block, including setting the sell and original
                    // prices, runs only when ProductDetailsActivity.info is present.
                    if (ProductDetailsActivity.info != null) {

                        if (ProductDetailsActivity.info.bizCode.equalsIgnoreCase("jiazheng")) {
                            oreder_unit.setVisibility(VISIBLE);
                        } else {
                            oreder_unit.setVisibility(GONE);

                        }

                        // Car goods ("qiche") hide the original and reference prices, show a
                        // reference-price label and use a smaller 19sp current price. They also
                        // show where the goods come from.
                        if (ProductDetailsActivity.info.bizCode.equalsIgnoreCase("qiche")) {
                            mLeadPrice.setVisibility(VISIBLE);
                            setOriginalPriceVisible(false);
                            mLeadPrice.setText("参考价 : ");
                            mGoodsCurrentPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                            purchaseSource.setVisibility(VISIBLE);
                            // Class id 16 shows the personal-source text. Any other class id shows
                            // the business-source text followed by the provider name, or hides the
                            // source line when there is no provider name.
                            if (ProductDetailsActivity.info.showClassId == 16) {
                                purchaseSource.setText(R.string.appliance_source_personal);
                            } else {
                                if (!TextUtils.isEmpty(ProductDetailsActivity.info.providerName)) {
                                    purchaseSource.setText(mContext.getString(R.string.appliance_source_business) + ProductDetailsActivity.info.providerName);
                                } else {
                                    purchaseSource.setVisibility(GONE);
                                }

                            }

                        } else {
                            setOriginalPriceVisible(true);
                            purchaseSource.setVisibility(GONE);
                            mLeadPrice.setVisibility(GONE);
                            referencePrice.setText("参考价格 : ");
                            mGoodsCurrentPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

                        }

                        // The original price and the reference price are both drawn struck
                        // through.
                        mGoodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        referencePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


                        if (!TextUtils.isEmpty(mData.sellPrice)) {
                            mGoodsCurrentPrice.setText(mData.sellPrice);
                        }

                        if (!TextUtils.isEmpty(mData.originalPrice)) {
                            mGoodsPrice.setText("¥" + mData.originalPrice);
                        }


                        // This check runs after the branch above, so it can hide prices that
                        // branch made visible. Example: bizCode "LvYou" with showClassId 12 hides
                        // them, while showClassId 33 keeps them, provided originalPrice is not
                        // empty.
                        if ((ProductDetailsActivity.info.bizCode.equalsIgnoreCase("lvyou") && ProductDetailsActivity.info.showClassId != 33) || TextUtils.isEmpty(mData.originalPrice)) {
                            setOriginalPriceVisible(false);
                        }

                        if (TextUtils.isEmpty(mData.orderEnsureText)) {
                            orderEnsureText.setVisibility(GONE);

                        } else {

                            // For car goods with non-empty order text, the view's visibility and
                            // text are left as they were.
                            if (!ProductDetailsActivity.info.bizCode.equalsIgnoreCase("qiche")) {
                                orderEnsureText.setVisibility(VISIBLE);
                                orderEnsureText.setText(mData.orderEnsureText);
                            }


                        }

                    }

                    // The belongType is posted with event code 57 whether or not
                    // ProductDetailsActivity.info was set.
                    EventBus.getDefault().post(new EventBusCenter<Integer>(57, mData.belongType));

                    if (mData.belongType == 3) {
                        // 限时抢购类的货品
                        setTimer(mData);
                        if (mDownTimerView != null) {
                            mDownTimerView.setBuyTag(mData.tagName);
                        }

                        // State 3 shows the normal sell price. Any other flash-sale state shows
                        // the favourable price with the flash-sale label. Either way, this
                        // overwrites the current price set earlier.
                        if (mData.state == 3) {
                            if (!TextUtils.isEmpty(mData.sellPrice)) {
                                mGoodsCurrentPrice.setText(mData.sellPrice);
                            }

                        } else {

                            if (!TextUtils.isEmpty(mData.favourablePric)) {
                                mGoodsCurrentPrice.setText(mData.favourablePric);
                            }
                            mLeadPrice.setText("秒杀价 : ");
                        }

                    } else {

                        // 非秒杀的货品
                        if (mDownTimerView != null) {
                            mDownTimerView.stop();
                            mDownTimerView.setVisibility(GONE);
                        }

                        mBuyNow.setVisibility(GONE);
                    }

                    setTagName();// 设置标签

                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * The original price and its reference-price label are always shown or hidden together.
     */
    private void setOriginalPriceVisible(boolean visible) {

        if (visible) {
            mGoodsPrice.setVisibility(View.VISIBLE);
            referencePrice.setVisibility(VISIBLE);

        } else {
            mGoodsPrice.setVisibility(View.GONE);
            referencePrice.setVisibility(GONE);

        }
    }


    /**
     * 设置标签
     */
    private void setTagName() {
        // A null or empty tagName hides tag1. This method never changes tag2.
        String tagName = mData.tagName;

        if (tagName == null || "".equals(tagName)) {
            tag1.setVisibility(View.GONE);
            return;
        }

        tag1.setVisibility(View.VISIBLE);
        tag1.setText(tagName);
    }

    /**
     * 设置定时器
     */
    private void setTimer(GoodsIntroduce data) throws ParseException {

        // Builds the limit text from limitType and limitNum. Example: limitType 3 and limitNum 2
        // give "每人限购2件", while any other limitType gives "商品限购2件". isLimit 1 hides the buy button
        // and leaves tv_limit unchanged.
        try {
            StringBuffer buffer = new StringBuffer();
            if (data.limitType == 3) {
                buffer.append("每人");
            } else {
                buffer.append("商品");
            }


            if (data.isLimit == 1) {
                mBuyNow.setVisibility(View.GONE);
            } else {
                //货品是否限购（1：不限购；2：限购）
                mBuyNow.setVisibility(View.VISIBLE);

                buffer.append("限购");
                buffer.append(data.limitNum + "件");
                tv_limit.setText(buffer.toString());
            }


            // The pattern has no millisecond field, so getMss's format-then-parse round trip cuts
            // both times down to whole seconds.
            SimpleDateFormat sdfToDate = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
            long mss = getMss(data, sdfToDate);
            // A difference of 0, which is also what states other than 1 or 2 return, leaves the
            // timer neither restarted nor made visible.
            if (mss != 0) {
                // The millisecond difference is split into days, hours, minutes and seconds.
                // Example: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
                long days = mss / (24 * 60 * 60 * 1000);
                long hours = (mss % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long minutes = (mss % (60 * 60 * 1000)) / (60 * 1000);
                long seconds = (mss % (60 * 1000)) / 1000;

                if (mDownTimerView != null) {
                    // Any running countdown is stopped before the new time is set and the timer is
                    // restarted.
                    mDownTimerView.stop();
                }
                mDownTimerView.setTime((int) days, (int) hours, (int) minutes, (int) seconds);
                mDownTimerView.start();
                mDownTimerView.setVisibility(View.VISIBLE);
            }

            // For state 3, the displayed time is forced to zero after any countdown setup above.
            if (data.state == 3) {
                // 已结束
                mDownTimerView.setTime(0, 0, 0, 0);
            }


            //设置立即抢购按钮信息
            BuyNowParams params = new BuyNowParams();
            // Copies the sale fields into BuyNowParams and posts them with event code 53. Note
            // that params.limitType is filled from isLimit, not from limitType.
            params.activityId = data.activityId;
            params.belongType = data.belongType;
            params.state = data.state;
            params.limitNum = data.limitNum;
            params.limitType = data.isLimit;
            params.favourablePric = data.favourablePric;
            EventBus.getDefault().post(new EventBusCenter<BuyNowParams>(53, params));

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    /**
     * 计算倒计时的剩余毫秒数，不在倒计时状态时返回 0
     */
    private long getMss(GoodsIntroduce data, SimpleDateFormat sdfToDate) throws ParseException {
        // startTime, endTime and nowTime are converted to Long and formatted as millisecond
        // instants. State 1 counts down to the start and state 2 to the end. Example for state 1:
        // start 10,000,500 and now 9,000,900 are cut to whole seconds, giving 1,000,000 ms.
        Long endTime = new Long(data.endTime);
        Long startTime = new Long(data.startTime);
        Long nowTime = new Long(data.nowTime);
        Date end_date;// 结束时间
        Date new_date;// 现在时间
        long mss = 0;// 时间差
        if (data.state == 1) {
            // 倒计时开始
            String s = sdfToDate.format(startTime);
            String n = sdfToDate.format(nowTime);
            end_date = sdfToDate.parse(s);
            new_date = sdfToDate.parse(n);
            // The timer's state label is set here, as a side effect of computing the difference.
            mDownTimerView.setState("距开始");
            mss = end_date.getTime() - new_date.getTime();

        } else if (data.state == 2) {
            // 倒计时结束
            String e = sdfToDate.format(endTime);
            String n = sdfToDate.format(nowTime);
            end_date = sdfToDate.parse(e);
            new_date = sdfToDate.parse(n);
            mDownTimerView.setState("距结束");
            mss = end_date.getTime() - new_date.getTime();

        }


        return mss;
    }

    /**
     * Re-fills the card from a new JSON message, using the same logic as the initial fill.
     */
    @Override
    public void refreshUi(String msg) {
        fillData(msg);
    }

    // 停掉定时器
    public void stopTimer() {
        // Only flash-sale goods (belongType 3) stop the countdown. Before any data has been parsed
        // this does nothing.
        if (mData != null) {
            if (mData.belongType == 3) {
                // 限时抢购类的货品
                if (mDownTimerView != null) {
                    mDownTimerView.stop();
                    LogUtils.i("-------------------timer stop");
                }
            }
        }
    }
}
