/*
 * Shows three grade choices, each a CommentGradeView, and keeps at most one of them selected. This
 * class is the shared click listener for all three. While enabled, a click logs an analytics event
 * through UmsAgent, selects the tapped grade, sets the other two back to normal and reports the
 * grade to the registered callback. setGrade applies the same selection from code without logging
 * or calling back, and any value other than 1, 0 or -1 leaves all three normal.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quanoto.app.home.R;
import com.wbtech.ums.UmsAgent;

/***
 * 笑脸哭脸评价View，可设置是否可点击
 */
public class OrderCommentGradeView extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Grade values handed to each CommentGradeView and to the callback: 1, 0 and -1.
	 */
	private static final int HAO = 1;
	private static final int ZHONG = 0;
	private static final int CHA = -1;

	private Context context;

	private CommentGradeView cgv_hao;
	private CommentGradeView cgv_zhong;
	private CommentGradeView cgv_cha;

	private OnClickGradeView onClickGradeView;
	private boolean isEnable = true;

	public OrderCommentGradeView(Context context) {
		super(context);
		initView(context);
	}

	public OrderCommentGradeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public OrderCommentGradeView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// Inflated straight into this layout, so the three grade views can be found with this
		// view's own findViewById.
		View.inflate(context, R.layout.view_ordercommentgrade, this);

		cgv_hao = (CommentGradeView) findViewById(R.id.cgv_hao);
		cgv_zhong = (CommentGradeView) findViewById(R.id.cgv_zhong);
		cgv_cha = (CommentGradeView) findViewById(R.id.cgv_cha);

		cgv_hao.setOnClickListener(this);
		cgv_zhong.setOnClickListener(this);
		cgv_cha.setOnClickListener(this);

		// All three start in the normal state, so nothing is selected until setGrade or a click.
		cgv_hao.setNormalGrade(HAO);
		cgv_zhong.setNormalGrade(ZHONG);
		cgv_cha.setNormalGrade(CHA);
	}

	public void setIsEnable(boolean isEnable) {
		// When false, clicks are ignored completely: no event, no selection change and no
		// callback; setGrade still works.
		this.isEnable = isEnable;
	}

	public void setOnClickGradeView(OnClickGradeView onClickGradeView) {
		this.onClickGradeView = onClickGradeView;
	}

	public void setGrade(int grade) {
		switch (grade) {
		case HAO:
			cgv_hao.setSelectedGrade(HAO);
			cgv_zhong.setNormalGrade(ZHONG);
			cgv_cha.setNormalGrade(CHA);
			break;
		case ZHONG:
			cgv_hao.setNormalGrade(HAO);
			cgv_zhong.setSelectedGrade(ZHONG);
			cgv_cha.setNormalGrade(CHA);
			break;
		case CHA:
			cgv_hao.setNormalGrade(HAO);
			cgv_zhong.setNormalGrade(ZHONG);
			cgv_cha.setSelectedGrade(CHA);
			break;
		default:
			cgv_hao.setNormalGrade(HAO);
			cgv_zhong.setNormalGrade(ZHONG);
			cgv_cha.setNormalGrade(CHA);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (isEnable) {
			// Dispatch goes by view id, so only the three grade views change anything and any
			// other id falls to the default, which does nothing.
			switch (v.getId()) {
			case R.id.cgv_hao:// 统计
				UmsAgent.onEvent(context, "DD_AN_1_0010");
				
				cgv_hao.setSelectedGrade(HAO);
				cgv_zhong.setNormalGrade(ZHONG);
				cgv_cha.setNormalGrade(CHA);

				// The callback is optional; the selection change above happens whether or not one
				// is set.
				if (onClickGradeView != null)
					onClickGradeView.onClickGrade(this, HAO);
				break;
			case R.id.cgv_zhong:
				// 统计
				UmsAgent.onEvent(context, "DD_AN_2_0010");
				cgv_hao.setNormalGrade(HAO);
				cgv_zhong.setSelectedGrade(ZHONG);
				cgv_cha.setNormalGrade(CHA);

				if (onClickGradeView != null)
					onClickGradeView.onClickGrade(this, ZHONG);
				break;
			case R.id.cgv_cha:
				
				// 统计
				UmsAgent.onEvent(context, "DD_AN_3_0010");
				
				
				cgv_hao.setNormalGrade(HAO);
				cgv_zhong.setNormalGrade(ZHONG);
				cgv_cha.setSelectedGrade(CHA);

				if (onClickGradeView != null)
					onClickGradeView.onClickGrade(this, CHA);
				break;
			default:
				break;
			}
		}
	}

	public interface OnClickGradeView {
		/**
		 * OrderCommentGradeView 在gradeType 等于 HAO ZHONG CHA 的情况下回调
		 * 
		 * @param ocgv
		 * @param gradeType
		 */
		public void onClickGrade(OrderCommentGradeView ocgv, final int gradeType);
	}
}
