/*
 * Compound view that inflates an icon and a label and shows one of three grade values, -1 (CHA), 0
 * (ZHONG) and 1 (HAO), in either a normal or a selected style. Any other grade value falls back to
 * the HAO look in both styles.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;

public class CommentGradeView extends LinearLayout {

    private static final int CHA = -1;
    private static final int ZHONG = 0;
    private static final int HAO = 1;
    private ImageView iv_viewImage;
    private TextView tv_viewText;

    public CommentGradeView(Context context) {
        super(context);
        initView(context);
    }

    public CommentGradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentGradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root adds the layout's views as children. This must come
        // first, so the findViewById calls below can find the icon and label.
        View.inflate(context, R.layout.view_commentgrade, this);
        iv_viewImage = (ImageView) findViewById(R.id.iv_viewImage);
        tv_viewText = (TextView) findViewById(R.id.tv_viewText);
    }

    /**
     * The normal style uses the unsuffixed images and the same grey text color for every grade.
     */
    public void setNormalGrade(int grade) {
        tv_viewText.setTextColor(Color.parseColor("#666666"));
        switch (grade) {
            case CHA:
                iv_viewImage.setBackgroundResource(R.mipmap.ic_chaping);
                tv_viewText.setText("差评");
                break;
            case ZHONG:
                iv_viewImage.setBackgroundResource(R.mipmap.ic_zhongping);
                tv_viewText.setText("中评");
                break;
            case HAO:
                iv_viewImage.setBackgroundResource(R.mipmap.ic_haoping);
                tv_viewText.setText("好评");
                break;
            default:
                iv_viewImage.setBackgroundResource(R.mipmap.ic_haoping);
                tv_viewText.setText("好评");
                break;
        }
    }

    /**
     * The selected style uses the images ending in p and gives each grade its own text color.
     */
    public void setSelectedGrade(int grade) {
        switch (grade) {
            case CHA:
                iv_viewImage.setBackgroundResource(R.mipmap.ic_chapingp);
                tv_viewText.setText("差评");
                tv_viewText.setTextColor(Color.parseColor("#333333"));
                break;
            case ZHONG:
                iv_viewImage.setBackgroundResource(R.mipmap.ic_zhongpingp);
                tv_viewText.setText("中评");
                tv_viewText.setTextColor(Color.parseColor("#ffcc00"));
                break;
            case HAO:
                iv_viewImage.setBackgroundResource(R.mipmap.ic_haopingp);
                tv_viewText.setText("好评");
                tv_viewText.setTextColor(Color.parseColor("#ff6600"));
                break;
            default:
                iv_viewImage.setBackgroundResource(R.mipmap.ic_haopingp);
                tv_viewText.setText("好评");
                tv_viewText.setTextColor(Color.parseColor("#ff6600"));
                break;
        }
    }
}
