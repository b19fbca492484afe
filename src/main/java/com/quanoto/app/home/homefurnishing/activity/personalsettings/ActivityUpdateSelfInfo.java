/*
 * Shows and edits the signed-in user's profile: avatar, nickname and sex, plus a link to address
 * management. initViewsAndEvents fills the views from AppContext's user info and wires the
 * listeners. Each edit sets one of three change flags and ends in uploadChangedInfo, which copies
 * the flagged values into a shared UpdateSelfnfoBean, Base64-encodes a picked image when the
 * avatar changed, and posts the bean as JSON. A successful reply writes the new values back into
 * the cached user info, clears the flags and hides the confirm button, and destroying the screen
 * posts a refresh event.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.UpdateMineInfoFallback;
import com.quanoto.app.home.homefurnishing.bean.UpdateSelfnfoBean;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.mine.activity.EditMyNicknameActivity;
import com.quanoto.app.home.mine.activity.ManagerAddressActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.JumpFowardsUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.StringUtil;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.ActionSheet;
import com.quanoto.app.home.view.CircularImageView;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.TitleView;
import com.quanoto.app.home.view.photo_tool.PhotoPicActivity;
import com.quanoto.app.home.view.photo_tool.TakingPicturesActivity;
import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.yanzhenjie.album.Album;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息界面
 */
