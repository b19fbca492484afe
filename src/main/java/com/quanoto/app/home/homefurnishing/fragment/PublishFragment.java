/*
 * Shows a publish-house screen with a title bar that has a back button, plus two buttons: button1
 * opens the second-hand listing form and button2 opens the rental form, each only for a logged-in
 * user. If there is no user or no userId, the tap opens the login screen and shows a prompt to log
 * in instead. Views are looked up through getView() in initViewsAndEvents, so they exist only
 * after the layout is inflated. No data is loaded and no bus events are taken.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.homefurnishing.activity.LoginActivity;
import com.quanoto.app.home.homefurnishing.publish_Housing_information.PublishHouseRentActivity;
import com.quanoto.app.home.homefurnishing.publish_Housing_information.PublishHouseSecondActivity;
import com.quanoto.app.home.view.TitleView;
import com.wbtech.ums.UmsAgent;

public class PublishFragment extends BaseFragment implements View.OnClickListener {

	TitleView title;
	private Button button1;
	private Button button2;

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.fragment_publishi_house;
	}

	@Override
	protected void initViewsAndEvents() {
		UmsAgent.onEvent(getActivity(), "JJ_XQ_PV_0031");
		title = (TitleView) getView().findViewById(R.id.title_view);
		title.setTitle("发布房源");
		title.showBack();
		// The back arrow finishes the hosting activity rather than popping the fragment.
		title.setBackEvent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		button1 = (Button) getView().findViewById(R.id.button1);
		button1.setOnClickListener(this);
		button2 = (Button) getView().findViewById(R.id.button2);
		button2.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void onBusEventComing(EventBusCenter eventCenter) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button1:
				// Logged in means both the user info and its userId are non-null; if either is
				// missing, the user is sent to login.
				if(AppContext.getInstance().getUserInfo()!=null&&AppContext.getInstance().getUserInfo().getUserId()!=null){
					UmsAgent.onEvent(getActivity(), "JJ_XQ_AN_0033");
					Intent intent = new Intent();
					intent.setClass(getActivity(), PublishHouseSecondActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(getActivity(),LoginActivity.class);//页面跳转
					intent.putExtra("Class",LoginActivity.class);
					startActivity(intent);
					Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_LONG).show();
				}

				break;
			case R.id.button2:
				if(AppContext.getInstance().getUserInfo()!=null&&AppContext.getInstance().getUserInfo().getUserId()!=null){
					UmsAgent.onEvent(getActivity(), "JJ_XQ_AN_0034");
					Intent intent2 = new Intent();
					intent2.setClass(getActivity(), PublishHouseRentActivity.class);
					startActivity(intent2);
				}else{
					// The Class extra carries the rental form's class along with the login
					// request.
					Intent intent = new Intent(getActivity(),LoginActivity.class);//页面跳转
					intent.putExtra("Class",PublishHouseRentActivity.class);
					startActivity(intent);
					Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		// The page-exit analytics event is sent before super.onDestroy runs.
		UmsAgent.onEvent(getActivity(), "JJ_XQ_RC_0032");
		super.onDestroy();
	}

}
