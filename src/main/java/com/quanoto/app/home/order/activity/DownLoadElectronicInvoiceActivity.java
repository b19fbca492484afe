/*
 * Shows an invoice image and saves it on request. The image URL comes from the InvoiceInfo passed
 * as the "DATA" extra. The save button first asks DownLoadAndSaveUtils about storage permission,
 * then either downloads at once or waits for onRequestPermissionsResult. The download itself is
 * handed to DownLoadSplashService through an Intent that carries the URL.
 */
package com.quanoto.app.home.order.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.order.bean.InvoiceInfo;
import com.quanoto.app.home.service.DownLoadSplashService;
import com.quanoto.app.home.utils.DownLoadAndSaveUtils;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.TitleView;
import com.quanoto.app.home.view.photoview.PhotoView;

public class DownLoadElectronicInvoiceActivity extends NetStateBaseActivity implements View.OnClickListener {

    @Bind(R.id.title_view)
    TitleView title;
    InvoiceInfo invoiceInfo;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.photoView)
    PhotoView photoView;

    String imgUrl = null;
    public static final String PIC_STORE_PATH = "发票";//图片存放路径
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1001;

    @Override
    protected void refreshNet() {

    }

    @Override
    protected int getContentViewLayoutId() {
        // Sets imgUrl as a side effect. The launching intent must carry an InvoiceInfo under
        // "DATA", or invoiceInfo is null on the next line.
        invoiceInfo = (InvoiceInfo) getIntent().getSerializableExtra("DATA");
        imgUrl = invoiceInfo.invoicePathAndName;
        return R.layout.activity_downloadelectronicinvoice;
    }

    @Override
    protected void initViewsAndEvents() {
        title.setTitle("电子发票", true);
        btn_save.setOnClickListener(this);
        ImageLoaderManager.getInstance(mContext).displayImage(imgUrl, photoView);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                //保存图片
                downLoadInvoice();
                break;
        }
    }

    public void downLoadInvoice() {
        // A false result starts the download immediately. On true nothing happens here, and the
        // download waits for onRequestPermissionsResult with this request code.
        boolean isNeedApply = DownLoadAndSaveUtils.getInstance().permissionsManager(this,WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        if (!isNeedApply) {
            downLoadFile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // Only the first result is checked. An empty array, as when the request is
            // interrupted, counts as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意
                downLoadFile();
            } else {
                //拒绝
                showToast("保存取消");
            }
        }

    }

    public void downLoadFile() {
        showToast("正在保存...");
        Intent intent = new Intent();
        intent.setClass(this, DownLoadSplashService.class);
        // Passes the URL under "imgDownUrlFlag". The toast above announces only the start of
        // saving, not its completion.
        intent.putExtra("imgDownUrlFlag", imgUrl);
        startService(intent);
    }
}
