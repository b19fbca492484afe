/*
 * Chat row that renders a product card from a message's productInfo attribute. The layout is
 * inflated into the row, its three views are looked up, and setUpView fills them from the parsed
 * JSON. Tapping the card parses the product and sender, turns productType into a number, and the
 * switch's only branch returns.
 */
package com.quanoto.app.home.chat.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.quanoto.app.home.R;
import com.quanoto.app.home.chat.bean.ImProductInfo;
import com.quanoto.app.home.chat.bean.ImUserInfo;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.ParserUtils;

public class ProductInfoView extends EaseChatRow {
    // 宝贝标题
    TextView titleTv;

    // 宝贝图像
    ImageView iconIv;

    // 宝贝详情
    TextView desTv;


    public ProductInfoView(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Inflated with this row as parent, so the card becomes the row's content.
        View view = inflater.inflate(R.layout.im_product_item_layout, this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String productString = message.getStringAttribute("productInfo", "");
                String userInfoString = message.getStringAttribute("userInfo", "");
                ImProductInfo info = ParserUtils.parser(productString, ImProductInfo.class);
                ImUserInfo info1 = ParserUtils.parser(userInfoString, ImUserInfo.class);
                // Stays -1 when info is null or productType is not numeric, since both throw
                // inside the try and the exception is swallowed.
                int type = -1;
                try {
                    type = Integer.valueOf(info.productType);
                } catch (Exception e) {
                }
                switch (type) {
                    default:
                        return;
                }

            }
        });
    }

    @Override
    protected void onFindViewById() {
        // These fields stay null until this runs, and setUpView writes to them.
        iconIv = ((ImageView) findViewById(R.id.icon));
        titleTv = ((TextView) findViewById(R.id.title));
        desTv = ((TextView) findViewById(R.id.des));
    }

    @Override
    protected void onUpdateView() {
        // Redraws the whole adapter, not just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {

    }

    @Override
    public void setUpView(EMMessage message, int position,
                          EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        // Does not call the base setUpView; an empty or unparsable productInfo leaves the three
        // views unchanged.
        String productString = message.getStringAttribute("productInfo", "");
        if (!TextUtils.isEmpty(productString)) {
            ImProductInfo info = ParserUtils.parser(productString, ImProductInfo.class);
            if (info != null) {
                ImageLoaderManager.getInstance(context).displayImage(info.productIcon, iconIv);
                titleTv.setText(info.productName);
                desTv.setText(info.productDes);
            }
        }
    }

    @Override
    protected void onBubbleClick() {

    }
}
