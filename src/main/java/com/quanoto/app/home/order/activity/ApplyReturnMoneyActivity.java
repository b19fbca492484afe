/*
 * Lets a user request a refund for one order by picking a reason, typing a description, attaching
 * pictures and submitting. invoke starts the screen with the order id, loadData reads that id and
 * fills the spinner, and initViewsAndEvents wires up the title bar and the clicks. Pictures that
 * are picked or taken come back through onActivityResult into photoList, and initImageViews
 * mirrors that list on three preview slots. On submit, any pictures are uploaded first and the
 * returned ids feed applySubmit, which posts a JSON body and closes the screen on success.
 */
package com.quanoto.app.home.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.order.bean.ReturnGoodsReason;
import com.quanoto.app.home.utils.DialogUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.UploadFile;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.ImageViewWithBorder;
import com.quanoto.app.home.view.TitleView;
import com.quanoto.app.home.view.spinner.NiceSpinner;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 申请退款
 */
public class ApplyReturnMoneyActivity extends BaseActivity {
    /**
     * Tag used only for the error log written when the refund post fails.
     */
    private final String MYTAG = ApplyReturnGoodsActivity.class.getSimpleName();
    @Bind(R.id.title_view)
    TitleView title_view;
    @Bind(R.id.tv_payType)
    TextView tv_payType;//退款方式
    @Bind(R.id.nspinner)
    NiceSpinner nspinner;
    @Bind(R.id.tv_applySubmit)
    TextView tv_applySubmit;
    @Bind(R.id.et_describe)
    EditText et_describe;//描述
    @Bind(R.id.iv_image1)
    ImageViewWithBorder iv_image1;
    @Bind(R.id.iv_image2)
    ImageViewWithBorder iv_image2;
    @Bind(R.id.iv_image3)
    ImageViewWithBorder iv_image3;
    @Bind(R.id.iv_image4)
    ImageViewWithBorder iv_image4;

    /**
     * Local paths of the attached pictures, in preview order. The results for resultCode 10 and
     * requestCode 20 refuse any addition that would take the list past three.
     */
    private ArrayList<String> photoList = new ArrayList<String>();

    /**
     * Filled by loadData from the extra that invoke sets.
     */
    private String orderId = "";
    /**
     * reason and context are copied from the spinner and the text field when submit is clicked,
     * just before sending.
     */
    private String reason = "";
    private String context = "";
    /**
     * Holds the upload response with its quotes removed; applySubmit strips any brackets left in
     * it.
     */
    private String photoIds = "";//图片id

    private ReturnGoodsReason reasonInfo;//退货原因

