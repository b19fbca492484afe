/*
 * Fetches a list of recommended goods and shows them as a horizontally paged strip inside a given
 * FrameLayout. getGuessLike requests the list, parses the body into Goods objects and passes them
 * to initView. initView inflates one page per pair of goods, links each item to the product
 * details screen by its skuKey, and wraps the pages in an AdView whose view is added to the
 * container. A failed request or any exception while parsing or building leaves the container
 * unchanged.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.adviewpager.AdView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class GuessLikeView {

    /**
     * Receives the AdView's view once the list has loaded; each successful load adds another one.
     */
    FrameLayout container;
    Context mContext;

    public GuessLikeView(Context context, FrameLayout container) {
        this.mContext = context;
        this.container = container;
    }

    public void getGuessLike() {
        HttpUtil.get(InterfaceMethod.GUESS_LIKE
                , new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String
                            responseString, Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String
                            responseString) {
                        try {
                            // Exceptions from parsing or from initView are caught below and
                            // dropped, so nothing partial reaches the container, since addView is
                            // the last step of initView.
                            List<Goods> list = ParserUtils.parseArray(responseString,
                                    Goods.class);

                            initView(list);

                        } catch (Exception e) {
                        }
                    }
                });
    }

    private void initView(List<Goods> list) {
        // (n - 1) / 2 + 1 pages of two goods each, e.g. 5 goods give 3 pages with the last one
        // half full. An empty list still gives 1 page because Java rounds -1 / 2 to 0, so
        // list.get(0) below throws and the catch in getGuessLike drops it.
        String[] strings = new String[(list.size() - 1) / 2 + 1];
        for (int i = 0; i < strings.length; i++) {
            // One placeholder title per page; titles are hidden later by setShowTitle(false).
            strings[i] = "t";
        }
        View[] view = new View[(list.size() - 1) / 2 + 1];
        for (int j = 0; j < view.length; j++) {
            LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.shoppingcart_recommand_item, null);
            final View rightLayout = layout.findViewById(R.id.right);
            final View leftJayout = layout.findViewById(R.id.left);

            // The left item of page j is goods 2j and the right item is goods 2j + 1.
            final Goods left = list.get(j * 2);

            ImageView leftIv = (ImageView) layout.findViewById(R.id.iv_left);
            ImageLoaderManager.getInstance(mContext)
                    .displayImage(left.image, leftIv);

            TextView tvLeft = (TextView) layout.findViewById(R.id.tv_left);
            tvLeft.setText(left.name);

            TextView priceLeft = (TextView) layout.findViewById(R.id.tv_left_price);
            priceLeft.setText("¥ " + left.price);

            leftJayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                    intent.putExtra(Constants.Tag.String_Tag_GoodsId, left.skuKey);
                    mContext.startActivity(intent);
                }
            });

            try {
                // Only the last page can lack a right item, which happens when the count is odd.
                if (list.size() > j * 2 + 1) {
                    final Goods right = list.get(j * 2 + 1);

                    ImageView rightIv = (ImageView) layout.findViewById(R.id.iv_right);
                    ImageLoaderManager.getInstance(mContext)
                            .displayImage(right.image, rightIv);

                    TextView tvRight = (TextView) layout.findViewById(R.id.tv_right);
                    tvRight.setText(right.name);

                    TextView priceRight = (TextView) layout.findViewById(R.id.tv_right_price);
                    priceRight.setText("¥ " + right.price);

                    rightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                            intent.putExtra(Constants.Tag.String_Tag_GoodsId, right.skuKey);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // INVISIBLE keeps the empty slot's space in the row instead of collapsing it.
                    rightLayout.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }


            view[j] = layout;
        }

        // Both arrays come from the same length formula, so every page has one title entry.
        AdView mAdView = new AdView(mContext, view, strings);
        mAdView.setDotsBackRes(R.drawable.dot_selecter);
        // Pages change only by swiping, with dots marking the current page.
        mAdView.setAutoScroll(false);
        mAdView.setShowDots(true);
        mAdView.setShowTitle(false);
        // 启动显示广告条
        mAdView.init();

        container.addView(mAdView.getAdvs_views());
    }

    /**
     * Data holder filled by ParserUtils.parseArray; this class reads only image, name, price and
     * skuKey.
     */
    public static class Goods {
        public String goodListId;
        public String image;
        public String monitorPoint;
        public String groupid;
        public String name;
        public String price;
        public int RuleChildType;
        public String magic_type;
        public int rule;
        public String URL;
        public String isGroup;
        public String skuid;
        public String skuKey;
    }
}
