/*
 * Lets the user write a feedback message, attach up to three photos and send them. Photo paths
 * chosen in the album picker go into hasChoosePath, and then, with a trailing placeholder, into
 * imgPaths, which GridAdapter displays directly. Sending starts one upload per photo through
 * UpLoadImageHelper, collects the returned server paths in hasUpLoadPath and counts finished
 * uploads in flag. Once every upload has reported success or failure, the text, phone and gathered
 * paths are posted as JSON. The send button is kept disabled while the content box is empty and
 * while a send is under way.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.modle.PopImgBean;
import com.quanoto.app.home.callback.SimpleTextHttpResponseHandler;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.FeedBackBean;
import com.quanoto.app.home.homefurnishing.bean.UpLoadFileResponse;
import com.quanoto.app.home.homefurnishing.bean.UpdateMineInfoFallback;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.uploadFile.FormFile;
import com.quanoto.app.home.uploadFile.UpLoadImageHelper;
import com.quanoto.app.home.utils.DensityUtil;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.StringUtil;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.RectProgressView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.dialog.AlbumPreviewDialog;
import com.yanzhenjie.album.entity.AlbumImage;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise results coming back from the album
     * picker.
     */
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;         //选择图片的请求

    AlbumPreviewDialog mAlbumPreviewDialog;

    /**
     * Marker entry in imgPaths for the add-photo cell; it is kept last, so real photos occupy the
     * positions before it.
     */
    public static final String CHOOSE_FLAG = "choose";
    /**
     * Grid column count, and also the imgPaths size at which the photo limit is reached: three
     * photos plus the placeholder make four.
     */
    public static final int SpanCount = 4;
    public static final String feedFail = "您提交的反馈失败，请稍后重试";
    public static final int gridViewGriverHeight = 0;

    @Bind(R.id.gv_photos)
    RecyclerView autoGridView;
    GridAdapter mGridAdapter;

    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.et_phone)
    EditText et_phone;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_right)
    TextView tv_right;

    /**
     * Maximum number of photos handed to the picker; it is SpanCount minus the placeholder cell.
     */
    final public int IMAGE_COUNT = 3;

    /**
     * Paths returned by the picker. This stays null until the first pick, and it is passed back to
     * the picker so earlier choices stay selected.
     */
    public ArrayList<String> hasChoosePath;
    /**
     * Server-side paths from successful uploads, rebuilt on each send.
     */
    public List<String> hasUpLoadPath;
    List<String> imgPaths; // list of image paths;
    /**
     * Length cap applied while typing and checked again just before sending.
     */
    int maxLen = 200;           //意见反馈最多能显示字数

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        // Starts disabled; aftercONTENTTextChanged enables it once the content is non-empty.
        initRightTextStatus(false);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("发表意见反馈");
        tv_right.setText("发送");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightCick();
            }
        });
        // The tip request runs alongside the rest of setup, and its text fills feedBackMsg only
        // when the response arrives.
        getFeedbackTipcopy();
    }

    @Override
    protected void loadData() {
        // Begins with only the placeholder, so the grid first shows a single add cell.
        imgPaths = new ArrayList<>();

        //先添加一张占位图片
        imgPaths.add(CHOOSE_FLAG);
        autoGridView.setHasFixedSize(true);
        autoGridView.setItemAnimator(new DefaultItemAnimator());
        autoGridView.setLayoutManager(new GridLayoutManager(this, 4));
        mGridAdapter = new GridAdapter(FeedBackActivity.this);
        autoGridView.setAdapter(mGridAdapter);
        mGridAdapter.setOnItemClickListener(new GridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String path, int position) {
                // The adapter uses one listener for both the photo and its delete icon, so the id
                // of the clicked view decides the action.
                switch (view.getId()) {
                    case R.id.imageView:
                        // imgPaths includes the placeholder, so a size of SpanCount (4) means
                        // three photos are already chosen, for example [a, b, c, choose], and the
                        // picker is not opened.
                        if (CHOOSE_FLAG.equals(path)) {
                            //跳到选择照片和照相页
                            if (imgPaths.size() == SpanCount) {
                                showToast("您最多可以选择3张图片");
                                return;
                            }
                            Album.startAlbum(FeedBackActivity.this, hasChoosePath, ACTIVITY_REQUEST_SELECT_PHOTO, IMAGE_COUNT,
                                    ContextCompat.getColor(FeedBackActivity.this, R.color.white),
                                    ContextCompat.getColor(FeedBackActivity.this, R.color.color_333333));
                        } else {
                            //放大预览已选择的图片
                            if (hasChoosePath != null && hasChoosePath.size() > 0) {
                                // The preview opens at the tapped position, which lines up with
                                // hasChoosePath because the photos come before the placeholder in
                                // imgPaths.
                                ArrayList<AlbumImage> hasChooseAlbums = new ArrayList<>();
                                for (int i = 0; i < hasChoosePath.size(); i++) {
                                    AlbumImage albumImage = new AlbumImage(hasChoosePath.get(i));
                                    hasChooseAlbums.add(albumImage);
                                }
                                mAlbumPreviewDialog = new AlbumPreviewDialog(FeedBackActivity.this,
                                        hasChooseAlbums, position,
                                        DensityUtil.getHeight(FeedBackActivity.this));
                                mAlbumPreviewDialog.show();
                            }

                        }
                        break;

                    case R.id.img_del:
                        // Removes the path from both lists. The adapter holds imgPaths itself, so
                        // a plain notify is enough to redraw the grid without that item.
                        imgPaths.remove(path);
                        hasChoosePath.remove(path);
                        mGridAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        autoGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Zero offsets, so the cells sit against each other with no extra spacing.
                outRect.set(0, 0, 0, 0);
            }
        });
        // Hands imgPaths to the adapter by reference; later edits to imgPaths appear once the
        // adapter is notified.
        initGridView();
        //显示已登录的手机号
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null) {
            // Pre-fills the box with the stored user's phone; it stays empty when no user info is
            // held.
            et_phone.setText(userInfo.getPhone());
        }
    }

    /**
     * 意见反馈编辑框输入内容长度限制
     *
     * @param arg0
     * @param arg1
     * @param arg2
     * @param arg3
     */
    @OnTextChanged(value = R.id.et_content,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void contentEditTextChange(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
        // Reads the box itself rather than the callback arguments. Example: with 198 characters
        // and the cursor at the end, pasting 5 gives 203, which is cut to the first 200, and the
        // cursor at 203 is clamped to 200. setText fires this handler again, but the new length of
        // 200 is not above maxLen, so the second call does nothing.
        Editable editable = et_content.getText();
        int len = editable.length();
        if (len > maxLen) {
            showToast("最多可输入200个字");
            // The cursor position must be read before setText replaces the text, because after
            // that call it is lost.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            // 截取新字符串
            String newStr = str.substring(0, maxLen);
            et_content.setText(newStr);
            editable = et_content.getText();
            // 新字符串的长度
            int newLen = editable.length();
            // 旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            // 设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }

    public void initGridView() {
        mGridAdapter.notifyDataSetChanged(imgPaths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                // Replaces the whole selection with the picker's result. The picker was seeded
                // with the previous choice, so earlier photos carry over.
                hasChoosePath = (ArrayList<String>) Album.parseResult(data);
                if (hasChoosePath != null) {
                    // Rebuilds the grid list as the chosen paths in order followed by the
                    // placeholder; for example, [a, b] becomes [a, b, choose].
                    imgPaths.clear();
                    imgPaths.addAll(hasChoosePath);
                    imgPaths.add(CHOOSE_FLAG);
                    initGridView();
                }
            } else if (resultCode == RESULT_CANCELED) {
                new AlertDialog.Builder(FeedBackActivity.this)
                        .setTitle("提示")
                        .setMessage("用户取消了选择图片");
            }
        }
    }

    /**
     * 内容变化后更新发送按钮状态
     *
     * @param s
     */
    @OnTextChanged(value = R.id.et_content,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void aftercONTENTTextChanged(Editable s) {
        // Empty content disables the send button, so a send cannot be started from it with nothing
        // typed.
        if (s.length() > 0) {
            initRightTextStatus(true);
        } else {
            initRightTextStatus(false);
        }
    }

    /**
     * 右上角TextView的状态
     *
     * @param isLive
     */
    public void initRightTextStatus(boolean isLive) {
        if (isLive) {
            tv_right.setEnabled(true);
        } else {
            tv_right.setEnabled(false);
        }
    }

    @Override
    public void onRightCick() {
        // Disabled at once so a second tap cannot start another send while this one runs; the
        // failure paths in feedBackData turn it back on.
        initRightTextStatus(false);
        if (hasChoosePath != null && hasChoosePath.size() > 0) {
            showProgressDialog("正在发表....");
            // With photos, the post waits until every upload has finished. Without photos, it is
            // sent straight away with a null image list.
            uploadFileWithMine();
        } else {
            showProgressDialog("正在发表....");
            feedBackData(null);
        }
    }

    /**
     * 逐个上传已选图片，全部结束后提交反馈
     */
    public void uploadFileWithMine() {
        // The counter is reset for each send. Every upload callback, whether success or failure,
        // adds one, and the callback that brings it to size submits the feedback. With three
        // photos where one fails, the last one to finish posts the two paths gathered from the
        // successes.
        flag = 0;
        hasUpLoadPath = new ArrayList<>();
        final int size = hasChoosePath.size();
        for (int i = 0; i < size; i++) {
            String path = hasChoosePath.get(i);
            // Child i is the cell for photo i because the photos fill the first grid positions;
            // that cell's progress view tracks this upload.
            final RectProgressView rectProgressView = (RectProgressView) autoGridView.getChildAt(i).findViewById(R.id.rpv_progressView);
            FormFile formFile = new FormFile("files", path, path, InterfaceMethod.FEEDBACK_UPLOADIMAGE_URL); //相应的上传地址  multipart/form-data
            UpLoadImageHelper.getInstance(this).upLoadingImage(null, formFile, new UpLoadImageHelper.UploadingImageTask.OnUploadImageCompleteListener() {
                @Override
                public void onUploadImageSuccess(String jsonResult) {
                    flag++;
                    try {
                        // The response's data list is appended whole, so one upload may add
                        // several paths. A parse error still counts as finished, because flag was
                        // already incremented.
                        UpLoadFileResponse upLoadFileResponse = JSONObject.parseObject(jsonResult, UpLoadFileResponse.class);
                        if (upLoadFileResponse != null && upLoadFileResponse.data != null)
                            hasUpLoadPath.addAll(upLoadFileResponse.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (flag == size)
                        feedBackData(hasUpLoadPath);
                }

                @Override
                public void onUploadImageing(long fileSize, int hasUpload) {
                    // Sets the bar's maximum to the file size and its filled height to the amount
                    // uploaded so far.
                    rectProgressView.setMaxLenth(fileSize);
                    rectProgressView.upDataHeight(hasUpload);
                }

                @Override
                public void onUploadImageFail() {
                    flag++;
                    if (flag == size)
                        feedBackData(hasUpLoadPath);

                }
            });
        }
    }

    int flag = 0;

    /**
     * 意见反馈
     *
     * @param imgagePaths
     */
    public void feedBackData(List<String> imgagePaths) {
        // The trimmed content is checked again, which catches whitespace-only text that still
        // enabled the button.
        final String feedBackContent = et_content.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(feedBackContent)) {
            showToast("写点什么吧");
            disMissProgress();
        } else if (feedBackContent.length() > 200) {
            showToast("最多可输入200个字");
            disMissProgress();
        } else {
            String phone = et_phone.getText().toString().trim();
            // The phone is optional: empty or one-character input skips the format check. Anything
            // longer must pass TelephoneUtils.isMobile, otherwise the send stops here and the
            // button is re-enabled.
            if (phone.length() > 1 && !TelephoneUtils.isMobile(phone)) {
                showToast("请输入正确的手机号");
                disMissProgress();
                initRightTextStatus(true);
            }else {
                FeedBackBean feedBackBean = new FeedBackBean(feedBackContent,phone,imgagePaths);
                // The body is the bean serialised by fastjson, sent as a UTF-8 string entity.
                String jsonStr = JSON.toJSON(feedBackBean).toString();
                StringEntity stringEntity = new StringEntity(jsonStr, "utf-8");
                HttpUtil.post(FeedBackActivity.this, InterfaceMethod.FEEDBACK_CONTENT_URL, stringEntity, new SimpleTextHttpResponseHandler<UpdateMineInfoFallback>(UpdateMineInfoFallback.class) {
                    @Override
                    public void onFail(String failMsg) {
                        disMissProgress();
                        showToast(feedFail);
                        LogUtils.log("-----onFail--->" + failMsg);
                        // On failure the screen stays open and the button is re-enabled so the
                        // user can try again.
                        initRightTextStatus(true);
                    }

                    @Override
                    public void onSuccess(UpdateMineInfoFallback updateMineInfoFallback, String responseString) {
                        disMissProgress();
                        LogUtils.log("-----onSuccess--->" + responseString);
                        initRightTextStatus(true);
                        // On success the screen is closed first, and the thank-you toast is shown
                        // after that.
                        finish();
                        showToast("感谢您的反馈，我们会尽快处理");
                    }
                });
            }
        }
    }

    @Bind(R.id.tv_feedBackMsg)
    TextView feedBackMsg;   //意见反馈提示语

    /**
     * 获取意见反馈提示语
     */
    private void getFeedbackTipcopy() {
        // The tip's key is appended to the shared base URL.
        String requestUrl = InterfaceMethod.DYNAMIC_IMAGE_DILOG + "FeedbackTipcopy";
        HttpUtil.get(requestUrl, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                List<PopImgBean> imgPopList = (List<PopImgBean>) ParserUtils.parseArray(s, PopImgBean.class);
                if (imgPopList != null && imgPopList.size() != 0) {
                    // Only the first item's subtitle is used, and it is rendered as HTML.
                    feedBackMsg.setText(Html.fromHtml(imgPopList.get(0).subtitle));
                }
            }
        });
    }
}
