/*
 * Turns a numeric rule and sub-type pair, plus optional strings, into a screen launch from the
 * given Activity. The two shorter jump overloads fill in the trailing arguments (orderId null,
 * select 0, tagId null) and hand off to the full overload. The full overload switches first on
 * rule and then, for rules 1, 2, 3 and 11, on ruleChiledType. Most targets start through
 * AppContext.getInstance().intentJump, some with a Bundle, while a few build an Intent and call
 * startActivity directly. Some branches post EventBusCenter events on the default EventBus before
 * launching, and several check AppContext user info and open LoginActivity when it is null.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.activity.AppliancesChannelActivity;
import com.quanoto.app.home.appliances.activity.AppliancesClassificationActivity;
import com.quanoto.app.home.appliances.activity.GoodsChannelActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.decoration.activity.DecorationCalculatorActivity;
import com.quanoto.app.home.decoration.activity.DecorationMainActivity2;
import com.quanoto.app.home.homefurnishing.activity.HomeFurnishingPublishHouseActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingCommonHousesListActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMainActivity;
import com.quanoto.app.home.homefurnishing.activity.MapActivity;
import com.quanoto.app.home.housekeeping.activity.DecorationOrderHomepageActivity_new;
import com.quanoto.app.home.housekeeping.activity.HouseKeepingMainActivity;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.marketing.activity.GiftCenterActivity;
import com.quanoto.app.home.marketing.activity.MyCouponActivity;
import com.quanoto.app.home.mine.activity.InviteActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.mine.activity.MineJyBeanDetailActivity;
import com.quanoto.app.home.order.activity.ExpressDetailsActivity;
import com.quanoto.app.home.order.activity.OrderActivity;

import de.greenrobot.event.EventBus;

/**
 * Static-only helper with no fields, so each call depends only on its arguments and AppContext's
 * current user info.
 */
public class JumpFowardNewsUtils {

    /**
     * Shortest form for callers with no order, selection or tag: it passes orderId null, select 0
     * and tagId null.
     */
    public static void jump(Activity mContext, int rule, int ruleChiledType, String url, String name,
                            String sku, String groupID, String skuKey, String catId, String magic_type) {
        jump(mContext, rule, ruleChiledType, url, name, sku, groupID, skuKey, catId, magic_type, null, 0, null);
    }

    /**
     * Adds orderId and select but passes tagId as null, so rule 2 sub-types 3 and 4 fail their tag
     * parse and open without the tag id.
     */
    public static void jump(Activity mContext, int rule, int ruleChiledType, String url, String name,
                            String sku, String groupID, String skuKey, String catId, String magic_type, String orderId, int select) {
        jump(mContext, rule, ruleChiledType, url, name, sku, groupID, skuKey, catId, magic_type, orderId, select, null);
    }

