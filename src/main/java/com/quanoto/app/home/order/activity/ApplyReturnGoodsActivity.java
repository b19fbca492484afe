/*
 * Collects a return request for one ordered item and sends it to the server. loadData reads the
 * order id and GoodsInfo that invoke packs into the intent, caps the quantity stepper at the
 * item's goods count and fetches the reason list for the spinner in the background. Photos from
 * the album, the camera or the preview screen arrive through onActivityResult into photoList, and
 * initImageViews mirrors that list onto up to three thumbnails. On submit, the count and
 * description are read from the views. If there are photos, they are uploaded first and the
 * request is sent with the returned image ids; otherwise it is sent at once. applySubmit posts a
 * JSON body and closes the screen on success.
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
import com.quanoto.app.home.order.bean.GoodsInfo;
import com.quanoto.app.home.order.bean.ReturnGoodsReason;
import com.quanoto.app.home.utils.DialogUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.UploadFile;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.AddAndSubView;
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
 * <pre>
 * 说明： 申请退货类
 * </pre>
 */
public class ApplyReturnGoodsActivity extends BaseActivity {

    /**
     * Log tag for request failures, the class's simple name.
     */
    private final String MYTAG = ApplyReturnGoodsActivity.class.getSimpleName();
    @Bind(R.id.title_view)
    TitleView title_view;
    @Bind(R.id.tv_payType)
    TextView tv_payType;
    @Bind(R.id.tv_typeReturnGoods)
    TextView tv_typeReturnGoods;
    @Bind(R.id.tv_typeReturnMoney)
    TextView tv_typeReturnMoney;
    @Bind(R.id.nspinner)
    NiceSpinner nspinner;
    @Bind(R.id.returnCount)
    AddAndSubView returnCount;
    @Bind(R.id.tv_returnMaxNum)
    TextView tv_returnMaxNum;
    @Bind(R.id.tv_applySubmit)
    TextView tv_applySubmit;
    @Bind(R.id.et_describe)
    EditText et_describe;
    @Bind(R.id.iv_image1)
    ImageViewWithBorder iv_image1;
    @Bind(R.id.iv_image2)
    ImageViewWithBorder iv_image2;
    @Bind(R.id.iv_image3)
    ImageViewWithBorder iv_image3;
    @Bind(R.id.iv_image4)
    ImageViewWithBorder iv_image4;
    //理由列表数据
    private List<String> reasons;
    /**
     * Local file paths of the chosen pictures, in thumbnail order. The album and camera branches
     * refuse additions that would push it past three, while a preview result replaces it
     * wholesale.
     */
    private ArrayList<String> photoList = new ArrayList<>();

