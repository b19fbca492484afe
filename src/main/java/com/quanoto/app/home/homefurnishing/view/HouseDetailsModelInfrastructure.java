/*
 * Shows a supporting-facilities row: a fixed heading plus the non-empty facility names from the
 * JSON, joined into one line. The JSON-taking constructor stores the string before init runs,
 * because init parses mJson; the AttributeSet constructor leaves mJson null, so only the heading
 * is set. Parse or field-access failures are logged, and the inflated view is still added.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.homefurnishing.bean.Infrastructure;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;

/**
 * 配套设施
 */
public class HouseDetailsModelInfrastructure extends BaseModel {

    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.value)
    TextView mValue;

    private String mJson;

    public HouseDetailsModelInfrastructure(Context context, String json) {
        super(context);
        mJson = json;
        init(context);
    }

    public HouseDetailsModelInfrastructure(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.homefurnishing_infrastructure, null);
        ButterKnife.bind(this, view);
        mName.setText("配套设施");
        if (mJson != null) {
            try {
                Infrastructure infrastructure = ParserUtils.parser(mJson, Infrastructure.class);
                if (infrastructure != null) {
                    StringBuffer sb = new StringBuffer();
                    // Empty or null names are skipped; every name after index 0 gets a leading 、,
                    // so names A, B and C give A、B、C.
                    for (int i = 0; i < infrastructure.facilities.size(); i++) {

                        if (!TextUtils.isEmpty(infrastructure.facilities.get(i).name)) {
                            if (i == 0) {
                                sb.append(infrastructure.facilities.get(i).name);
                            } else {
                                sb.append("、" + infrastructure.facilities.get(i).name);
                            }

                        }
                    }
                    mValue.setText(sb.toString());
                }
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
        // Runs after any caught exception too, so the heading still appears when parsing fails.
        addView(view);
    }

    /**
     * Does nothing, so the row keeps whatever init showed at construction.
     */
    @Override
    public void refreshUi(String json) {

    }
}
