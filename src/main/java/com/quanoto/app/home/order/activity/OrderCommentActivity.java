/*
 * Lets a signed-in user rate, describe and attach photos to each goods item of one order, then
 * sends every review to the server in a single request. loadData gives each goods item a fresh
 * comment record and builds one row per item. Each row's views are tagged with the item's index,
 * so the listeners can write back into goodses and record the item in notifyData. On submit, each
 * item's local photos are uploaded first, and every upload reply becomes that item's photo ids.
 * When the finished uploads match the started ones, getJson builds the request body and submitData
 * posts it; if no item has photos, the post happens at once.
 */
package com.quanoto.app.home.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.LoginActivity;
import com.quanoto.app.home.homefurnishing.publish_Housing_information.PhotoUrlInfo;
import com.quanoto.app.home.order.adapter.OrderImageCommentAdapter;
import com.quanoto.app.home.order.bean.BackMessageBean;
import com.quanoto.app.home.order.bean.CommentParserBean;
import com.quanoto.app.home.order.bean.GoodsInfo;
import com.quanoto.app.home.order.bean.OrderCommentBean;
import com.quanoto.app.home.order.bean.OrderInfo;
import com.quanoto.app.home.utils.DialogUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.UploadFile;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.ImageViewWithBorder;
import com.quanoto.app.home.view.OrderCommentGradeView;
import com.quanoto.app.home.view.ScrollGridView;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 发布商品评论页面
 */
public class OrderCommentActivity extends BaseActivity {