    /**
     * Full dispatcher. Arguments the chosen branch does not read are ignored, so callers may pass
     * null for them. An unlisted sub-type inside a handled rule falls to an empty default and
     * launches nothing.
     */
    public static void jump(Activity mContext, int rule, int ruleChiledType, String url, String name,
                            String sku, String groupID, String skuKey, String catId, String magic_type, String orderId, int select, String tagId) {
        switch (rule) {
            case 0: // 首页
                // The event is posted on the default EventBus before the home screen is started;
                // code 19 is passed as is.
                EventBus.getDefault().post(new EventBusCenter(19));
                AppContext.getInstance().intentJump(mContext, HomeMainActivity.class);
                break;
            case 1: // 业务
                switch (ruleChiledType) {
                    case 0: //搜房
                        AppContext.getInstance().intentJump(mContext, HomefurnishingMainActivity.class);
                        break;
                    case 1: //装修
                        AppContext.getInstance().intentJump(mContext, DecorationMainActivity2.class);
                        break;
                    case 2: //家电
                        // Sub-types 2 and 3 open the same channel screen and differ only in the
                        // type string; select is forwarded unchanged, and is 0 from the shortest
                        // overload.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "3");
                        bundle1.putInt("select", select);
                        AppContext.getInstance().intentJump(mContext, AppliancesChannelActivity.class, bundle1);
                        break;
                    case 3: //家具
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "4");
                        bundle.putInt("select", select);
                        AppContext.getInstance().intentJump(mContext, AppliancesChannelActivity.class, bundle);
                        break;
                    case 4: //保洁
                        AppContext.getInstance().intentJump(mContext, HouseKeepingMainActivity.class);
                        break;
                    case 5: //百货
                        // Sub-types 5 and 6 share GoodsChannelActivity and differ only in the type
                        // string.
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("type", "7");
                        bundle2.putInt("select", select);
                        AppContext.getInstance().intentJump(mContext, GoodsChannelActivity.class, bundle2);
                        break;
                    case 6: //母婴
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("type", "6");
                        bundle3.putInt("select", select);
                        AppContext.getInstance().intentJump(mContext, GoodsChannelActivity.class, bundle3);
                        break;
                    // Sub-type 8 sends only type and no select extra; sub-type 7 has no case and
                    // launches nothing.
                    case 8:
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("type", "9");
                        AppContext.getInstance().intentJump(mContext, AppliancesChannelActivity.class, bundle4);
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (ruleChiledType) {
                    // The three house-list sub-types send fixed type and catId pairs, and the
                    // caller's catId argument is not read here.
                    case 0: //出售分类标签
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("type", "0");
                        bundle3.putString("catId", "9");
                        AppContext.getInstance().intentJump(mContext, HomefurnishingCommonHousesListActivity.class, bundle3);
                        break;
                    case 1: //出租分类标签
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("type", "1");
                        bundle4.putString("catId", "10");
                        AppContext.getInstance().intentJump(mContext, HomefurnishingCommonHousesListActivity.class, bundle4);
                        break;
                    case 2: //新房分类标签
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("type", "2");
                        bundle5.putString("catId", "11");
                        AppContext.getInstance().intentJump(mContext, HomefurnishingCommonHousesListActivity.class, bundle5);
                        break;
                    case 3: //文章列表带icon
                        Bundle bundle6 = new Bundle();
                        // Here the caller's catId goes under String_Tag and name under
                        // String_Tag_url.
                        bundle6.putString(Constants.Tag.String_Tag, catId);
                        bundle6.putString(Constants.Tag.String_Tag_url, name);
                        bundle6.putString("viewmode", "1");
                        // tagId is parsed to an int. Null or non-numeric text, such as "12a" or
                        // the null from the shorter overloads, throws, gets logged, and the screen
                        // still opens without Int_Tag_ID.
                        try {
                            bundle6.putInt(Constants.Tag.Int_Tag_ID, Integer.parseInt(tagId));
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                        }
                        AppContext.getInstance().intentJump(mContext, AppliancesClassificationActivity.class, bundle6);
                        break;
                    case 4: //文章列表不带icon
                        Bundle bundle7 = new Bundle();
                        bundle7.putString(Constants.Tag.String_Tag, catId);
                        bundle7.putString(Constants.Tag.String_Tag_url, name);
                        // Same as sub-type 3 except for viewmode "2".
                        bundle7.putString("viewmode", "2");
                        try {
                            bundle7.putInt(Constants.Tag.Int_Tag_ID, Integer.parseInt(tagId));
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                        }
                        AppContext.getInstance().intentJump(mContext, AppliancesClassificationActivity.class, bundle7);
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (ruleChiledType) {
                    case 0: //商品
                        Bundle bundle = new Bundle();
                        // A non-null skuKey wins and only the goods id is sent; otherwise sku and
                        // groupID are both sent, even when null. An empty skuKey still takes the
                        // first branch, because only null is tested.
                        if (skuKey != null){
                            bundle.putString(Constants.Tag.String_Tag_GoodsId, skuKey);
                        }else{
                            bundle.putString(Constants.Tag.String_Tag_SkuId, sku);
                            bundle.putString(Constants.Tag.String_Tag_GroupId, groupID);
                        }
                        AppContext.getInstance().intentJump(mContext, ProductDetailsActivity.class, bundle);
                        break;
                    case 1: //计算器
                        // A null or empty magic_type launches nothing at all.
                        if (!TextUtils.isEmpty(magic_type)) {
                            Bundle bundle_magic_type = new Bundle();
                            bundle_magic_type.putString("magic_type", magic_type);
                            AppContext.getInstance().intentJump(mContext, DecorationCalculatorActivity.class, bundle_magic_type);
                        }
                        break;
                    case 2: // 京豆明细界面
                        // Login gate: with no user info, the login screen opens in place of the
                        // requested one.
                        if (AppContext.getInstance().getUserInfo() != null) {
                            AppContext.getInstance().intentJump(mContext, MineJyBeanDetailActivity.class);
                        } else {
                            AppContext.getInstance().intentJump(mContext, LoginActivity.class);
                        }
                        break;
                    case 3://快递详情
                        if (AppContext.getInstance().getUserInfo() != null) {
                            // Launched through the target's own static invoe with orderId, which
                            // is null when a caller used the shortest overload.
                            ExpressDetailsActivity.invoe(mContext,orderId);
                        } else {
                            AppContext.getInstance().intentJump(mContext, LoginActivity.class);
                        }
                        break;
                    default:
                        break;
                }
                break;

            case 4: //打开活动页面
                // sku, groupID and name are forwarded as skuId, groupId and titleName; a null
                // argument is stored as a null extra.
                Bundle bundle = new Bundle();
                bundle.putString("skuId", sku);
                bundle.putString("groupId", groupID);
                bundle.putString("titleName", name);
                AppContext.getInstance().intentJump(mContext, DecorationOrderHomepageActivity_new.class, bundle);
                break;
            case 5: //跳我的订单列表
                // Posts code 22, then starts OrderActivity with a plain Intent rather than through
                // intentJump.
                EventBus.getDefault().post(new EventBusCenter(22));
                Intent intent = new Intent(mContext, OrderActivity.class);
                mContext.startActivity(intent);
                break;
            case 6: //H5页面
                Bundle b = new Bundle();
                // url goes under String_Tag and name under String_Tag_Another. Rule 11 sub-type 2
                // re-enters here with a null name.
                b.putString(Constants.Tag.String_Tag, url);
                b.putString(Constants.Tag.String_Tag_Another, name);
                AppContext.getInstance().intentJump(mContext, MainH5Actvity.class, b);
                break;
            case 7: // 首页
                // Two events, 21 and then 16, are posted in that order before the launch.
                EventBus.getDefault().post(new EventBusCenter(21));
                EventBus.getDefault().post(new EventBusCenter(16));
                AppContext.getInstance().intentJump(mContext, HomeMainActivity.class);
                break;
            case 8: // 发表出售
                Intent intent1 = new Intent(mContext, HomeFurnishingPublishHouseActivity.class);
                // Rules 8 and 9 open the same publish screen and differ only in the type extra,
                // "2" here and "1" below.
                intent1.putExtra("type", "2");
                mContext.startActivity(intent1);
                break;
            case 9: // 发表出租
                Intent intent2 = new Intent(mContext, HomeFurnishingPublishHouseActivity.class);
                intent2.putExtra("type", "1");
                mContext.startActivity(intent2);
                break;
            case 10: // 分享邀请有礼
                // Same login gate as rule 3, but both targets are started with startActivity
                // directly.
                if (AppContext.getInstance().getUserInfo() != null) {
                    mContext.startActivity(new Intent(mContext, InviteActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case 11:
                switch (ruleChiledType) {
                    case 0: //跳转积分礼包商店
                        AppContext.getInstance().intentJump(mContext, GiftCenterActivity.class);
                        break;
                    case 1:// 跳转我的优惠券
                        if (AppContext.getInstance().getUserInfo() != null) {
                            mContext.startActivity(new Intent(mContext, MyCouponActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                        break;
                    case 2://打开外部链接
                        //如果未安装第三方APP，则以H5形式打开
                        if (!SchemeToJumpUtils.getInstance().startApp(mContext, name+"://")) {
                            jump(mContext, 6, -1, url, null, null, null, null, null, null, null, -1, null);
                        }
                        break;
                    case 3:
                        //地图
                        AppContext.getInstance().intentJump(mContext, MapActivity.class);
                        break;
                    default:
                        break;
                }
                break;
            // -1 is an explicit no-op.
            case -1:
                break;
            default:
                // Any other rule launches nothing and only calls UIUtil.setGoActivityAnim on the
                // context.
                UIUtil.setGoActivityAnim(mContext);
                break;

        }
    }
}
