/*
 * Builds a title bar from an inflated layout that holds a city label, a search box and a message
 * icon, and makes each one open another screen through the context kept at construction. The city
 * label and the search box open their screens directly. The message icon checks the app-wide user
 * info first and opens the login screen when there is none. Callers then fill in data with
 * updateSlogan for the search hint and updateCity for the label; both rely on init having run,
 * which both constructors do.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMessageActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.homefurnishing.activity.pinyin.activity.Pinyin_MainActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;

public class MainTitleView extends FrameLayout {
	Context context;
	TextView tvCityName;
	EditText etSearch;
	ImageView titleMessage;

	public MainTitleView(Context context) {
		this(context, null);
	}

	public MainTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		// Inflated with no parent, so the view is added with match-parent width and wrap-content
		// height at the end of init.
		View view = View.inflate(context, R.layout.main_title_view, null);
		tvCityName = (TextView) view.findViewById(R.id.tv_city);
		tvCityName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Pinyin_MainActivity.class);
				context.startActivity(intent);
			}
		});

		etSearch = (EditText) view.findViewById(R.id.et_search);
		// Turning off long-click removes the long-press text selection menu, so the tap that opens
		// the search screen is what the field responds to.
		etSearch.setLongClickable(false);
		etSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						HomefurnishingSearchOfHomeActivity.class);
				context.startActivity(intent);
			}
		});

		titleMessage = (ImageView) view.findViewById(R.id.title_message);
		titleMessage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent chatIntent;
				// A null user info counts as not logged in, so the login screen is shown instead
				// of messages.
				if (AppContext.getInstance().getUserInfo() == null) {
					context.startActivity(new Intent(context,
							LoginActivity.class));
				} else {
					chatIntent = new Intent(context,
							HomefurnishingMessageActivity.class);
					 // The message screen receives role_type as an int extra with the value 1.
					 chatIntent.putExtra("role_type", 1);
					context.startActivity(chatIntent);
				}
			}
		});
		addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public void updateSlogan(String slogan) {
		// A null slogan leaves the current hint unchanged; a 25-character slogan is cut to
		// characters 0 to 19 before it is shown.
		if (slogan != null && etSearch != null) {
			if (slogan.length() > 20) {
				slogan = slogan.substring(0, 20);
			}
			etSearch.setHint(slogan);
		}
	}

	public void updateCity(String cityName) {
		tvCityName.setText(cityName);
	}

}
