/*
 * Base for the app's fragments that inflates the layout once and keeps it in the view field. Later
 * onCreateView calls reuse that view, with its bound fields and loaded data, instead of rebuilding
 * it. On first creation ButterKnife binds the view, then initViewsAndEvents and loadData run. When
 * isBindEventBusHere returns true, the fragment is registered with the default EventBus in
 * onCreate and unregistered in onDestroy, and events reach onBusEventComing through
 * onEventMainThread. Page start and end are reported to MobclickAgent on resume and pause, and a
 * reusable progress dialog and toast helper are provided.
 */
package com.quanoto.app.home.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 *
 *  描述：fragment的基类BaseFragment
 */
@SuppressWarnings("FieldCanBeLocal")
public abstract class BaseFragment extends Fragment {
    /**
     *
     * 描述：返回资源Id -- xml布局
     *
     */

    protected abstract int getContentViewLayoutId();

    /**
     * 描述：绑定视图和事件
     *
     */

    protected abstract void initViewsAndEvents();

    /**
     * 描述：是否使用EventBus功能,如果不需要,则为false
     *
     */
    protected abstract boolean isBindEventBusHere();

    /**
     * 描述：初始化数据
     *
     */
    protected abstract void loadData();

    /**
     * 描述：接收到普通分发的操作	,会直接运行主线程
     */
    protected abstract void onBusEventComing(EventBusCenter eventCenter);

    /**
     * Cached root view. Nothing here ever clears it, so the setup in onCreateView happens once per
     * fragment instance.
     */
    public View view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.d("onAttach  has created");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isBindEventBusHere is checked again in onDestroy, so it must return the same answer both
        // times for register and unregister to pair up.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        LogUtils.d("onCreate has created");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d("onCreateView  has created");
        if (view == null) {
            // Inflated with no parent, so the layout root's own layout parameters are not applied
            // here; the fragment container attaches the view afterwards.
            view = inflater.inflate(getContentViewLayoutId(), null);
            //绑定ButterKnife 视图注入框架
            ButterKnife.bind(this, view);
            //初始化及绑定各个事件
            initViewsAndEvents();
            //加载数据
            loadData();
            return view;
        } else {
            // A view can have only one parent, so the cached view is removed from its previous
            // container before it is returned for reattachment.
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup p = (ViewGroup) parent;
                p.removeView(view);
            }
            return view;
        }

    }

    @Nullable
    @Override
    public View getView() {
        // Returns the cached view whenever one exists, including after onDestroyView, where
        // super.getView would give null.
        return null != view ? view : super.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d("onViewCreated  has created");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d("onActivityCreated  has created");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        LogUtils.d("onResume  has created");
    }

    @Override
    public void onPause() {
        super.onPause();
        //umeng
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        LogUtils.d("onPause  has created");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d("onDestroyView  has created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        LogUtils.d("onDestroy  has created");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.d("onDetach  has created");
        try {
            // Clears the support Fragment's private child FragmentManager by reflection, so it is
            // not carried into a later attachment. If the field is absent or inaccessible,
            // detaching throws RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * EventBus finds this method by its name and calls it on the main thread. Null events are
     * dropped before they reach onBusEventComing.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        if (null != eventCenter) {
            onBusEventComing(eventCenter);

        }
    }


    CustomProgressDialog mCustomProgressDialog;

    /**
     *
     * 描述：提供直接显示弹窗方法
     *
     * @param canceledOnTouchOutside
     *
     */
    public void showProgressDialog(String progress, boolean canceledOnTouchOutside) {
        if (TextUtils.isEmpty(progress)) {
            progress = "";
        }
        if (mCustomProgressDialog == null) {
            // Built from getActivity(), so the fragment must be attached. Later calls reuse this
            // dialog and only change its message.
            mCustomProgressDialog = new CustomProgressDialog(getActivity(), progress);

        }
        mCustomProgressDialog.show();
        mCustomProgressDialog.setProgressMsg(progress);
        mCustomProgressDialog.setCanceledOnTouchOutside(false);

    }

    public void showProgressDialog(String progress) {
        showProgressDialog(progress, true);
    }

    /**
     *展示普通进度框
     *
     * */
    public void showProgressDialog() {
        showProgressDialog("正在加载...",true);
    }
    public void disMissProgress() {
   	 if (mCustomProgressDialog != null) {
   		 mCustomProgressDialog.dismiss();
        }
   }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

}