    private final String MYTAG = OrderCommentActivity.class.getSimpleName();

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.ll_orderComments)
    LinearLayout ll_orderComments;
    @Bind(R.id.cb_hide_name)
    CheckBox cb_hide_name;

    /**
     * 图片
     */
    private String imagePath;
    /**
     * 订单商品信息实体类
     */
    private OrderInfo orderInfo;
    /**
     * 订单提交的实体类
     */
    private CommentParserBean commentParserBean;
    /**
     * 所有商品信息
     */
    private List<GoodsInfo> goodses = new ArrayList<>();
    /**
     * 有数据的集合，判断是否有数据的时候，就判断此集合
     */
    private HashMap<Integer, GoodsInfo> notifyData = new HashMap<>();
    /**
     * 图片地址集合
     */
    private ArrayList<PhotoUrlInfo> photoData = new ArrayList<>();
    /**
     * 图片适配器集合
     */
    private List<OrderImageCommentAdapter> adapters = new ArrayList<>();
    /**
     * Holds the adapter of the row built last; the adapter for each row is kept in adapters at
     * that row's index.
     */
    private OrderImageCommentAdapter commentImageAdapter;
    /**
     * 当前gridview的标识
     */
    private int currentPosition;
    /**
     * 是否匿名标识
     */
    private String userstatus = "1";
    /**
     * 后台back实体类型
     */
    private BackMessageBean message;
    /**
     * 判断是否已经提交过评论了，是为true,否为false
     */
    private boolean isComment = false;

    /**
     * 标记上传次数
     */
    private int uploadPostCount = 0;
    /**
     * 标记完成上传次数
     */
    private int completePostCount = 0;
    /**
     * 用户的唯一标识
     */
    String tokenId = null;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_publish_comment_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        UmsAgent.onEvent(mContext, "DD_PV_0008");
        // The token stays null when no user is signed in; loadData then sends the user to the
        // login screen instead of building rows.
        if (AppContext.getInstance().getUserInfo() != null) {
            tokenId = AppContext.getInstance().getUserInfo().getTokenid();
        }
        initTitle();
        // 提交图片评论
        bt_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmsAgent.onEvent(mContext, "DD_AN_0010");
                // isComment only turns true after a successful post, and the page finishes right
                // then, so this mainly guards a second tap made while the post is still in flight.
                if (isComment) {
                    Utils.showToast(getString(R.string.order_comment_already));
                } else {
                    if (notifyData.size() < 1) {
                        Utils.showToast(getString(R.string.order_comment_empty));
                    } else if (orderInfo != null && orderInfo.goodsList != null && notifyData.size() != orderInfo.goodsList.size()) {
                        Utils.showToast(getString(R.string.order_comment_empty_part));
                    } else {
                        Iterator<Map.Entry<Integer, GoodsInfo>> entries = notifyData.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry<Integer, GoodsInfo> entry = entries.next();
                            entry.getKey();
                            Object val = entry.getValue();
                            GoodsInfo ginfo = (GoodsInfo) val;
                            // An item that was only rated or given photos still has an empty
                            // comment, so one such item blocks the whole submission.
                            if (ginfo != null && Utils.isEmpty(ginfo.commentBean.comment)) {
                                Utils.showToast(getString(R.string.order_comment_empty));
                                return;
                            }
                        }
                        // 提交评论
                        submitComment();
                    }
                }
            }
        });

        // 是否匿名评论
        cb_hide_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means anonymous and maps to "1". The field also starts as "1", so an
                // untouched box is sent as "1".
                userstatus = isChecked ? "1" : "0";
                LogUtils.e(MYTAG, "userstatus==" + userstatus);
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadFile(List<String> list, String url, int tag) {
        // An empty or null list starts no upload and leaves uploadPostCount alone, so that item
        // adds nothing to the count that MyAsyncHttpResponseHandler waits for.
        if (list != null && list.size() > 0) {
            DialogUtils.showDialog(mContext, false);
            // Counts started uploads. Each upload handler raises completePostCount on success, and
            // submitData runs once the two counts are equal.
            uploadPostCount = uploadPostCount + 1;
            UploadFile.uploadall(list, url, new RequestParams(), new MyAsyncHttpResponseHandler(tag));
        }
    }

    /**
     * Builds the request body from notifyData and posts it as UTF-8 JSON. If the entity cannot be
     * built, no request is sent and no dialog is shown.
     */
    private void submitData() {

        getJson();

        String appointInfo = JSON.toJSONString(commentParserBean);
        StringEntity entity = null;
        try {
            entity = new StringEntity(appointInfo, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != entity) {
            DialogUtils.showDialog(mContext, false);
            HttpUtil.post(OrderCommentActivity.this, InterfaceMethod.ORDER_COMMENT, entity, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    DialogUtils.closeDialog();
                    // Marks the order as reviewed and locks the anonymous box before the page
                    // closes, so late taps see the already-commented state.
                    isComment = true;
                    cb_hide_name.setEnabled(false);
                    Utils.showToast(R.string.order_comment_success);
                    // Event code 21 is posted for other subscribers on the default EventBus after
                    // a successful review.
                    EventBus.getDefault().post(new EventBusCenter<String>(21));
                    OrderCommentActivity.this.finish();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e(MYTAG, "error-----------statusCode=" + statusCode + "responseString=" + responseString);
                    DialogUtils.closeDialog();
                    // Resetting the flag lets the user press submit again after a failed post.
                    isComment = false;
                    Utils.showToast(R.string.order_comment_fail);
                }
            });
        }
    }

    /**
     * 上传数据
     */
    public void submitComment() {
        // Each url list ends with the "xiangji" add-photo placeholder until it is dropped below,
        // so any entry left after that is a real photo.
        boolean isHasImage = false;
        // 先上传图片
        int tag = 0;
        // Both counters restart on every submit, so a retry after a failure compares fresh counts.
        uploadPostCount = 0;
        completePostCount = 0;
        Iterator<Map.Entry<Integer, GoodsInfo>> entries = notifyData.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer, GoodsInfo> entry = entries.next();
            entry.getKey();
            Object val = entry.getValue();
            GoodsInfo ginfo = (GoodsInfo) val;
            // Drops the trailing placeholder before upload, only while it is still present, so a
            // second call here keeps every real photo.
            List<String> urls = ginfo.commentBean.commentImageUrls;
            if (!urls.isEmpty() && "xiangji".equals(urls.get(urls.size() - 1))) {
                urls.remove(urls.size() - 1);
            }
            // isHasImage becomes true as soon as any item still has a photo after the placeholder
            // is dropped; the post then waits for the upload callbacks.
            if (urls.size() > 0) {// 有照片
                isHasImage = true;
            }
            // The tag is the iteration count over notifyData, not the map key. The upload handler
            // uses it to index goodses and notifyData when it stores the reply.
            uploadFile(ginfo.commentBean.commentImageUrls, InterfaceMethod.PUBLISH_UPLOAD_IMAGE, tag);
            tag++;
        }
        // Without photos no upload callback will ever call submitData, so the post must start
        // here.
        if (!isHasImage) {
            // 如果没有本地图片添加到集合中，转为json字符串,若有图片则在图片上传完成后转json字符串
            submitData();
        }
    }

    /**
     * 创建要评论的GoodsInfo集合对象，含photoIds
     */
    public void getJson() {
        // A new body is built on each call, so nothing from an earlier attempt carries over.
        // orderInfo must not be null here, because its id is read below.
        commentParserBean = new CommentParserBean();
        ArrayList<CommentParserBean.Parser> parsers = new ArrayList<CommentParserBean.Parser>();
        Iterator<Map.Entry<Integer, GoodsInfo>> entries = notifyData.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer, GoodsInfo> entry = entries.next();
            entry.getKey();
            Object val = entry.getValue();
            GoodsInfo ginfo = (GoodsInfo) val;
            LogUtils.e(MYTAG, "ginfo==" + ginfo.toString());
            CommentParserBean.Parser parser = new CommentParserBean.Parser();
            parser.goodsId = ginfo.goodsId;
            parser.commentcontents = ginfo.commentBean.comment;
            // Strips the quotes and square brackets from the upload reply stored as photoIds. For
            // example, ["12","34"] becomes 12,34. Items without a reply send an empty string.
            parser.photoIds = Utils.isEmpty(ginfo.commentBean.photoIds) ? "" : ginfo.commentBean.photoIds.replace("\"", "").replace("[", "").replace("]", "");
            parser.commentstatus = ginfo.commentBean.starCount;
            parsers.add(parser);
        }
        commentParserBean.list = parsers;
        // Every item of the order is sent in one body, together with the order id, the user token
        // and the anonymous flag.
        commentParserBean.orderId = orderInfo.id;
        commentParserBean.tokenId = tokenId;
        commentParserBean.userstatus = userstatus;
    }

    @Override
    protected void loadData() {
        // Without a signed-in user no rows are built; the login screen is opened and event code 19
        // is posted on the default EventBus.
        if (AppContext.getInstance().getUserInfo() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new EventBusCenter<String>(19));
        } else {
            orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
            if (orderInfo != null && orderInfo.goodsList != null) {
                for (GoodsInfo gInfo : orderInfo.goodsList) {
                    // Each goods item starts with an empty comment, a rating of "1" and an image
                    // list that holds only the "xiangji" entry. Items are added to goodses in the
                    // same order as goodsList, so one index addresses the item, its row and its
                    // adapter.
                    OrderCommentBean bean = new OrderCommentBean();
                    bean.comment = "";
                    bean.starCount = "1";

                    List<String> urls = new ArrayList<String>();
                    urls.add("xiangji");
                    bean.commentImageUrls = new ArrayList<String>();
                    bean.commentImageUrls.addAll(urls);
                    gInfo.commentBean = bean;
                    goodses.add(gInfo);
                }
            }
            // Rows are only built after every item has its comment record, because initViewItem
            // reads the record's rating and image list.
            addView();
        }
    }

    private void initTitle() {
        titleView.showBack();
        titleView.setTitle(getString(R.string.order_comment_title));
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCommentActivity.this.finish();
            }
        });
    }

    /**
     * 添加items
     */
    public void addView() {
        if (orderInfo != null && orderInfo.goodsList != null) {
            for (int i = 0; i < orderInfo.goodsList.size(); i++) {
                View view = initViewItem(orderInfo.goodsList.get(i), i);
                ll_orderComments.addView(view);
            }
        }
    }

    /**
     * tag is the item's index in goodsList and goodses. It is stored on the text box, the rating
     * view and the grid, so each listener can recover the item through getTag.
     */
    public View initViewItem(GoodsInfo goodsInfo, int tag) {
        View view = View.inflate(mContext, R.layout.order_publish_comment_item, null);
        ImageViewWithBorder goodsImage = (ImageViewWithBorder) view.findViewById(R.id.iv_product_image);
        ImageLoaderManager.getInstance(mContext).displayImage(goodsInfo.goodsMainphotoPath, goodsImage);

        EditText et_comment = (EditText) view.findViewById(R.id.et_comment);
        MyTextWatcher textWatcher = new MyTextWatcher();
        textWatcher.position = tag;
        et_comment.addTextChangedListener(textWatcher);
        et_comment.setTag(tag);
        et_comment.setOnFocusChangeListener(new MyOnFocusChangeListener());

        OrderCommentGradeView ocgc_dengji = (OrderCommentGradeView) view.findViewById(R.id.ocgc_dengji);
        ocgc_dengji.setTag(tag);
        // The rating is stored as a string, so it is parsed back into an int for the view; at
        // first the value is "1".
        ocgc_dengji.setGrade(Integer.parseInt(goodsInfo.commentBean.starCount));
        ocgc_dengji.setOnClickGradeView(new MyOnRatingBarChangeListener());

        ScrollGridView gv_images = (ScrollGridView) view.findViewById(R.id.gv_commentImages);
        gv_images.setTag(tag);
        // The adapter is given the item's own image list, so changes made to that list in
        // onActivityResult show up after notifyDataSetChanged.
        commentImageAdapter = new OrderImageCommentAdapter(mContext, goodses.get(tag).commentBean.commentImageUrls);
        gv_images.setAdapter(commentImageAdapter);
        gv_images.setOnItemClickListener(new MyGridViewOnItemClickListener());
        // Adapters are appended in row order, so adapters.get(currentPosition) matches
        // goodses.get(currentPosition).
        adapters.add(commentImageAdapter);
        return view;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 brings several picked paths. currentPosition must still point at the row
        // whose grid cell was tapped before the picker opened.
        if (resultCode == 10) {
            if (data != null && !"".equals(data)) {
                Bundle bundle = data.getExtras();
                ArrayList<String> list = bundle.getStringArrayList("photo");
                // The limit counts the trailing placeholder. With 3 photos plus the placeholder,
                // the size is 4: adding 2 gives 6 and is accepted, while adding 3 gives 7 and
                // shows the max_pic_5 message.
                if ((goodses.get(currentPosition).commentBean.commentImageUrls.size() + list.size()) <= 6) {
                    // Inserting at size - 1 puts the new paths before the trailing placeholder, so
                    // the add-photo cell stays last.
                    goodses.get(currentPosition).commentBean.commentImageUrls.addAll(goodses.get(currentPosition).commentBean.commentImageUrls.size() - 1, list);
                    adapters.get(currentPosition).notifyDataSetChanged();
                    notifyData.put(currentPosition, goodses.get(currentPosition));
                } else {
                    Utils.showToast(R.string.max_pic_5);
                }
            }
        } else if (20 == requestCode) {
            if (data != null && !"".equals(data)) {
                Bundle bundle = data.getExtras();
                String fileName = bundle.getString("picture");
                if (Utils.isEmpty(fileName)) {
                    Utils.showToast(R.string.take_photo_fail);
                } else {
                    // A camera shot adds one path, so it is accepted while the list, placeholder
                    // included, holds at most 5 entries.
                    if ((goodses.get(currentPosition).commentBean.commentImageUrls.size() + 1) <= 6) {
                        goodses.get(currentPosition).commentBean.commentImageUrls.add(goodses.get(currentPosition).commentBean.commentImageUrls.size() - 1, fileName);
                        adapters.get(currentPosition).notifyDataSetChanged();
                        notifyData.put(currentPosition, goodses.get(currentPosition));
                    } else {
                        Utils.showToast(R.string.max_pic_5);
                    }
                }
            }
        } else if (100 == requestCode && data != null) {
            // Request 100 replaces the whole list with the returned paths and does not put the
            // placeholder back.
            Bundle bundle = data.getExtras();
            ArrayList<String> list = bundle.getStringArrayList("paths");// 接收选择图片地址
            if (list != null) {
                goodses.get(currentPosition).commentBean.commentImageUrls.clear();
                goodses.get(currentPosition).commentBean.commentImageUrls.addAll(0, list);
                adapters.get(currentPosition).notifyDataSetChanged();
                notifyData.put(currentPosition, goodses.get(currentPosition));
            }
        }
    }

    /**
     * 星级评定监听器
     */
    private class MyOnRatingBarChangeListener implements OrderCommentGradeView.OnClickGradeView {

        @Override
        public void onClickGrade(OrderCommentGradeView commentGradeView, int grade) {
            // The grade view's tag is the row index, so the rating lands on the item of that row
            // and marks it as touched.
            currentPosition = Integer.parseInt("" + commentGradeView.getTag());
            GoodsInfo updateGood = goodses.get(currentPosition);
            updateGood.commentBean.starCount = grade + "";
            goodses.set(currentPosition, updateGood);
            notifyData.put(currentPosition, updateGood);
        }
    }

    /**
     * 照片
     */
    private class MyGridViewOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            currentPosition = Integer.parseInt("" + parent.getTag());
            // Only a tap on the grid's last cell opens the photo picker; any other cell opens the
            // full-size viewer at the item's first image.
            if (parent.getAdapter().getCount() == position + 1) {// 点了“添加照片”,itemCount ==position+1
                try {
                    // Room left counts the placeholder. For example, 2 photos plus the placeholder
                    // gives 6 - 3 = 3, which allows up to 5 photos.
                    int max = 6 - goodses.get(currentPosition).commentBean.commentImageUrls.size();
                    DialogUtils.showPhotoSelect(mContext, imagePath, max);
                } catch (Exception e) {
                }
            } else {
                // 将集中所有的商品图片查询出来，跳到大图页面
                ShowImageActivity.invoke(mContext, goodses.get(currentPosition).commentBean.commentImageUrls, 0);
            }
        }
    }

    /**
     * 发表评论输入改变
     */
    private class MyTextWatcher implements TextWatcher {

        /**
         * Index of the item whose EditText this watcher is attached to.
         */
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes into the item of the EditText that fired.
            GoodsInfo updateGood = goodses.get(position);
            updateGood.commentBean.comment = s.toString();
            goodses.set(position, updateGood);
            // Every edit, even one that clears the text, adds the item to notifyData; the submit
            // check then catches an empty comment.
            notifyData.put(position, updateGood);
        }
    }

    /**
     * 焦点监听器，标识当前输入的位置
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (hasFocus && v != null) {
                // Focus sets the current row, so a later photo result is applied to the item the
                // user was working on.
                currentPosition = Integer.parseInt("" + v.getTag());
            }
        }
    }

    /**
     * Nothing is launched when orderInfo is null. Otherwise the order is passed as a serializable
     * extra under the same "orderInfo" key that loadData reads.
     */
    public static void invoke(Activity activity, OrderInfo orderInfo) {
        if (orderInfo != null) {
            Intent intent = new Intent(activity, OrderCommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInfo", orderInfo);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * 图片上传监听器
     */
    private class MyAsyncHttpResponseHandler extends TextHttpResponseHandler {

        public MyAsyncHttpResponseHandler() {
        }

        /**
         * The tag is the goods index passed by submitComment. The callbacks use it to find which
         * item the upload reply belongs to.
         */
        public MyAsyncHttpResponseHandler(int tag) {
            setTag(tag);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // The reply text is stored as the item's photoIds, and the item is written back into
            // both goodses and notifyData, so getJson sees it.
            GoodsInfo updateGood = goodses.get((Integer) getTag());
            updateGood.commentBean.comment = goodses.get((Integer) getTag()).commentBean.comment;
            updateGood.commentBean.starCount = goodses.get((Integer) getTag()).commentBean.starCount;
            updateGood.commentBean.photoIds = responseString;
            LogUtils.e(MYTAG, "photoIds=" + responseString);
            completePostCount = completePostCount + 1;
            goodses.set((Integer) getTag(), updateGood);
            notifyData.put((Integer) getTag(), updateGood);
            // Only the callback that brings the finished count up to the started count posts the
            // review. For example, with 2 items that have photos, only the second success calls
            // submitData.
            if (uploadPostCount == completePostCount) {
                submitData();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // The count is never completed, so the progress dialog is closed and the user is told.
            LogUtils.e(MYTAG, "onfailed==" + responseString);
            DialogUtils.closeDialog();
            Utils.showToast(R.string.order_comment_fail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Records an analytics event each time the page is destroyed, whether or not a review was
        // sent.
        UmsAgent.onEvent(mContext, "DD_RC_0009");

    }
}
