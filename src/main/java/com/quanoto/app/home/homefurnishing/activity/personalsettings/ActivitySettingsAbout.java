package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.utils.ApkUpdateHelper;
import com.quanoto.app.home.view.TitleView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivitySettingsAbout extends BaseActivity {

	@Bind(R.id.title_view)
	TitleView titleView;

	@Bind(R.id.tv_outhor)
	TextView tv_outhor;

	@Bind(R.id.verson)
	TextView version;

	@Bind(R.id.des1)
	TextView des1;

	@Bind(R.id.des2)
	TextView des2;

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.activity_setting_about;
	}

	@Override
	protected void initViewsAndEvents() {

		titleView.setTitle("关于示例应用");
		titleView.showBack();
		titleView.setBackEvent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The version name comes from ApkUpdateHelper. For example, a version name of 2.1.0 shows
		// as V2.1.0.
		version.setText("V" + new ApkUpdateHelper(this).getLocalVersionName());


		SimpleDateFormat sf = new SimpleDateFormat("yyyy");
		tv_outhor.setText("©" + sf.format(new Date()) + getString(R.string.app_name) + "版权所有");

		// The leading spaces indent the first line of each description paragraph.
		des1.setText("        " + this.getString(R.string.company_des1));
		des2.setText("        " + this.getString(R.string.company_des2));
	}

	@Override
	protected void loadData() {

	}
}