    /**
     * Item being returned, taken from the intent in loadData. Its goodsCount caps the stepper, and
     * its goodsId and goodsSpecId are sent on submit.
     */
    private GoodsInfo goodsInfo;
    private ReturnGoodsReason reasonInfo;
    /**
     * Order id from the "id" extra, sent as the "id" field.
     */
    private String id = "";
    private String reason = "";
    /**
     * Quantity captured from the stepper at submit time.
     */
    private int count = 0;
    /**
     * Description text captured at submit time and sent as returnContent.
     */
    private String context = "";
    /**
     * Upload response with quotes removed. For a response ["a","b"] it holds [a,b], and
     * applySubmit later turns that into a,b.
     */
    private String photoIds = "";
    private int from = 0;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_activity_applyreturngoods;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle();
        // The first three thumbnails open the preview, and the fourth opens the photo picker (see
        // MyOnClickListener).
        iv_image1.setOnClickListener(new MyOnClickListener());
        iv_image2.setOnClickListener(new MyOnClickListener());
        iv_image3.setOnClickListener(new MyOnClickListener());
        iv_image4.setOnClickListener(new MyOnClickListener());
        tv_applySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the views at click time, so whatever the user changed last
                // is what gets sent. The reason is looked up only once the reason list has loaded;
                // before that, reasons is still null.
                count = returnCount.getNum();
                if (reasons != null) {
                    reason = reasons.get(nspinner.getSelectedIndex());
                }
                context = et_describe.getText().toString();
                if (photoList != null && photoList.size() > 0) {
                    uploadImage();
                } else {
                    applySubmit();   //申请退货
                }
            }
        });
    }

    /**
     * Uploads every path in photoList in one request. On failure it closes the dialog and shows a
     * toast, and nothing is submitted. On success it goes straight to applySubmit without closing
     * the dialog here; applySubmit's own callbacks close it later.
     */
    private void uploadImage() {
        DialogUtils.showDialog(mContext, false);
        UploadFile.uploadall(photoList, InterfaceMethod.PUBLISH_UPLOAD_IMAGE, new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogUtils.closeDialog();
                Utils.showToast(getString(R.string.upload_pic_fail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                photoIds = Utils.isEmpty(responseString) ? "" : responseString.replace("\"", "");
                applySubmit();
            }
        });
    }

    /**
     * 申请退货
     */
    private void applySubmit() {
        // A null user id stops here with a login toast, and no request is sent.
        if (null == AppContext.getInstance().getUserInfo().getUserId()) {

            Utils.showToast(getString(R.string.please_login));

        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", id);
            params.put("goodsId", goodsInfo.goodsId);
            params.put("goodsSpecId", goodsInfo.goodsSpecId);
            params.put("count", "" + count);
            // Strips quotes and square brackets so the ids go as a plain list. Example: [a,b]
            // becomes a,b, and an empty value stays empty.
            params.put("imageIds", Utils.isEmpty(photoIds) ? "" : photoIds.replace("\"", "").replace("[", "").replace("]", ""));
            params.put("returnContent", context);
            params.put("userId", AppContext.getInstance().getUserInfo().getUserId());
            // fastjson turns the map into a flat JSON object of string values, which becomes the
            // UTF-8 request body.
            String appointInfo = JSON.toJSONString(params);
            // The entity is built inside try, and the request is sent from finally only when
            // building it succeeded. If encoding fails, the stack trace is printed and nothing is
            // posted.
            StringEntity entity = null;
            try {
                entity = new StringEntity(appointInfo, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (entity != null) {
                    DialogUtils.showDialog(mContext, false);
                    HttpUtil.post(this, InterfaceMethod.ORDER_RETURN_GOODS, entity, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtils.e(MYTAG, "onfailed=" + responseString);
                            DialogUtils.closeDialog();
                            Utils.showToast(getString(R.string.order_apply_return_fail));

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            DialogUtils.closeDialog();
                            Utils.showToast(getString(R.string.order_apply_return_success));
                            // Only a successful response closes the screen. On failure the screen
                            // stays open with the user's input, so the user can submit again.
                            finish();
                        }
                    });
                }

            }
        }
    }

    @Override
    protected void loadData() {
        // Both extras are put in place by invoke under these same keys.
        id = getIntent().getStringExtra("id");
        goodsInfo = (GoodsInfo) getIntent().getSerializableExtra("goodsInfo");
        // The reason request runs in the background and this call returns before the list arrives.
        // That is why the submit handler checks reasons for null.
        getReturnReason();
        initDataForView();

    }

    private void initDataForView() {
        if (null != goodsInfo) {
            // With goodsCount "5" the label reads "（", then the max-count text, then 5, then the
            // unit text, then "）".
            tv_returnMaxNum.setText("（" + getString(R.string.max_return_count) + goodsInfo.goodsCount + getString(R.string.return_unit) + "）");
            // goodsCount must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            returnCount.setMaxNum(Integer.parseInt(goodsInfo.goodsCount));
        }

    }

    /**
     * Shows the back button with the screen title; pressing back just finishes the activity.
     */
    private void initTitle() {
        title_view.showBack();
        title_view.setTitle(getString(R.string.apply_return));
        title_view.setBackEvent(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void getReturnReason() {
        HttpUtil.get(InterfaceMethod.ORDER_RETURN_REASON, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // If parsing yields null, reasons stays null and the spinner keeps no data.
                reasonInfo = ParserUtils.parser(response.toString(), ReturnGoodsReason.class);

                if (null != reasonInfo) {
                    // The reason array is copied into a list that the spinner displays. The
                    // spinner's selected index is later used to look up an entry in this same
                    // list.
                    reasons = new LinkedList<>(Arrays.asList(reasonInfo.reasonList));
                    nspinner.attachDataSource(reasons);
                }
            }

            // Failure only defers to the base handler, so reasons keeps its previous value.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album branch is matched on resultCode 10, while the camera and preview branches are
        // matched on requestCode 20 and 100.
        if (resultCode == 10) {// 表示从相册进
            if (data != null && !"".equals(data)) {
                ArrayList<String> photo = data.getExtras().getStringArrayList("photo");
                // The whole batch is accepted or refused. With two photos held and two picked, 4
                // exceeds 3, so a toast is shown and none are added.
                if (photoList.size() + photo.size() <= 3) { // 限制三张照片
                    photoList.addAll(photo);
                    initImageViews();
                } else {
                    Utils.showToast(getString(R.string.max_pic_3));
                }
            }
        } else if (20 == requestCode) {// 表示从拍照进
            if (data != null && !"".equals(data)) {
                String fileName = data.getExtras().getString("picture");
                if (Utils.isEmpty(fileName)) {
                    Utils.showToast(getString(R.string.take_photo_fail));
                } else {
                    if (photoList.size() + 1 <= 3) { // 限制三张照片
                        // 关键步骤，将拍照得到的图片存储到photoList路径中
                        int i = photoList.size() - 1 < 0 ? photoList.size() : photoList.size() - 1;
                        photoList.add(i, fileName);
                        initImageViews();
                    } else {
                        Utils.showToast(getString(R.string.max_pic_3));
                    }
                }
            }
        } else if (100 == requestCode) {// 预览
            // The preview hands back the full edited list, which replaces photoList without a
            // limit check.
            ArrayList<String> paths = data.getExtras().getStringArrayList("paths");
            photoList.clear();
            photoList.addAll(paths);
            initImageViews();
        }
    }

    /**
     * Shows the first N of the three thumbnails for N paths and loads each from a "file:/" path.
     * iv_image4 is not touched here, and any size above three hits the default branch and leaves
     * the views unchanged.
     */
    private void initImageViews() {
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

            default:
                break;
        }

    }

    /**
     * Each of the three thumbnails opens ShowImageActivity on the whole photoList with the same
     * index 1. The fourth view opens the photo picker with the number of slots still free, for
     * example 2 when one photo is held.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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

    /**
     * Entry point for this screen. The "id" and "goodsInfo" keys must match the ones loadData
     * reads.
     */
    public static void invoke(Activity context, String orderId, GoodsInfo goodsInfo) {
        Intent intent = new Intent(context, ApplyReturnGoodsActivity.class);
        intent.putExtra("id", orderId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsInfo", goodsInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
