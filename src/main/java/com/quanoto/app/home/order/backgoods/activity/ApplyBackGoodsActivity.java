/*
 * Runs the screen where a user applies for a refund or a return on one item of an order. It reads
 * an order id, an sku id and an ApplyGoodsReturnBean from the launching intent, then fills a count
 * editor, a refund total and a reason picker from the bean, and lets the user attach up to three
 * photos chosen through Album. On submit it uploads the photos one at a time; the counter flag
 * selects the next photo, and each upload response's server paths are added to hasUpLoadPath.
 * After the last upload, or at once when no photo was chosen, it posts the form as a single JSON
 * request, and on success it opens DetailBackGoodsActivity and posts an EventBus event. The radio
 * group decides whether refund reasons (serviceType 3) or return reasons (serviceType 1) are
 * offered and sent.
 */
package com.quanoto.app.home.order.backgoods.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.personalsettings.GridAdapter;
import com.quanoto.app.home.homefurnishing.bean.UpLoadFileResponse;
import com.quanoto.app.home.order.backgoods.bean.ApplyGoodsReturnBean;
import com.quanoto.app.home.order.backgoods.view.BackGoodsChoiceDialog;
import com.quanoto.app.home.order.backgoods.view.CountEditorView;
import com.quanoto.app.home.uploadFile.FormFile;
import com.quanoto.app.home.uploadFile.UpLoadImageHelper;
import com.quanoto.app.home.utils.DensityUtil;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.RectProgressView;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.dialog.AlbumPreviewDialog;
import com.yanzhenjie.album.entity.AlbumImage;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ApplyBackGoodsActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.choice_reason_layout)
    RelativeLayout choiceReasonLayout;

    @Bind(R.id.btn_des_goods_num)
    TextView btnDesGoodsNum;
    @Bind(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @Bind(R.id.btn_add_goods_num)
    TextView btnAddGoodsNum;
    @Bind(R.id.ll_change_goods_num)
    LinearLayout llChangeGoodsNum;
    @Bind(R.id.gv_photos)
    RecyclerView autoGridView;
    @Bind(R.id.apply_back)
    Button applyBack;
    @Bind(R.id.max_back_count)
    TextView maxBackCount;
    @Bind(R.id.apply_back_counteditorview)
    CountEditorView applyBackCounteditorview;
    @Bind(R.id.money_txt)
    TextView moneyTxt;
    @Bind(R.id.reson_tx)
    TextView resonTx;
    @Bind(R.id.choice_reason_title)
    TextView choice_reason_title;
    @Bind(R.id.returnDes)
    TextView returnDes;
    @Bind(R.id.remark_tx)
    EditText remarkTx;
    @Bind(R.id.service_type)
    RadioGroup rgType;
    /**
     * 选择图片请求码
     */
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;

    /**
     * 图片网格列数
     */
    public static final int SpanCount = 4;

    public static final int gridViewGriverHeight = 0;

    /**
     * Sentinel entry kept as the last item of imgPaths so the grid has a cell for picking more
     * photos. The click handler tests the literal "choose", which equals this value.
     */
    public static final String CHOOSE_FLAG = "choose";

    /**
     * Local paths returned by Album, in grid order. The field is null until the first pick.
     * Uploads walk this list by the index flag, and delete clicks remove entries from it.
     */
    public ArrayList<String> hasChoosePath;

    CustomProgressDialog dialog;

    /**
     * The click handler repeats this limit as literals: 3 for Album and 4 for the size of
     * imgPaths, which is three photos plus the sentinel.
     */
    public final int IMAGE_COUNT = 3;

    /**
     * grildView 适配器
     */
    GridAdapter mGridAdapter;

    /**
     * Sent as orderId in the submit request.
     */
    private String mOrderId;

    /**
     * Sent as goodsId in the submit request.
     */
    private String mSkuId;
    /**
     * Comes from the "returnBean" extra and supplies the counts, the price and both reason lists.
     * initViewData reads index 0 of each list, so it needs a non-null bean and non-empty lists.
     */
    private ApplyGoodsReturnBean mApplyGoodsReturnBean;
    private BackGoodsChoiceDialog mBackGoodsChoiceDialog;

    private ArrayList<String> mListData = new ArrayList<>();

    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.get_data_fail)
    String getDataFail;

    @BindString(R.string.get_data_error)
    String getDataError;
    AlbumPreviewDialog mAlbumPreviewDialog;

    /***
     * flag用于标识是否全部上传完毕
     */
    int flag = 0;

    /**
     * Server paths gathered from each upload response. It is cleared on upload failure and on
     * post failure.
     */
    public List<String> hasUpLoadPath = new ArrayList<>();
    /**
     * reasonType of the reason currently selected. It always comes from the list that matches the
     * checked radio button and is parsed to an int on submit.
     */
    private String mReasonType;
    /**
     * Backing list for the grid: the chosen paths followed by CHOOSE_FLAG. A size of 4 therefore
     * means three photos are chosen.
     */
    List<String> imgPaths;
    /**
     * reason, count and refundPrice are captured by submitApply and read later by applyToService,
     * which may run only after the uploads finish.
     */
    String reason;
    String count;
    String refundPrice;

    @BindString(R.string.backgoods_apply_fail)
    String applyFailString;

    @Override
    protected int getContentViewLayoutId() {
        // Layout resource id handed to BaseActivity for this screen.
        return R.layout.backgoods_activity_apply_back_goods;
    }

    @Override
    protected void initViewsAndEvents() {
        // The extra keys orderId, skuId and returnBean are what the launching screen must supply.
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mSkuId = intent.getStringExtra("skuId");
        mApplyGoodsReturnBean = (ApplyGoodsReturnBean) intent.getSerializableExtra("returnBean");
        titleView.showBack();
        titleView.setTitle(getResources().getString(R.string.apply_return_2));
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        applyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitApply();
            }
        });
    }

    /**
     * Starts the grid with only the sentinel, in four columns to match SpanCount, and wires the
     * cell clicks. initViewData runs inside a try block, so a null bean, a non-numeric count or
     * price, or an empty reason list ends in a getDataError toast instead of a crash.
     */
    @Override
    protected void loadData() {
        imgPaths = new ArrayList<>();
        imgPaths.add(CHOOSE_FLAG);
        autoGridView.setHasFixedSize(true);
        autoGridView.setItemAnimator(new DefaultItemAnimator());
        autoGridView.setLayoutManager(new GridLayoutManager(this, 4));
        mGridAdapter = new GridAdapter(this);
        autoGridView.setAdapter(mGridAdapter);
        mGridAdapter.setOnItemClickListener(new GridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String path, int position) {
                switch (view.getId()) {
                    case R.id.imageView:
                        if ("choose".equals(path)) {
                            // Three photos plus the sentinel fill the grid, so the picker is not
                            // opened.
                            if (imgPaths.size() == 4) {
                                showToast("您最多可以选择3张图片");
                            } else {
                                // Opens the Album picker for up to 3 images, with the current
                                // hasChoosePath passed in. The result returns through
                                // onActivityResult with ACTIVITY_REQUEST_SELECT_PHOTO.
                                Album.startAlbum(ApplyBackGoodsActivity.this, hasChoosePath, ACTIVITY_REQUEST_SELECT_PHOTO, 3, ContextCompat.getColor(ApplyBackGoodsActivity.this, R.color.white),
                                        ContextCompat.getColor(ApplyBackGoodsActivity.this, R.color.color_333333));

                            }
                        } else {
                            // Builds a preview of every chosen photo and opens it at the clicked
                            // position. The indices line up because chosen paths come before the
                            // sentinel in imgPaths.
                            if (hasChoosePath != null && hasChoosePath.size() > 0) {
                                ArrayList<AlbumImage> hasChooseAlbums = new ArrayList<>();
                                for (int i = 0; i < hasChoosePath.size(); i++) {
                                    AlbumImage albumImage = new AlbumImage(hasChoosePath.get(i));
                                    hasChooseAlbums.add(albumImage);
                                }
                                mAlbumPreviewDialog = new AlbumPreviewDialog(ApplyBackGoodsActivity.this, hasChooseAlbums, position, DensityUtil.getHeight(ApplyBackGoodsActivity.this));
                                mAlbumPreviewDialog.show();
                            }
                        }
                        break;
                    // Removes the path from both the grid list and the upload list so they stay in
                    // step. For example, deleting b from [a,b,choose] leaves [a,choose] and
                    // hasChoosePath [a].
                    case R.id.img_del:
                        imgPaths.remove(path);
                        hasChoosePath.remove(path);
                        mGridAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        // Gives every cell zero offsets, so no spacing is added between photos.
        autoGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }
        });
        initGridView();
        try {
            initViewData();
        } catch (Exception e) {
            showToast(getDataError);
        }
    }

    /**
     * Hands the current imgPaths to the adapter. It is called after each rebuild of that list.
     */
    private void initGridView() {
        mGridAdapter.notifyDataSetChanged(imgPaths);
    }

    /**
     * Handles only the photo-picker request code. A successful pick replaces the whole selection
     * rather than adding to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 选择图片回调
         */
        if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO) {
            if (resultCode == RESULT_OK) { // Successfully.
                // Rebuilds imgPaths as the picks plus the sentinel. For example, picks [a,b] give
                // [a,b,choose].
                hasChoosePath = (ArrayList<String>) Album.parseResult(data);
                if (hasChoosePath != null) {
                    imgPaths.clear();
                    imgPaths.addAll(hasChoosePath);
                    imgPaths.add(CHOOSE_FLAG);
                    initGridView();
                }
            } else if (resultCode == RESULT_CANCELED) {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("用户取消了选择图片");
            }
        }
    }

    /**
     * Fills the form from the bean. The count editor gets applyCount as both its maximum and its
     * starting value, so a refund starts at the full quantity. It is also linked to moneyTxt with
     * the unit price parsed as a float.
     */
    private void initViewData() {
        String countString = getResources().getString(R.string.backgoods_apply_goods_max_count);
        String countFormat = String.format(countString, mApplyGoodsReturnBean.applyCount);
        maxBackCount.setText(countFormat);
        String price = mApplyGoodsReturnBean.applyReturnPrice;
        float pricef = Float.parseFloat(price);
        applyBackCounteditorview.setMaxNum(Integer.parseInt(mApplyGoodsReturnBean.applyCount));
        applyBackCounteditorview.setRelationView(moneyTxt, pricef);
        applyBackCounteditorview.setCurrentNum(Integer.parseInt(mApplyGoodsReturnBean.applyCount));
        returnDes.setText(R.string.refund_goods_instruction);
        choice_reason_title.setText(getResources().getString(R.string.apply_return_money_reason));
        // The first refund reason is preselected, matching the refund type that is shown first.
        resonTx.setText(mApplyGoodsReturnBean.refundReason.get(0).reason);
        mReasonType = mApplyGoodsReturnBean.refundReason.get(0).reasonType;
        mBackGoodsChoiceDialog = new BackGoodsChoiceDialog(this, mApplyGoodsReturnBean.refundReason);
        mBackGoodsChoiceDialog.setChoiceListener(new BackGoodsChoiceDialog.ChoiceListener() {
            @Override
            public void onChoiced(String choiceString, int index) {
                resonTx.setText(choiceString);
                // index refers to whichever list the dialog currently shows, and that list is
                // chosen by the checked radio button, so the same list must be read here.
                if (rgType.getCheckedRadioButtonId() == R.id.service_type1) {
                    mReasonType = mApplyGoodsReturnBean.refundReason.get(index).reasonType;
                } else {
                    mReasonType = mApplyGoodsReturnBean.returnReason.get(index).reasonType;
                }
            }
        });
        choiceReasonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackGoodsChoiceDialog.show();
            }
        });
        // Switching type swaps the dialog list, the title and the instructions, and resets the
        // reason to the first entry of the new list. Refund resets the count to applyCount; return
        // resets it to 1.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.service_type1) {
                    mBackGoodsChoiceDialog.refresh(mApplyGoodsReturnBean.refundReason, getResources().getString(R.string.apply_return_money_reason));
                    choice_reason_title.setText(getResources().getString(R.string.apply_return_money_reason));
                    returnDes.setText(R.string.refund_goods_instruction);
                    resonTx.setText(mApplyGoodsReturnBean.refundReason.get(0).reason);
                    mReasonType = mApplyGoodsReturnBean.refundReason.get(0).reasonType;
                    applyBackCounteditorview.setCurrentNum(Integer.parseInt(mApplyGoodsReturnBean.applyCount));
                } else if (checkedId == R.id.service_type2) {
                    mBackGoodsChoiceDialog.refresh(mApplyGoodsReturnBean.returnReason, getResources().getString(R.string.apply_return_reason_title));
                    choice_reason_title.setText(getResources().getString(R.string.apply_return_reason_title));
                    returnDes.setText(R.string.return_goods_instruction);
                    applyBackCounteditorview.setCurrentNum(1);
                    resonTx.setText(mApplyGoodsReturnBean.returnReason.get(0).reason);
                    mReasonType = mApplyGoodsReturnBean.returnReason.get(0).reasonType;
                }
            }
        });
    }

    /**
     * 提交申请的
     */
    private void submitApply() {
        // The network is checked before any field is read or any upload starts.
        if (!NetUtil.isNetworkConnected(mContext)) {
            showToast(getResources().getString(R.string.network_not_connected));
            return;
        }
        reason = resonTx.getText().toString();
        count = applyBackCounteditorview.getCount();
        refundPrice = applyBackCounteditorview.getTotalMoney();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(mContext, "退货理由不能为空", Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(count)) {
            Toast.makeText(mContext, "数量不能为空", Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(refundPrice)) {
            Toast.makeText(mContext, "总价不能为空", Toast.LENGTH_SHORT).show();
        }
        // With photos chosen, each photo cell's progress bar is reset to 0 of a maximum of 1, and
        // the chain starts with the first path. Grid child i is photo i's cell because chosen
        // paths come first.
        if (hasChoosePath != null && hasChoosePath.size() > 0) {
            showProgressDialog("正在申请....");
            int size = hasChoosePath.size();
            // 上传图片之前先将所有正在加载圆环置为0
            for (int i = 0; i < size; i++) {
                RectProgressView rpv = (RectProgressView) (autoGridView.getChildAt(i).findViewById(R.id.rpv_progressView));
                rpv.setMaxLenth(1);
                rpv.upDataHeight(0);
            }
            upLoadImage(size, hasChoosePath.get(0));
        } else {
            // Without photos, the request is posted at once with no image paths.
            showProgressDialog("正在申请....");
            applyToService(null);
        }
    }

    //在此方法中上传图片
    private void upLoadImage(final int chooseListSize, String path) {
        // The cell at index flag is captured so this photo's progress callbacks update only its
        // own bar.
        final RectProgressView rectProgressView = (RectProgressView) (autoGridView.getChildAt(flag).findViewById(R.id.rpv_progressView));
        rectProgressView.setMaxLenth(1);
        rectProgressView.upDataHeight(0);
        // Sends the file in a form field named "files" to the upload URL.
        FormFile formFile = new FormFile("files", path, path, InterfaceMethod.FEEDBACK_UPLOADIMAGE_URL);
        UpLoadImageHelper.getInstance(this).upLoadingImage(null, formFile, new UpLoadImageHelper.UploadingImageTask.OnUploadImageCompleteListener() {

            @Override
            public void onUploadImageSuccess(String jsonResult) {
                // flag is increased before parsing, so the chain still moves to the next photo
                // even when a response cannot be parsed.
                flag++;
                try {
                    UpLoadFileResponse response = JSONObject.parseObject(jsonResult, UpLoadFileResponse.class);
                    if (response != null && response.data != null) {
                        hasUpLoadPath.addAll(response.data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片上传失败，请稍后重试");
                }
                // Example with 3 photos: the first success sets flag to 1 and uploads
                // hasChoosePath.get(1); the third success sets flag to 3, which equals the size,
                // so the collected paths are posted.
                if (flag == chooseListSize) {   //flag==choooseListSize  说明全部上传完毕了
                    applyToService(hasUpLoadPath);
                } else {
                    upLoadImage(chooseListSize, hasChoosePath.get(flag));
                }
            }

            @Override
            public void onUploadImageing(long fileSize, int hasUpload) {
                //進度未至100%
                rectProgressView.setMaxLenth(fileSize);
                rectProgressView.upDataHeight(hasUpload);
            }

            @Override
            public void onUploadImageFail() {
                showToast("图片上传失败，请稍后重试！");
                disMissProgress();
                try {
                    flag = 0;
                    if (hasUpLoadPath != null) {
                        hasUpLoadPath.clear();
                    }
                    for (int i = 0; i < chooseListSize; i++) {
                        RectProgressView rpv = (RectProgressView) (autoGridView.getChildAt(i).findViewById(R.id.rpv_progressView));
                        rpv.setMaxLenth(1);
                        rpv.upDataHeight(1);
                    }
                } catch (Exception e) {
                    showToast("异常，请重试");
                }
            }
        });
    }

    /**
     * Builds the JSON body from the fields captured at submit time plus the remark, the ids and
     * the logged-in user's id, then posts it as UTF-8.
     */
    private void applyToService(List<String> imgagePaths) {
        String url = InterfaceMethod.RENTRN_APPLY_SUBMIT;
        JSONObject params = new JSONObject();
        try {
            // service_type1 (refund) is sent as serviceType 3; any other checked button is sent as
            // 1.
            if (rgType.getCheckedRadioButtonId() == R.id.service_type1) {
                params.put("serviceType", 3);
            } else {
                params.put("serviceType", 1);
            }
            params.put("reasonType", Integer.parseInt(mReasonType));
            params.put("count", count);
            params.put("refundPrice", refundPrice);
            params.put("remark", remarkTx.getText().toString());
            params.put("orderId", mOrderId);
            params.put("goodsId", mSkuId);
            params.put("operUserId", AppContext.getInstance().getUserInfo().getUserId());
            // Joins the paths with commas and cuts the last one. For example, [a,b] builds "a,b,"
            // and becomes "a,b". A null or empty list sends "".
            String imgagePathString = "";
            if (imgagePaths != null && imgagePaths.size() > 0) {
                for (String path : imgagePaths) {
                    imgagePathString = imgagePathString + path + ",";
                }
                imgagePathString = imgagePathString.substring(0, imgagePathString.length() - 1);
            }
            params.put("imgs", imgagePathString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity stringEntity = new StringEntity(params.toString(), "utf-8");
        HttpUtil.post(mContext, url, stringEntity, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Resets the upload state so a retry uploads every photo again, then shows an
                // error built from the response text s and applyFailString.
                flag = 0;
                hasUpLoadPath.clear();
                disMissProgress();
                ErrorMessageUtils.taostErrorMessage(mContext, s, applyFailString);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // Reads the new record's id and its serviceType from the response body.
                String id = JSONObject.parseObject(s).getString("id");
                int serviceType = JSONObject.parseObject(s).getInteger("serviceType");
                disMissProgress();
                showToast("提交成功！");
                Intent intent = new Intent(mContext, DetailBackGoodsActivity.class);
                intent.putExtra("returnId", id);
                // Only a serviceType of 3 or 1 adds the type extra; any other value opens the
                // detail screen with returnId alone.
                if (serviceType == 3) {
                    intent.putExtra(Constants.Tag.INT_TAG_RETURNTYPE, serviceType);
                } else if (serviceType == 1) {
                    intent.putExtra(Constants.Tag.INT_TAG_RETURNTYPE, serviceType);
                }
                mContext.startActivity(intent);
                // Event code 70 is posted on the default EventBus before this screen finishes.
                EventBus.getDefault().post(new EventBusCenter<String>(70));
                finish();
            }
        });
    }

}
