/*
 * Hosts the four bottom tabs and switches their fragments with hide and show, so each fragment is
 * created once and then kept. Checking a radio button is the only path to a tab change: selectTab
 * checks it, the RadioGroup calls onCheckedChanged, and showTab runs the transaction. EventBus
 * codes from other screens call selectTab. The UPDATE_TAB event restyles the buttons with server
 * data after TabIconService finishes. Intents that arrive on create or through onNewIntent go to
 * handleJump, which either parses a push JumpBean or passes the bundle on to the classification
 * screen.
 */
package com.quanoto.app.home.index.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.activity.AppliancesClassificationActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.index.bean.TabNameColorBean;
import com.quanoto.app.home.index.fragment.CategoryFragment;
import com.quanoto.app.home.index.fragment.MainAppointmentOrderFragment;
import com.quanoto.app.home.index.fragment.MainFragment;
import com.quanoto.app.home.index.fragment.MineFragment;
import com.quanoto.app.home.jpush.JumpBean;
import com.quanoto.app.home.utils.JumpFowardNewsUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.TabIconService;
import com.wbtech.ums.UmsAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 主页面：底部四个tab（首页、分类、预约、我的），收到 EventBus 的事件码时切换tab
 */
public class HomeMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    //tab下标
    private static final int TAB_INDEX = 0;
    private static final int TAB_CATEGORY = 1;
    private static final int TAB_APPOINTMENT = 2;
    private static final int TAB_MINE = 3;

    /**
     * 每个tab位置的点击打点，下标与tab下标一致
     */
    private static final String[] TAB_EVENTS = {Constants.CobubEvent.HOME_TAB_MENU_ONE,
            Constants.CobubEvent.HOME_TAB_MENU_TWO, Constants.CobubEvent.HOME_TAB_MENU_THREE,
            Constants.CobubEvent.HOME_TAB_MENU_FOUR};

    /**
     * Both arrays are indexed by the TAB_ constants: tabButtons is filled in initViewsAndEvents,
     * and fragments is filled lazily in showTab.
     */
    private RadioButton[] tabButtons = new RadioButton[4];
    private Fragment[] fragments = new Fragment[4];
    /**
     * Stays -1 until the first showTab runs, so the first transaction has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_home_main;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registered before any tab is selected and unregistered in onDestroy; events arrive in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        tabButtons[TAB_INDEX] = (RadioButton) findViewById(R.id.home_tab_index);
        tabButtons[TAB_CATEGORY] = (RadioButton) findViewById(R.id.home_tab_category);
        tabButtons[TAB_APPOINTMENT] = (RadioButton) findViewById(R.id.home_tab_appointment);
        tabButtons[TAB_MINE] = (RadioButton) findViewById(R.id.home_tab_mine);
        // One shared ColorStateList holds the checked color from resources and the normal color
        // for every other state; updateTabs may replace it per button.
        ColorStateList textColors = tabTextColors(getResources().getColor(R.color.home_tab_text_checked));
        for (int i = 0; i < tabButtons.length; i++) {
            // The loop variable is copied into a final local because the anonymous listener cannot
            // capture i, which keeps changing.
            final int index = i;
            tabButtons[i].setTextColor(textColors);
            // 只统计用户点击，事件切换的tab不打点
            tabButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgent.onEvent(HomeMainActivity.this, TAB_EVENTS[index]);
                }
            });
        }
        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.home_main_tabs);
        tabGroup.setOnCheckedChangeListener(this);
        // Goes through setChecked, so the home fragment is created by the same onCheckedChanged
        // path as every later switch.
        selectTab(TAB_INDEX);

        // 下载服务端定制的tab图标，完成后以事件 UPDATE_TAB 通知
        startService(new Intent(this, TabIconService.class));

        // Runs after the tabs are set up, so a jump carried by the launching intent starts from a
        // ready main page.
        handleJump(getIntent());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later reads see the new extras instead of the
        // launching ones.
        setIntent(intent);
        handleJump(intent);
    }

    /**
     * 启动页带来的跳转：推送的跳转数据（JUMP_EXTRA，JumpBean 的 json），或外部链接的分类参数
     */
    private void handleJump(Intent intent) {
        // A non-empty JUMP_EXTRA takes priority; the bundle keys are checked only when it is
        // absent or empty.
        String extra = intent.getStringExtra(Constants.JUMP_EXTRA);
        Bundle bundle = intent.getExtras();
        if (!TextUtils.isEmpty(extra)) {
            JumpBean jumpBean = ParserUtils.parser(extra, JumpBean.class);
            // When the parsed bean is null, nothing happens and no jump is made.
            if (jumpBean != null) {
                JumpFowardNewsUtils.jump(this, jumpBean.rule, jumpBean.ruleChiledType, jumpBean.url, jumpBean.name,
                        jumpBean.sku, jumpBean.groupID, jumpBean.skuKey, jumpBean.catId, jumpBean.magic_type,
                        jumpBean.orderId, jumpBean.select);
            }
        } else if (bundle != null && (bundle.getString(Constants.Tag.String_Tag) != null
                || bundle.getString(Constants.Tag.String_Tag_gcid) != null)) {
            // 外部链接的 productitem / skipId 就是商品列表读取的分类id和gcid
            AppContext.getInstance().intentJump(this, AppliancesClassificationActivity.class, bundle);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Matches the checked id against the four buttons. Any other id, or -1 when the group is
        // cleared, matches none and leaves the current tab as it is.
        for (int i = 0; i < tabButtons.length; i++) {
            if (tabButtons[i].getId() == checkedId) {
                showTab(i);
            }
        }
    }

    /**
     * 选中tab按钮，由 onCheckedChanged 显示对应的页面
     */
    private void selectTab(int index) {
        tabButtons[index].setChecked(true);
    }

    private void showTab(int index) {
        // Without this check, re-selecting the visible tab would hide and then show the same
        // fragment.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments are hidden rather than removed, so each keeps its view and state between
        // switches.
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        // On the first visit the fragment is created and added; later visits only show it.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.home_main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // 事件可能在本页面不可见时到达（如支付结果页发出），所以允许状态丢失
        transaction.commitAllowingStateLoss();
        // Set right after commit, so a quick second switch hides the fragment that was just
        // requested.
        currentTab = index;
    }

    private Fragment createFragment(int index) {
        // Any index not listed, including TAB_INDEX, gets a MainFragment.
        switch (index) {
            case TAB_CATEGORY:
                return new CategoryFragment();
            case TAB_APPOINTMENT:
                return new MainAppointmentOrderFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                return new MainFragment();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventBusCenter; codes not listed are
     * ignored.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        switch (eventCenter.getEvenCode()) {
            case Constants.Tag.SHOW_INDEX:
                selectTab(TAB_INDEX);
                break;
            case Constants.Tag.SHOW_YUYUE_ORDER:
                selectTab(TAB_APPOINTMENT);
                break;
            case Constants.Tag.SHOW_MY_ORDER:
                // 订单列表在"我的"下面打开，返回时停在"我的"
                selectTab(TAB_MINE);
                break;
            case Constants.Tag.UPDATE_TAB:
                // Precondition: for UPDATE_TAB, the event data is a List of TabNameColorBean.
                updateTabs((List<TabNameColorBean>) eventCenter.getData());
                break;
        }
    }

    /**
     * 用服务端定制的名称、选中颜色和图标（TabIconService 存在 files/tab 下）更新tab
     */
    private void updateTabs(List<TabNameColorBean> tabNameColorBeans) {
        // The path is built from the app's private files directory, for example
        // files/tab/0_normal.png for the first tab.
        String dir = getFilesDir() + "/tab";
        // Bean i styles button i. Extra beans are ignored, and a short list leaves the later tabs
        // unchanged.
        for (int i = 0; i < tabButtons.length && i < tabNameColorBeans.size(); i++) {
            TabNameColorBean bean = tabNameColorBeans.get(i);
            if (!TextUtils.isEmpty(bean.name)) {
                tabButtons[i].setText(bean.name);
            }
            if (!TextUtils.isEmpty(bean.color)) {
                // Color.parseColor throws IllegalArgumentException for text it cannot read; the
                // error is logged and the current colors are kept.
                try {
                    tabButtons[i].setTextColor(tabTextColors(Color.parseColor(bean.color)));
                } catch (IllegalArgumentException e) {
                    LogUtils.e(e.getMessage());
                }
            }
            // createFromPath returns null when the file is missing or cannot be decoded, which the
            // check below relies on.
            Drawable normal = Drawable.createFromPath(dir + String.format("/%d_normal.png", i));
            Drawable select = Drawable.createFromPath(dir + String.format("/%d_select.png", i));
            // 两张图都在才换图标，否则保持原样
            if (normal != null && select != null) {
                StateListDrawable icon = new StateListDrawable();
                // The checked state must be added before the empty state set, because
                // StateListDrawable uses the first matching entry and the empty set matches every
                // state.
                icon.addState(new int[]{android.R.attr.state_checked}, select);
                icon.addState(new int[]{}, normal);
                tabButtons[i].setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
        }
    }

    /**
     * The same order rule applies here: the checked entry comes first and the empty catch-all
     * comes last.
     */
    private ColorStateList tabTextColors(int checkedColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{checkedColor, getResources().getColor(R.color.home_tab_text_normal)});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