public class ActivityUpdateSelfInfo extends BaseActivity implements
        ActionSheet.ActionSheetListener {

    @Bind(R.id.iv_chead)
    CircularImageView circularImageView;
    @Bind(R.id.tv_nickname)
    TextView nickName;
    @Bind(R.id.tv_save)
    TextView save;
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.re_nickname)
    RelativeLayout re_name;
    @Bind(R.id.re_edit)
    RelativeLayout re_edit;
    @Bind(R.id.sex)
    CheckBox sexCheckBox;
    @Bind(R.id.et_nickname)
    EditText et_name;
    /**
     * Sex code as a string: "0" when the checkbox is checked, "1" when not; seeded from the stored
     * user's sex.
     */
    String sex = "0";
    /**
     * User info from AppContext; UpdateSuccessInfo edits this same object and stores it back.
     */
    UserInfo info;
    private Context mContext;
    /**
     * Decodes the avatar as RGB_565, two bytes per pixel instead of four.
     */
    DisplayImageOptions options;
    /**
     * Request codes that route results in onActivityResult: 1002 for the album crop picker, 1001
     * for nickname editing.
     */
    public static final int ACTIVITY_REQUEST_SELECT_PHOTO = 1002;
    public static final int EDIT_NICKNAME_REQUESTCODE = 1001;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    /**
     * Select what the next upload carries; uploadChangedInfo reads them, and only a success reply
     * resets all three.
     */
    Boolean headIsChange = false;
    Boolean nameIsChange = false;
    Boolean sexIsChange = false;
    RequestParams params = new RequestParams();
    /**
     * One bean reused for every upload and never recreated, so gender, loginName or suffix set by
     * an earlier upload are still present in later requests.
     */
    UpdateSelfnfoBean updateSelfnfoBean = new UpdateSelfnfoBean();
    @Bind(R.id.iv_contral_receive_goods)
    ImageView iv_contral_receive_goods;
    @Bind(R.id.manage_shipping_address)
    RelativeLayout manage_shipping_address;
    /**
     * Paths returned by the picker; only the first entry is shown and uploaded.
     */
    List<String> list = new ArrayList<String>();
    /**
     * Opened by uploadChangedInfo and closed by each reply, or by uploadImages when no path is
     * usable.
     */
    CustomProgressDialog customProgressDialog;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        AppContext.type = 1;
        titleView.showBack();
        titleView.setTitle(getString(R.string.self_info));
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        re_name.setOnClickListener(mClickListener);
        circularImageView.setOnClickListener(mClickListener);
        save.setOnClickListener(mClickListener);
        iv_contral_receive_goods.setOnClickListener(mClickListener);
        manage_shipping_address.setOnClickListener(mClickListener);

        info = AppContext.getInstance().getUserInfo();
        if (info != null) {
            nickName.setText(info.getName());
            sName = info.getName();
            // Concatenation turns the integer sex into its string form, e.g. 0 becomes "0".
            sex = info.getSex()+"";
            if (info.getPhoto() == null || TextUtils.isEmpty(info.getPhoto())) {
                circularImageView.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_default_head));
            } else {
                ImageLoaderManager.getInstance(mContext).displayImage(
                        info.getPhoto(), circularImageView, options);
            }
            // The initial checked state is set before the listener below is attached, so filling
            // the screen does not trigger an upload.
            if (info.getSex() == 0) {
                sexCheckBox.setChecked(true);
            } else {
                sexCheckBox.setChecked(false);
            }
        }
        sexCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Each toggle uploads immediately; the head flag is cleared, and the name flag is
                // cleared unless a nickname is still awaiting confirmation.
                sexIsChange = true;
                // Setting the same state again does not re-enter this listener, because
                // CompoundButton only notifies on an actual change.
                sexCheckBox.setChecked(isChecked);
                if (isChecked) {
                    sex = "0";
                } else {
                    sex = "1";
                }
                headIsChange = false;
                if (tv_sure.getVisibility() != View.VISIBLE) {
                    nameIsChange = false;
                }
                uploadChangedInfo();
            }
        });

        // The confirm button starts hidden and inert; setSaveClickable reveals it once a non-empty
        // nickname is entered.
        tv_sure.setOnClickListener(mClickListener);
        tv_sure.setClickable(false);
        tv_sure.setVisibility(View.GONE);
        customProgressDialog = new CustomProgressDialog(mContext, "修改中");
    }

    @Override
    protected void loadData() {
    }

    /**
     * Opens the album picker with cropping; the chosen path returns to onActivityResult under code
     * 1002.
     */
    public void showActionSheet() {
        Album.startAlbumWithCrop(this, null, ACTIVITY_REQUEST_SELECT_PHOTO,
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.color_333333));

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not anything was uploaded.
        EventBus.getDefault().post(
                new EventBusCenter<String>(Constants.Tag.User_Refresh));
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        LogUtils.i("----" + index);
        if (index == 0) {
            Intent intent = new Intent(mContext, TakingPicturesActivity.class);
            startActivityForResult(intent, 11);

        } else if (index == 1) {
            Intent intent = new Intent(mContext, PhotoPicActivity.class);
            intent.putExtra("max", 1);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed nickname edit only refreshes the shown name from AppContext and uploads
        // nothing here; any other result that carries data goes to the image branch.
        if (requestCode == EDIT_NICKNAME_REQUESTCODE
				&& resultCode == Activity.RESULT_OK) {
			 info = AppContext.getInstance().getUserInfo();
			if (info != null) {
				nickName.setText(info.getName());
			}
		} else if (data != null) {
            // Cleared first so a path from an earlier pick is never reused.
            list.clear();

            if (requestCode == ACTIVITY_REQUEST_SELECT_PHOTO) {
                if (resultCode == Activity.RESULT_OK) {
                    // A null parse result leaves list empty, which ends the method below.
                    ArrayList<String> hasChoosePath = (ArrayList<String>) Album.parseResult(data);
                    if(hasChoosePath!=null){
                        list.addAll(hasChoosePath);
                    }

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("用户取消了选择图片");
                }

            }

            // Cancelled picks, other request codes and empty results stop here without touching
            // the flags.
            if (list.isEmpty()) {
                return;
            }

            // Marks an avatar-only upload; clearing the other two flags keeps uploadChangedInfo
            // from nulling imgFile or rewriting gender and loginName on this call.
            headIsChange=true;
            sexIsChange=false;
            nameIsChange=false;
            // list holds at least one path here, since an empty result returned above.
            LogUtils.log("------image路径--"+list.get(0));
            // FILE.wrap turns the local path into a file URI the image loader accepts, so the new
            // avatar shows before the upload finishes.
            ImageLoaderManager.getInstance(mContext).displayImage(ImageDownloader.Scheme.FILE.wrap(list.get(0)), circularImageView, options);

            uploadChangedInfo();
        }
    }

    /**
     * Puts the first path's extension and Base64 file content into the bean and posts it; without
     * a usable path it only closes the dialog that uploadChangedInfo opened.
     */
    private void uploadImages() {
        //获取到文件的路径

        if (list != null && list.size() > 0 && StringUtil.isNotNull(list.get(0))) {
            try {
                // The extension is the text after the last dot: "/sdcard/DCIM/a.b.jpg" splits into
                // three parts and gives "jpg"; a path with no dot yields the whole path.
                String[] suffix = list.get(0).split("\\.");
                String suff = suffix[suffix.length - 1];
                updateSelfnfoBean.suffix = suff;
            } catch (Exception e) {

            }
            LogUtils.e("image路径--" + list.get(0));
            // NO_WRAP keeps the Base64 text on a single line, with no line breaks inside the JSON
            // string.
            String image = Base64.encodeToString(UIUtil.File2byte(list.get(0)), Base64.NO_WRAP);
            LogUtils.e("image" + image);
            updateSelfnfoBean.imgFile = image.trim();
            uploadToServer();
        } else {
            customProgressDialog.dismiss();
            LogUtils.e("image路径为空%%");
        }
    }

    /**
     * Shows the confirm button in its active orange style; setSaveUnClickable hides it and greys
     * it after a successful upload.
     */
    private void setSaveClickable() {
        tv_sure.setClickable(true);
        tv_sure.setVisibility(View.VISIBLE);
        tv_sure.setBackgroundResource(R.drawable.button_orange);
    }

    private void setSaveUnClickable() {
        tv_sure.setClickable(false);
        tv_sure.setVisibility(View.GONE);
        tv_sure.setBackgroundResource(R.drawable.button_gray);
    }

    /**
     * Nickname to send; starts as the stored name and becomes the trimmed input when tv_save is
     * pressed.
     */
    String sName;

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Records a nickname edit locally. nameIsChange is set even for empty text, but
                // only a non-empty name closes the editor, shows the name and reveals the confirm
                // button; the upload waits for tv_sure.
                case R.id.tv_save:
                    nameIsChange = true;
                    sName = et_name.getText().toString().trim();
                    if (TextUtils.isEmpty(sName)) {
                        Toast.makeText(ActivityUpdateSelfInfo.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        setSaveClickable();
                        et_name.setText("");
                        re_edit.setVisibility(View.GONE);
                        save.setVisibility(View.GONE);
                        nickName.setVisibility(View.VISIBLE);
                        nickName.setText(sName);
                    }
                    break;
                case R.id.iv_chead:
                    setTheme(R.style.ActionSheetStyleIOS7);
                    showActionSheet();
                    break;
                // Opens the separate nickname editor; its confirmed result comes back under code
                // 1001.
                case R.id.re_nickname:
                    JumpFowardsUtils
                            .TurnToActivityForResult(
                                    ActivityUpdateSelfInfo.this,
                                    EditMyNicknameActivity.class,
                                    EDIT_NICKNAME_REQUESTCODE);
                    break;
                case R.id.manage_shipping_address:
                    startActivity(new Intent(mContext, ManagerAddressActivity.class));
                    break;
                case R.id.tv_sure:
                    uploadChangedInfo();
                    break;
            }
        }
    };

    /**
     * Without a network only a toast appears and the flags stay set, so a later attempt sends the
     * same changes. Otherwise the dialog opens and cannot be dismissed by touching outside it.
     */
    private void uploadChangedInfo() {
        //判断是否有网络并提示用户
        if (!TelephoneUtils.isNetworkConnected(ActivityUpdateSelfInfo.this)) {
            Toast.makeText(ActivityUpdateSelfInfo.this, "网络异常，请检查", Toast.LENGTH_SHORT).show();
        } else {
            customProgressDialog.show();
            customProgressDialog.setCanceledOnTouchOutside(false);
            // A sex or name upload nulls imgFile, so an image from an earlier upload is not sent
            // again.
            if (sexIsChange) {
                updateSelfnfoBean.imgFile = null;
                updateSelfnfoBean.gender = sex;
            }

            if (nameIsChange) {
                updateSelfnfoBean.imgFile = null;
                updateSelfnfoBean.loginName = sName;
            }

            // id and tokenId are copied on every call, so each request carries the user id and
            // token stored in AppContext at that moment.
            updateSelfnfoBean.id = AppContext.userInfo.getUserId();
            updateSelfnfoBean.tokenId = AppContext.getInstance().getUserInfo().tokenid;
            LogUtils.e(AppContext.userInfo.toString());
            LogUtils.e(AppContext.getInstance().getUserInfo().toString());

            // An avatar change goes through uploadImages, which fills suffix and imgFile before
            // posting; other changes post the bean as it stands.
            if (headIsChange) {
                uploadImages();

            } else {
                uploadToServer();
            }
        }
    }

    /**
     * Serializes the whole bean with fastjson and posts it as a UTF-8 body. The reply is read
     * three ways: bare "false" fails, bare "true" succeeds, and anything else is parsed as
     * UpdateMineInfoFallback and succeeds only when its updateFlag equals "true". An empty reply
     * just closes the dialog.
     */
    private void uploadToServer() {

        String json = JSON.toJSON(updateSelfnfoBean).toString();
        StringEntity stringEntity = new StringEntity(json, "utf-8");
        LogUtils.e(params.toString());
        HttpUtil.post(ActivityUpdateSelfInfo.this, InterfaceMethod.UPDATE_SELE_INFO, stringEntity, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(ActivityUpdateSelfInfo.this, "修改信息失败", Toast.LENGTH_SHORT).show();
                LogUtils.i("-----------修改信息失败" + "statusCode:" + statusCode + "responseString:" + responseString);
                customProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                customProgressDialog.dismiss();
                LogUtils.i("-----------修改" + response.toString());
                if (!TextUtils.isEmpty(response)) {
                    if (response.equals("false")) {
                        Toast.makeText(ActivityUpdateSelfInfo.this, "修改信息失败", Toast.LENGTH_SHORT).show();
                    } else if (response.equals("true")) {
                        CommonUtils.showToast(mContext, "修改成功");
                        Toast.makeText(ActivityUpdateSelfInfo.this, "修改信息成功", Toast.LENGTH_SHORT).show();
                        setSaveUnClickable();
                        // On a bare "true" reply infoFallback may still be null or hold a previous
                        // reply; UpdateSuccessInfo checks it for null.
                        UpdateSuccessInfo();
                        // Flags are reset after UpdateSuccessInfo, because it still reads
                        // headIsChange to decide whether to store the returned photo.
                        sexIsChange = false;
                        nameIsChange = false;
                        headIsChange = false;

                    } else {
                        // Kept in the field so UpdateSuccessInfo can take the returned imgFile as
                        // the new photo address.
                        infoFallback = ParserUtils.parser(response, UpdateMineInfoFallback.class);
                        if (!TextUtils.isEmpty(infoFallback.updateFlag) && infoFallback.updateFlag.equals("true")) {
                            CommonUtils.showToast(mContext, "修改成功");
                            UpdateSuccessInfo();
                            sexIsChange = false;
                            nameIsChange = false;
                            headIsChange = false;
                            setSaveUnClickable();
                        } else {
                            // The flags stay set here, so a later upload sends the change again.
                            CommonUtils.showToast(mContext, "修改失败");
                        }
                    }
                }
            }
        });
    }

    //修改个人后，并上传到服务器成功后，更新本地个人信息
    private void UpdateSuccessInfo() {
        // Copies the sent values into the cached info. A non-empty loginName becomes the name and
        // a numeric gender becomes the sex, e.g. "1" becomes 1; because the bean keeps old values,
        // these may come from an earlier upload.
        if (!TextUtils.isEmpty(updateSelfnfoBean.loginName)) {
            info.setName(updateSelfnfoBean.loginName);
        }
        if (!TextUtils.isEmpty(updateSelfnfoBean.gender)) {
            // A gender that is not a number is skipped, leaving the stored sex unchanged.
            try {
                info.setSex(Integer.parseInt(updateSelfnfoBean.gender));
            } catch (Exception e) {

            }

        }
        // The photo changes only during an avatar upload and only when a parsed reply supplied an
        // image address.
        if (infoFallback != null && !TextUtils.isEmpty(infoFallback.imgFile) && headIsChange) {
            info.setPhoto(infoFallback.imgFile);
        }
        // Stores the edited object back, so later calls to getUserInfo return the updated values.
        AppContext.getInstance().setUserInfo(info);
    }

    /**
     * Last parsed reply: null until a non-boolean reply arrives, and not cleared afterwards.
     */
    private UpdateMineInfoFallback infoFallback = null;
}