    /**
     * The same list is attached to the spinner, so the spinner's selected index is a valid index
     * into this list, which the submit click relies on.
     */
    private List<String> reasons;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_activity_applyreturnmoney;
    }

    @Override
    protected void loadData() {
        orderId = getIntent().getStringExtra("orderId");
        // Copied into a LinkedList so that, unlike the fixed-size Arrays.asList view, the list can
        // be resized.
        reasons = new LinkedList<>(Arrays.asList(getString(R.string.apply_return_reason1), getString(R.string.apply_return_reason2), getString(R.string.apply_return_reason3)));
        nspinner.attachDataSource(reasons);
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle();
        // Each preview and the submit button get their own listener instance, but all of them
        // share one switch on view id, so any new clickable view needs a case there.
        iv_image1.setOnClickListener(new MyOnClickListener());
        iv_image2.setOnClickListener(new MyOnClickListener());
        iv_image3.setOnClickListener(new MyOnClickListener());
        iv_image4.setOnClickListener(new MyOnClickListener());
        tv_applySubmit.setOnClickListener(new MyOnClickListener());
    }

    /**
     * 标题栏
     */
    private void initTitle() {
        title_view.showBack();
        title_view.setTitle(getString(R.string.apply_return_money));
        title_view.setBackEvent(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends every path in photoList in one upload. On success the response becomes photoIds and
     * the refund is submitted, and applySubmit's handlers close the dialog opened here. On failure
     * the dialog is closed and nothing is submitted.
     */
    private void uploadImage() {
        DialogUtils.showDialog(mContext, false);
        RequestParams params = new RequestParams();
        UploadFile.uploadall(photoList, InterfaceMethod.PUBLISH_UPLOAD_IMAGE, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogUtils.closeDialog();
                Utils.showToast(getString(R.string.upload_pic_fail));
            }

            @Override
            public void onSuccess(int i, Header[] headers, String photos) {
                // Example: a response of ["a1","b2"] becomes [a1,b2] here and a1,b2 in
                // applySubmit; an empty response gives "".
                photoIds = Utils.isEmpty(photos) ? "" : photos.replace("\"", "");
                applySubmit();
            }
        });
    }

    /**
     * 退款申请
     */
    private void applySubmit() {

        // Checked before the body is built, because userId below comes from the logged-in user.
        if (AppContext.getInstance().getUserInfo() == null) {
            Utils.showToast(getString(R.string.please_login));
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("refundDesc", context);
        // Strips quotes and brackets so the server receives a bare comma list, for example [a1,b2]
        // becomes a1,b2; an empty value stays "".
        map.put("imageIds", Utils.isEmpty(photoIds) ? "" : photoIds.replace("\"", "").replace("[", "").replace("]", ""));
        map.put("reason", reason);
        map.put("userId",AppContext.getInstance().getUserInfo().getUserId());
        // The map is serialized to one JSON object and sent as the raw request body, not as form
        // parameters.
        String appointInfo = JSON.toJSONString(map);
        StringEntity entity = null;
        // If encoding fails, entity stays null and the post below is skipped, with no dialog and
        // no message shown.
        try {
            entity = new StringEntity(appointInfo, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entity != null) {
            DialogUtils.showDialog(mContext, false);
            HttpUtil.post(ApplyReturnMoneyActivity.this, InterfaceMethod.ORDER_RETURN_MONEY, entity, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    DialogUtils.closeDialog();
                    LogUtils.e(MYTAG, "onfailed=" + responseString);
                    Utils.showToast(getString(R.string.order_apply_return_fail));
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    DialogUtils.closeDialog();
                    Utils.showToast(getString(R.string.order_apply_return_success));
                    // Success closes the screen. On failure the screen stays open with the entered
                    // data, so the user can submit again.
                    finish();
                }
            });
        }
    }


    /**
     * 设置点击事件
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_applySubmit:
                    // Reads the selected entry from the list that the spinner was filled with.
                    reason = reasons.get(nspinner.getSelectedIndex());
                    context = et_describe.getText().toString();
                    // Pictures are uploaded first because the refund body needs the image ids
                    // returned by the upload; with no pictures the request is sent at once with an
                    // empty id string.
                    if (photoList != null && photoList.size() > 0) {
                        uploadImage();
                    } else {
                        applySubmit();
                    }
                    break;
                // The three preview slots open ShowImageActivity with the whole list. iv_image4
                // opens the photo selection with the count of free slots, for example two attached
                // pictures give 3 - 2 = 1.
                case R.id.iv_image1:
                    ShowImageActivity.invoke(mContext, photoList, 1);
                    break;
                case R.id.iv_image2:
                    ShowImageActivity.invoke(mContext, photoList, 1);
                    break;
                case R.id.iv_image3:
                    ShowImageActivity.invoke(mContext, photoList, 1);
                    break;
                case R.id.iv_image4:
                    DialogUtils.showPhotoSelect(mContext, "", 3 - photoList.size());
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three results are told apart here: resultCode 10 carries a "photo" list that is
        // appended, requestCode 20 carries a single "picture" path, and requestCode 100 carries a
        // "paths" list that replaces the whole list.
        if (resultCode == 10) {
            if (data == null || "".equals(data)) {
                return;
            }
            Bundle extras = data.getExtras();
            ArrayList<String> selectedPic = extras.getStringArrayList("photo");
            // The batch is all or nothing: with 2 attached and 2 selected, 4 > 3, so none are
            // added and a toast is shown.
            if (photoList.size() + selectedPic.size() <= 3) {
                photoList.addAll(selectedPic);
                initImageViews();
            } else {
                Utils.showToast(getString(R.string.max_pic_3));
            }
        } else if (20 == requestCode) {
            if (data == null || "".equals(data)) {
                return;
            }
            Bundle extras = data.getExtras();
            String fileName = extras.getString("picture");
            if (Utils.isEmpty(fileName)) {
                Utils.showToast(getString(R.string.take_photo_fail));
            } else {
                if (photoList.size() + 1 <= 3) {
                    // Inserts before the last entry when the list is non-empty. A size of 0 gives
                    // index 0, and a size of 2 gives index 1, so [a,b] becomes [a,new,b].
                    int index = photoList.size() - 1 < 0 ? photoList.size() : photoList.size() - 1;
                    photoList.add(index, fileName);
                    initImageViews();
                } else {
                    Utils.showToast(getString(R.string.max_pic_3));
                }
            }
        } else if (100 == requestCode) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            ArrayList<String> selectedPic = extras.getStringArrayList("paths");
            // Replaces instead of appending, with no limit check, so the returned list becomes the
            // whole set of attachments.
            photoList.clear();
            photoList.addAll(selectedPic);
            initImageViews();
        }
    }

    /**
     * 获取退货原因
     */
    private void getReturnReason() {
        // When the response parses, the spinner is reset to the three built-in reason strings; a
        // failed request leaves the spinner unchanged.
        HttpUtil.get(InterfaceMethod.ORDER_RETURN_REASON, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                reasonInfo = ParserUtils.parser(response.toString(), ReturnGoodsReason.class);
                if (reasonInfo != null) {
                    reasons = new LinkedList<>(Arrays.asList(getString(R.string.apply_return_reason1), getString(R.string.apply_return_reason2), getString(R.string.apply_return_reason3)));
                    nspinner.attachDataSource(reasons);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * 设置图片
     */
    private void initImageViews() {
        // Slots 1 to 3 follow photoList: the first N show their file with a "file:/" prefix and
        // the rest are hidden. iv_image4 is never changed here, and a size above 3 matches no
        // case, so the slots stay as they were.
        switch (photoList.size()) {
            case 0:
                iv_image1.setVisibility(View.GONE);
                iv_image2.setVisibility(View.GONE);
                iv_image3.setVisibility(View.GONE);
                break;
            case 1:
                iv_image1.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance(mContext).displayImage("file:/" + photoList.get(0), iv_image1);
                iv_image2.setVisibility(View.GONE);
                iv_image3.setVisibility(View.GONE);
                break;
            case 2:
                iv_image1.setVisibility(View.VISIBLE);
                iv_image2.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance(mContext).displayImage("file:/" + photoList.get(0), iv_image1);
                ImageLoaderManager.getInstance(mContext).displayImage("file:/" + photoList.get(1), iv_image2);
                iv_image3.setVisibility(View.GONE);
                break;
            case 3:
                iv_image1.setVisibility(View.VISIBLE);
                iv_image2.setVisibility(View.VISIBLE);
                iv_image3.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance(mContext).displayImage("file:/" + photoList.get(0), iv_image1);
                ImageLoaderManager.getInstance(mContext).displayImage("file:/" + photoList.get(1), iv_image2);
                ImageLoaderManager.getInstance(mContext).displayImage("file:/" + photoList.get(2), iv_image3);
                break;

        }
    }

    /**
     * 调用
     *
     * @param activity
     * @param orderId
     */
    public static void invoke(Activity activity, String orderId) {
        // The id is passed under "orderId", the key that loadData reads back.
        Intent intent = new Intent(activity, ApplyReturnMoneyActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }
}
