/*
 * Builds, when the class is first loaded, the server addresses the app calls, and keeps them as
 * static strings. A stored "ChangeAdress" value in the "LoginActivity" SharedPreferences picks the
 * environment, and four resolver methods map it to a host or prefix. Each service base is made of
 * a host, a service path and VERSION. Endpoint fields then append their own paths to those bases.
 * Java initializes static fields in textual order, so every field must be declared below anything
 * it reads. If the preference changes later, only new GetBaseUrl calls see it: the fields keep
 * their load-time strings until the class is loaded again.
 */
package com.quanoto.app.home.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanoto.app.home.app.AppContext;

/**
 * 类描述：接口方法
 *
 */
public class InterfaceMethod {
    /**
     * Compile-time constant, so the compiler copies "v1" into every class that reads it. The
     * service bases append it as their last path segment, e.g. "/jyhouse-api/" + VERSION gives
     * "/jyhouse-api/v1". Endpoints that spell "/v1" out literally, such as GET_VCODE and the
     * jypay-jydou addresses, do not follow a change to this value.
     */
    public final static String VERSION = "v1";
    /**
     * The three hosts are picked by the stored "ChangeAdress" value: "1" gives OFFICIAL_IP, "2"
     * gives TEST_IP, "3" gives DEVELOP_IP. These are not final, but reassigning one later does not
     * change URLs already built from it. DEVELOP_IP is read from the Java system property
     * "quanoto.develop_ip" when set, else it keeps the literal below.
     */
    public static String DEVELOP_IP = System.getProperty("quanoto.develop_ip", "https://app.example");
    public static String TEST_IP = "https://app.example";
    public static String OFFICIAL_IP = "https://app.example";

    /**
     * Holds the last "ChangeAdress" value read. Each of the four resolver methods overwrites it
     * before branching, so it reflects whichever of them ran most recently.
     */
    private static String CurrentAddress;

    public static String TFS_SERVER_URL_test = "https://image2.example/v1/tfs/";
    /**
     * Like DEVELOP_IP, this develop image-server prefix can be replaced through the
     * "quanoto.develop_tfs" system property. The property is read once, when this field is
     * initialized.
     */
    public static String TFS_SERVER_URL_develop = System.getProperty("quanoto.develop_tfs", "https://image2.example/v1/tfs/");
    public static String TFS_SERVER_URL_official = "https://image2.example/v1/tfs/";


    public static String TEST_WAP = "https://m.example";
    public static String OFFICIAL_WAP = "https://m.example";
    /**
     * Resolved at class load by getWAP, which needs TEST_WAP and OFFICIAL_WAP to be assigned
     * already: both are non-final, so they would still be null if this line moved above them. The
     * WAP page addresses further down are built from this value, so they are fixed while the class
     * stays loaded.
     */
    public static String BASE_WAP = getWAP();


    /**
     * These are only the candidate collector prefixes. getCobubUrl copies one of them into the
     * final COBUB_URL at load, so reassigning them afterwards does not change it.
     */
    public static String COBUB_URLPREFIX_TEST = "https://app.example/web-data/index.php";
    public static String COBUB_URLPREFIX_DEVELOP = "https://app.example/web-data/index.php";
    public static String COBUB_URLPREFIX_OFFICIAL = "https://app.example/web-data/index.php";


    public static String LOGO = "https://image1.example/v1/tfs/T1SBE_BXLv1RCvBVdK";
    /**
     * Starts empty and is overwritten by GetBaseUrl: "00" for a stored "1", "01" for "2" or "3".
     * For any other stored value GetBaseUrl leaves it untouched, so it stays "" unless an earlier
     * call set it.
     */
    public static String YLMODE = "";


    /**
     * Final, so the collector prefix chosen by getCobubUrl at class load can never be reassigned.
     * A stored "3" yields COBUB_URLPREFIX_DEVELOP.
     */
    public static final String COBUB_URL = getCobubUrl();


    /**
     * Image-server prefix chosen by getFTS at class load. Unlike BASE_WAP, a stored "3" here does
     * select the develop variant.
     */
    public static String TFS_SERVER_URL = getFTS();

    /**
     * Reads "ChangeAdress", defaulting to "1" when the key is absent, and maps "1", "2" and "3" to
     * the official, test and develop image-server prefixes. Any other value, e.g. "4" or "", falls
     * through to the official prefix, as "1" does.
     */
    private static String getFTS() {
        // Runs inside the static initializer, so the context behind AppContext.getInstance() must
        // already be usable when any field of this class is first read. An exception here aborts
        // class initialization, and the class can then no longer be used.
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("LoginActivity", Context.MODE_WORLD_READABLE);
        CurrentAddress = preferences.getString("ChangeAdress", "1");
        // The literal is on the left of equals, so a null from getString fails every test and
        // reaches the default return instead of throwing.
        if ("1".equals(CurrentAddress)) {
            return TFS_SERVER_URL_official;
        } else if ("2".equals(CurrentAddress)) {
            return TFS_SERVER_URL_test;
        } else if ("3".equals(CurrentAddress)) {
            return TFS_SERVER_URL_develop;
        }
        return TFS_SERVER_URL_official;
    }

    /**
     * Only two WAP environments exist. "2" gives TEST_WAP; "1" and any other value give
     * OFFICIAL_WAP. There is no "3" branch, so in develop mode the WAP pages point at OFFICIAL_WAP
     * while the API calls use DEVELOP_IP.
     */
    private static String getWAP() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("LoginActivity", Context.MODE_WORLD_READABLE);
        CurrentAddress = preferences.getString("ChangeAdress", "1");
        if ("1".equals(CurrentAddress)) {
            return OFFICIAL_WAP;
        } else if ("2".equals(CurrentAddress)) {
            return TEST_WAP;
        }
        return OFFICIAL_WAP;
    }


    /**
     * Makes the same three-way choice as getFTS, but over the COBUB_URLPREFIX_* strings. The
     * official prefix is used for "1" and for unknown values.
     */
    private static String getCobubUrl() {
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("LoginActivity", Context.MODE_WORLD_READABLE);
        CurrentAddress = preferences.getString("ChangeAdress", "1");
        if ("1".equals(CurrentAddress)) {
            return COBUB_URLPREFIX_OFFICIAL;
        } else if ("2".equals(CurrentAddress)) {
            return COBUB_URLPREFIX_TEST;
        } else if ("3".equals(CurrentAddress)) {
            return COBUB_URLPREFIX_DEVELOP;
        }
        return COBUB_URLPREFIX_OFFICIAL;
    }


    /**
     * Public, and it rereads the preference on every call. A call after the value changes
     * therefore returns the new host, even though the fields below keep their load-time strings.
     * Besides returning the host, it sets YLMODE as a side effect.
     */
    public static String GetBaseUrl() {
        String baseUrl = "";
        SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("LoginActivity", Context.MODE_WORLD_READABLE);
        // Example: a stored "2" sets YLMODE to "01" and returns TEST_IP, so USER_CENTER_URL
        // becomes TEST_IP + "/user-api/v1".
        CurrentAddress = preferences.getString("ChangeAdress", "1");
        if ("1".equals(CurrentAddress)) {
            // Set on each call, so a later reader of YLMODE sees the mode from the most recent
            // GetBaseUrl call, not necessarily the one from class load.
            YLMODE = "00";
            baseUrl = OFFICIAL_IP;
        } else if ("2".equals(CurrentAddress)) {
            YLMODE = "01";
            baseUrl = TEST_IP;
        } else if ("3".equals(CurrentAddress)) {
            // Develop shares YLMODE "01" with test; only the host differs.
            YLMODE = "01";
            baseUrl = DEVELOP_IP;
        } else {
            // Unknown values end up here and get OFFICIAL_IP without touching YLMODE. The "1"
            // branch, by contrast, also sets YLMODE to "00".
            baseUrl = OFFICIAL_IP;
        }
        return baseUrl;
    }


    /**
     * 类描述：房源接口
     */
    public static String BASE_HOUSE_URL = GetBaseUrl() + "/jyhouse-api/" + VERSION;


    /**
     * Each service base calls GetBaseUrl again, so the preference is read once per base. A field
     * built from another static field must stay below it: otherwise Java still holds null there,
     * and the concatenation would produce a string starting with "null".
     */
    public static String USER_CENTER_URL = GetBaseUrl() + "/user-api/" + VERSION;


    public static String MAGIC_URL = GetBaseUrl() + "/jyshop-magic/" + VERSION;

    public static String DECO_URL = GetBaseUrl() + "/jyshop-deco/" + VERSION;

    public static String APPOINTMENT_URL = GetBaseUrl() + "/jyshop-aptmt/" + VERSION;

    public static String SHOP_SMS_URL = GetBaseUrl() + "/jyshop-sms/" + VERSION;//短信

    /**
     * SHOP_CART_URL serves cart select-all, update, settlement, buy-now and the batch endpoints.
     * Load, add, remove, count, select, cancel and minus go to the "/jycart/" paths under
     * GOODS_URL instead.
     */
    public static String SHOP_CART_URL = GetBaseUrl() + "/jyshop-cart/" + VERSION;//购物车

    public static String SHOP_GOODS_URL = GetBaseUrl() + "/jyshop-goods/" + VERSION;//商品属性

    public static String SHOP_GOODS_URL_NEW = GetBaseUrl() + "/jygoods-api/" + VERSION;//商品属性

    /**
     * ORDER_URL backs only CREATE_ORDER; the other order, return and express endpoints build on
     * NEW_ORDER_URL.
     */
    public static String ORDER_URL = GetBaseUrl() + "/jyorder-api/" + VERSION;//订单

    public static String NEW_ORDER_URL = GetBaseUrl() + "/jyorder-center/" + VERSION;

    /**
     * Mirrors NEW_ORDER_URL on the "/jyorder-seckill/" path. CREATE_ORDER_APPLY and
     * CREATE_ORDER_APPLY_kill append the same "/order/app/pay/" suffix to these two bases.
     */
    public static String NEW_ORDER_URL_kill = GetBaseUrl() + "/jyorder-seckill/" + VERSION;

    public static String COMMENT_URL = GetBaseUrl() + "/jyshop-comment/" + VERSION;//评论

    /**
     * Base of the upgrade service; check_apk_version appends "/version/queryAppVersion" to it.
     */
    public static String COMMENT_UPDATE = GetBaseUrl() + "/common-upgrade/" + VERSION;//app更新接口

    /**
     * COUPON_CENTER backs only COUPON_TAGS. The MARKETING_* coupon endpoints repeat its path by
     * calling GetBaseUrl with a literal "/jysales-api/v1" instead.
     */
    public static String COUPON_CENTER = GetBaseUrl() + "/jysales-api/" + VERSION;//优惠券


    public static String CMS_URL = GetBaseUrl() + "/jycms-api/" + VERSION;//内容管理

    public static String COMMON_CITY = GetBaseUrl() + "/common-city/" + VERSION;

    /**
     * Same service path as SHOP_GOODS_URL_NEW. Endpoints built on either one resolve to host +
     * "/jygoods-api/v1".
     */
    public static String GOODS_URL = GetBaseUrl() + "/jygoods-api/" + VERSION;//新版商城接口

    public static String USER_MANAGE_URL = GetBaseUrl() + "/user-manage/" + VERSION;//用户管理

    /**
     * 类描述：推送消息
     */
    public static String PUSH_URL = GetBaseUrl() + "/common-push/" + VERSION;
    /**
     * Built from PUSH_URL rather than GetBaseUrl, so it must stay below PUSH_URL. With a stored
     * "1" it is OFFICIAL_IP + "/common-push/v1/push".
     */
    public static String PUSH_MESSAGE = PUSH_URL + "/push";

    /**
     * 类描述：工作流
     */
    public static String BASE_WORK_FLOW_URL = GetBaseUrl() + "/quanoto-workflow/" + VERSION;

    /**
     * Second workflow base, on "/quanoto-workflowV2/". APPINTMENT_LIST_NEW, YU_YUE_SERVER_V and
     * YU_YUE_CODE_NEW use it, while orderDetail, APPINTMENT_LIST, USER_FAST_LOGIN and
     * YU_YUE_SERVER_NEW use BASE_WORK_FLOW_URL.
     */
    public static String BASE_WORK_FLOW_URL_NEW = GetBaseUrl() + "/quanoto-workflowV2/" + VERSION;//预约

    /**
     * Cashier base. GET_JIAYUANDOU, GET_CAISHIER, GET_PAYCONFIRM, GET_CHECKREAUST, SEND_SMS_APPLY
     * and CHECK_SEND_SMS_APPLY append to it. SEND_SMS_APPLY ends in "?tradeCode=", so anything
     * appended to it lands in the query string as-is, with no encoding here.
     */
    public static String BASE_JIAYUAN_DOU = GetBaseUrl() + "/jypay-cashier/" + VERSION;

    public static String BASE_GOLDEN = GetBaseUrl() + "/jyhouse-golden/" + VERSION;

    /**
     * Steward-center base, used by PRODUCT_GOLDEN and GET_HOUSE_GOLDEN. getGolden and
     * GET_GOLDEN_WITH_CITY_OR_USER use BASE_GOLDEN instead.
     */
    public static String HOUSE_GOLDEN = GetBaseUrl() + "/jysteward-centerapipre/" + VERSION;


    /**
     * 类描述：新版装修
     */
    public static final String getHomeIndext = DECO_URL + "/shop/decorate/index/INDEX";

    /**
     * 方案商品链接详情
     */
    public static String GOODS_DETAILS_URL = GOODS_URL + "/goods/detail/";


    /**
     * 类描述：加油豆
     */

    public static final String GET_JIAYUANDOU = BASE_JIAYUAN_DOU + "/jydou";
    public static final String GET_CAISHIER = BASE_JIAYUAN_DOU + "/cashier";
    public static final String GET_PAYCONFIRM = BASE_JIAYUAN_DOU + "/payconfirm";
    /**
     * Ends with "/", so a value concatenated onto it becomes the next path segment: appending
     * "abc" gives BASE_JIAYUAN_DOU + "/checkresult/abc".
     */
    public static final String GET_CHECKREAUST = BASE_JIAYUAN_DOU + "/checkresult/";

    /**
     * Declared final but computed from BASE_HOUSE_URL at class load, so it is not a compile-time
     * constant. Readers get the resolved host, not an inlined literal.
     */
    public final static String SHARE_URL = BASE_HOUSE_URL + "/sharehouses"; //分享链接
    public final static String getGolden = BASE_GOLDEN + "/goldencontroller/getgoldenByHousingId"; //获取金牌顾问
    public final static String PRODUCT_GOLDEN = HOUSE_GOLDEN + "/goldenAssign/assignByAddressNew"; //获取新盘金牌顾问
    /**
     * Ends in "/", unlike PRODUCT_GOLDEN, so a further path segment is expected after it.
     */
    public final static String GET_HOUSE_GOLDEN = HOUSE_GOLDEN + "/goldenAssign/getGoldenByHouseId/"; // 获取准确的金牌管家

    /**
     * 类描述：首页
     * 查询新房、二手房、租房列表（筛选+排序）
     */
    public static String new_queryHouseInfo = GOODS_URL + "/xf/list/";

    /**
     * The three listing fields differ only in their "xf", "esf" or "zf" segment under GOODS_URL,
     * and each ends in "/" so one more segment can follow.
     */
    public static String used_queryHouseInfo = GOODS_URL + "/esf/list/";

    public static String rental_queryHouseInfo = GOODS_URL + "/zf/list/";


    /**
     * 首页 -- 筛选条件
     */
    public static String getNewHouseCondition = BASE_HOUSE_URL + "/basicCondition/getNewHouseCondition"; // 查询新房筛选条件
    public static String getSecondHouseCondition = BASE_HOUSE_URL + "/basicCondition/getSecondHouseCondition"; // 查询二手房筛选条件
    public static String getRentalHouseCondition = BASE_HOUSE_URL + "/basicCondition/getRentHouseCondition"; // 查询租房筛选条件
    /**
     * Points at the goods service, while the three condition endpoints above use the house
     * service.
     */
    public static String getHouseCondition = GOODS_URL + "/searchtag"; // 筛选


    /**
     * 二手房房详情js
     */
    public static String commPrice_SecondHandHouseInfo = BASE_HOUSE_URL + "/secondHouse/getSamePriceHouses"; // 查询相同价位
    public static String commDistrict_SecondHandHouseInfo = BASE_HOUSE_URL + "/secondHouse/getSameDistrictHouses"; // 查询相同区域

    //新版同价位来源
    public static String DETAILS_SAME_PRICE_SOURCE = GOODS_URL + "/goods/recommend/";

    //新版户型列表
    public static String DETAILS_HOUSE_TYPE = GOODS_URL + "/goods/houseTypeList/";


    /**
     * 首页 -- 租房列表页
     */
    public static String commPrice_RentalHouseInfo = BASE_HOUSE_URL + "/rentHouse/getSamePriceHouses"; // 查询相同价位
    public static String commDistrict_RentalHouseInfo = BASE_HOUSE_URL + "/rentHouse/getSameDistrictHouses"; // 查询相同区域

    public static String tagType = BASE_HOUSE_URL + "/tag/tags"; //获得标签化类型

    /**
     * 首页 -- 二手房详情
     */
    public static String getSecondHandHouseInfo = SHOP_GOODS_URL_NEW + "/shouse/detail/"; //  详情


    /**
     * 首页 -- 租赁详情
     */
    public static String rental_houseInfo = SHOP_GOODS_URL_NEW + "/rhouse/detail/"; // 租房详情页面信息
    /*
     * 首页 -- 新房详情
	 */
    public static String getNewHouseInfo = BASE_HOUSE_URL + "/newHouse/"; //  详情
    public static String getSamePriceHouses = BASE_HOUSE_URL + "/newHouse/getSamePriceHouses"; // 查询相同价位新房
    public static String getNearHouses = BASE_HOUSE_URL + "/newHouse/getNearHouses"; // 楼盘详情附近新房
    public static String new_houseInfo_dynamic = BASE_HOUSE_URL + "/newHouse/getProjectDynamic"; // 楼盘详情动态


    /**
     * 点赞
     */
    public static final String CLICK_PRAISE = BASE_HOUSE_URL + "/newHouse/projectPraise";

    /**
     * 取消点赞
     */
    public static final String CANCLE_PRAISE = BASE_HOUSE_URL + "/newHouse/projectCancelPraise";

    /**
     * 新房和租房的动态
     */
    public static final String DYNAMIC = BASE_HOUSE_URL + "/new-house/project-dynamic";

    /**
     * 类描述：个人中心
     */
    //apk更新
    public static String check_apk_version = COMMENT_UPDATE + "/version/queryAppVersion";


    /**
     * 类描述：房源交易
     */

    //新盘 已访问楼盘
    public static String myOrderNewHouse = BASE_HOUSE_URL + "/customer/";

    //二手房已访问列表新增方法
    public static String myOrderSecondHandHouse = BASE_HOUSE_URL + "/customer/records";

    //租房已访问列表新增方法
    public static String myOrderRentalHouse = BASE_HOUSE_URL + "/customer/records";

    //    租房已访问详情（兼容新盘和二手房）
    public static String orderDetail = BASE_WORK_FLOW_URL + "/task/query/histask/";

    //    房源交易租房约访新增接口
    public static String APPINTMENT_LIST = BASE_WORK_FLOW_URL + "/orderquery/ordertask/all";

    //    租赁约访列表
    public static String APPINTMENT_LIST_NEW = BASE_WORK_FLOW_URL_NEW + "/orderquery/pageorder/user";
    /**
     * 地图相关
     */

    //新版获得县下所有楼盘
    public static String getMapCountyHouses = SHOP_GOODS_URL_NEW + "/map/NEWHOUSE/9";

    // 查询商圈楼盘
    public static String getMapBizHouses = BASE_HOUSE_URL + "/newHouse/getMapBizHouses";

    // 查询区域楼盘
    public static String getMapDistrictHouses = BASE_HOUSE_URL + "/newHouse/getMapDistrictHouses";

    // 查询小区楼盘
    public static String getHousesByDistrictId = BASE_HOUSE_URL + "/newHouse/getHousesByDistrictId";

    //获得县下所有楼盘
    public static String getCountySecondHouses = SHOP_GOODS_URL_NEW + "/map/SECONDHOUSE/10";

    // 查询商圈楼盘
    public static String getBizSecondHouses = BASE_HOUSE_URL + "/secondHouse/getMapBizHouses";

    // 查询区域楼盘
    public static String getMapDistrictSecondHouses = BASE_HOUSE_URL + "/secondHouse/getMapDistrictHouses";

    // 查询小区楼盘
    public static String getMapSecondHouses = BASE_HOUSE_URL + "/secondHouse/getHousesByDistrictId";


    // 县下所有楼盘租房
    public static String getCountyRentalHouses = SHOP_GOODS_URL_NEW + "/map/RENTHOUSE/11";

    // 查询商圈楼盘租房
    public static String getBizRentalHouses = BASE_HOUSE_URL + "/map/RENTHOUSE/11";

    // 查询区域楼盘租房
    public static String getMapDistrictRentalHouses = BASE_HOUSE_URL + "/rentHouse/getMapDistrictHouses";

    // 查询小区楼盘
    public static String getMapRentalHouses = BASE_HOUSE_URL + "/rentHouse/getHousesByDistrictId";


    /**
     * 类描述：地图找房V2.0
     */
    /**
     * 查询一级区域
     */
    public static String rentalHouseMapCountry = BASE_HOUSE_URL + "/home-common/counties";
    /**
     * 查询二级区域
     */
    public static String rentalHouseMapBusinessAreas = BASE_HOUSE_URL + "/home-common/business-areas";
    /**
     * 查询小区
     */
    public static String rentalHouseMapDistricts = BASE_HOUSE_URL + "/second-hand-house/districts";
    /**
     * 查询小区楼盘
     */
    public static String rentalHouseMapHouseList = BASE_HOUSE_URL + "/rent-house/rental-houses";
    /**
     * 查询小区楼盘（二手房）
     */
    public static String secondHandMapHouseList = BASE_HOUSE_URL + "/second-hand-house/used-houses";
    /**
     * 查询小区楼盘（新房）
     */
    public static String newMapHouseList = BASE_HOUSE_URL + "/new-house/queryHouseInfo-app";

    /**
     * 类描述：用户一键登录
     */
    public static final String USER_FAST_LOGIN = BASE_WORK_FLOW_URL + "/login/fastlogin/";

    /**
     * 类描述：手机登录获取验证码
     */
    public static final String GET_VCODE = GetBaseUrl() + "/common-api/v1/common/vcode/genRandCode/";

    /**
     * 类描述：二手房数据接口
     */
    //区域信息
    public static String get_Informationinformation = BASE_HOUSE_URL + "/second-hand-house/district/information";

    /**
     * 类描述：租房类型
     */
    public static String getRent_type = BASE_HOUSE_URL + "/rent-house/rent-type";
    /**
     * 类描述：租房二级联动
     */
    public static String getRent_twor_type = BASE_HOUSE_URL + "/basic-info/commonData";

    /**************************
     * 房源发布
     *
     ****************************/
    public static String MY_HOUSE = BASE_HOUSE_URL + "/my-center/houses/getPublishList";//房源发布列表
    /**
     * These publish fields sit on BASE_HOUSE_URL. Only the two delete endpoints end in a slash;
     * the rest are complete paths.
     */
    public static String PUBLISH_RENTAL = BASE_HOUSE_URL + "/rent-house/rental-houses-insert-standard";//发布租房数据上传
    public static String PUBLIS_SECOND_HAND = BASE_HOUSE_URL + "/second-hand-house/used-houses-insert-standard";//发布二手房数据上传
    public static String PUBLISH_RENTAL_UPDATA = BASE_HOUSE_URL + "/rent-house/rental-houses-update-standard";//修改租房数据
    public static String PUBLIS_SECOND_HAND__UPDATA = BASE_HOUSE_URL + "/second-hand-house/used-houses-update-standard";//修改二手房数据
    /**
     * Just the "/rent-house" root with no action path. Its second-hand counterpart,
     * PUBLIS_SECOND_HAND_MINE, ends in "/release".
     */
    public static String PUBLISH_RENTAL_MINE = BASE_HOUSE_URL + "/rent-house";//获取租房信息
    public static String PUBLIS_SECOND_HAND_MINE = BASE_HOUSE_URL + "/second-hand-house/release";//获取二手房信息
    public static String UPDATE_MY_SECOND_STATUS = BASE_HOUSE_URL + "/second-hand-house/updateListedStatus";//修改二手房状态
    public static String DELETE_SECOND_HOUSE = BASE_HOUSE_URL + "/second-hand-house/publishDelete/";//删除二手房
    public static String UPDATA_MY_RENT = BASE_HOUSE_URL + "/rent-house/updateListedStatus";//修改租房状态
    public static String DELETE_RENT_HOUSE = BASE_HOUSE_URL + "/rent-house/publishDelete/";//删除租房


    /**
     * 类描述：省市区
     */
    public static String GET_PROVICE = COMMON_CITY + "/province/queryAllProvinces";
    /**
     * The province, city and county lookups build on COMMON_CITY. GET_CITYS and GET_AREAS end in
     * "/" so a path segment can be appended.
     */
    public static String GET_CITYS = COMMON_CITY + "/city/queryCitys/";//根据省 查询 所有 市
    public static String GET_AREAS = COMMON_CITY + "/country/queryCountrysByCityId/";//根据市 查询 所有 区县
    /**
     * The city list comes from the CMS service and the county list on the next line from the house
     * service, not from COMMON_CITY like the rest of this group.
     */
    public static String CITY_LIST_URL = CMS_URL + "/common/info/map/siteCity";
    public static String COUNTRY_LIST_URL = BASE_HOUSE_URL + "/common/getCountys";
    public static String BIZS_LIST_URL = COMMON_CITY + "/district/queryDistrictByCounty/";
    //查询乡镇
    public static String TOWN_LIST_URL = COMMON_CITY + "/xz/getXzsByCountyId/";

    /**
     * 类描述：加装修可服务
     */
    //最新
    public static String GET_MAIN = DECO_URL + "/shop/decorate/index/";
    //更多
    public static String KEEPING_HOUSE_MORE = DECO_URL + "/shop/decorate/jz/";

    //实景图-获取全部图片分类集合
    //参数pageNo：页码，pageSize：每页数据总数，cityId :城市id
    //请求方式get
    public static String GET_PICTURES_LIST = DECO_URL + "/shop/decorate/img/page/";

    //获取图片筛选属性列表
    public static String PICTURES_SELECT_ATTR_LIST = DECO_URL + "/shop/decorate/scr/";

    //实景图-分组从美图(根据图片分类查询该分类下所有的图片信息)
    public static String GET_PICTURES_SHOW_LIST = DECO_URL + "/shop/decorate/img/group/";


    /**
     * 类描述：个人中心接口
     */
    //检查手机号是否使用 是否已经注册
    public static String CHECK_PHONE_REGIST = USER_CENTER_URL + "/authcenter/app/checkRegistByMobile/";


    /**
     * 类描述：预约接口
     */
    //发送验证码 //有cityId
    public static String NEW_SEND_CODE = SHOP_SMS_URL + "/shop/sms/identifyCode/";
    //发送验证吗 无cityId
    public static String COMMON_SEND_CODE = APPOINTMENT_URL + "/shop/sms/identifyCode/";

    ///预约
    public static String YU_YUE_SERVER = APPOINTMENT_URL + "/shop/appointment/add";
    ///预约
    public static String YU_YUE_SERVER_NEW = BASE_WORK_FLOW_URL + "/order/jzyuyue";

    /**
     * The newer booking endpoints use BASE_WORK_FLOW_URL_NEW, "/quanoto-workflowV2/".
     */
    public static String YU_YUE_SERVER_V = BASE_WORK_FLOW_URL_NEW + "/order/yuyue/stateless";

    /**
     * Ends in "/", while YU_YUE_SERVER_V above does not, so here a segment can be appended
     * directly.
     */
    public static String YU_YUE_CODE_NEW = BASE_WORK_FLOW_URL_NEW + "/order/yuyue/sendIdentifyCode/";


    /**
     * 类描述：计算器详情接口
     */
    //获取分类列表
    public static String CALULATOR_CLASSIFY_LIST = MAGIC_URL + "/shop/magic/getShopMagicList/";
    //根据分类获取产品列表
    public static String CACULATOR_PRODUCTS_LIST = MAGIC_URL + "/shop/magic/getGoodsInfoList/";
    //根据分类获取品牌列表
    public static String CACULATOR_BRAND_LIST = MAGIC_URL + "/shop/magic/getGoodsBrandInfoList/";
    //获取设计帮忙产品
    public static String GET_DESIGN_PRODUCT_LIST = DECO_URL + "/shop/decorate/img/group/design/";

    public static String GET_CACULATOR_PRICE_KC = MAGIC_URL + "/shop/price/";
    //获取产品规格属性
    public static String GET_CACULATOR_PRODUCT_RULE = MAGIC_URL + "/shop/magic/getGoodsSpecification/";

    //获得我的金牌管家(有登录获得我的，无登录，根据地区code)
    public static String GET_GOLDEN_MANAGER_WITH_USER = BASE_HOUSE_URL + "/goldenservice/getmygolden";

    //查询客服号码
    public static String GET_GOLDEN_MANAGER_WITH_CITY = BASE_HOUSE_URL + "/goldenservice/contactGoldenBycityId";

    //获取金牌顾问(有登录获得我的，无登录，根据城市)
    public static String GET_GOLDEN_WITH_CITY_OR_USER = BASE_GOLDEN + "/goldencontroller/getgoldenByUserIdAndCityId";

    /**
     * Paged product list on MAGIC_URL. Like each MAGIC_URL endpoint in this group, it ends with
     * "/".
     */
    public static String GET_ALL_PRODUCTS = MAGIC_URL + "/shop/magic/getGoodsInfoListByClassPage/";

    //加入购物车有分类
    public static String ADD_TO_SHOPPINGCART = GOODS_URL + "/jycart/addItem/";

    //多个商品加入购物车
    public static String ADD_TO_SHOPPINGCART_BUYAGAIN = GOODS_URL + "/jycart/batchAddItem/";
    //立即购买加入购物车 该加入购物车为了进入购物车
    public static String DIRECT_PURCHASE = SHOP_CART_URL + "/shop/cart/buyNow/";
    //加载购物车
    public static String LOAD_SHOPPINGCART = GOODS_URL + "/jycart/queryCart";
    //删除购物车
    public static String DELETE_SHOPPINGCART = GOODS_URL + "/jycart/removeItem/";
    //购物车全选
    public static String SHOPPINGCART_SELECT_ALL = SHOP_CART_URL + "/shop/cart/allSelect/";
    //修改购物车商品
    public static String UPDATE_SHOPPINGCART = SHOP_CART_URL + "/shop/cart/goodsUpdate/";
    //结算
    public static String SETTLEMENT_SHOPPINGCART = SHOP_CART_URL + "/shop/cart/calculate/";

    //获取购物车商品数量
    public static String SHOPPINGCART_CONT = GOODS_URL + "/jycart/queryCartSize";
    //我的订单立即购买（可以多个商品）
    public static String BATCH_BUY_NOW = SHOP_CART_URL + "/shop/cart/batchBuyNow/";

    //再次购买(加入购物车)
    public static String BUY_AGAIN = SHOP_CART_URL + "/shop/cart/batchAdd/";

    //再次购买(买了还想买数据拼接) 新链接
    public static String BUY_AGAIN_NEW = NEW_ORDER_URL + "/order/app/appSettlement";

    //全选反选
    public static String SELECT_ITEM = GOODS_URL + "/jycart/selectItem/";

    //全选反选
    public static String CANCEL_ITEM = GOODS_URL + "/jycart/cancelItem/";

    //减商品
    public static String MINUS_ITEM = GOODS_URL + "/jycart/minusItem/";

    ///地址管理
    public static String MANAGE_SHIPPING_ADDRESS = USER_MANAGE_URL + "/address/user/";
    ///地址增删改
    public static String EDIT_ADDRESS = USER_MANAGE_URL + "/address/";


    //生成userCode
    public static String CREATE_USERID = "403";

    //生成订单
    public static String CREATE_ORDER = ORDER_URL + "/shop/app/order/";

    //生成订单 新版
    public static String CREATE_ORDER_APPLY = NEW_ORDER_URL + "/order/app/pay/";

    //生成订单 新版秒杀
    public static String CREATE_ORDER_APPLY_kill = NEW_ORDER_URL_kill + "/order/app/pay/";

    //发送加油豆短信验证码
    public static String SEND_SMS_APPLY = BASE_JIAYUAN_DOU + "/sendvcode?tradeCode=";

    //加油豆验证码 校验短信验证码正确性并返回加油豆
    public static String CHECK_SEND_SMS_APPLY = BASE_JIAYUAN_DOU + "/checkvcode/";


    //生成物流信息
    public static String CREATE_EXPRESS = NEW_ORDER_URL + "/order/app/expressInfo/";
    //生成物流信息 新接口 订单中心
    public static String CREATE_EXPRESS_JD_GuoMei = NEW_ORDER_URL + "/order/app/jd_gome/expressInfo/";

    //查询全部订单
    public static String ORDER_ALL = NEW_ORDER_URL + "/order/app/queryOrderList";

    //订单取消
    public static String ORDER_CANCEL = NEW_ORDER_URL + "/order/app/cancleOrderById/";

    //关联订单
    public static String ORDER_REFERENCE_ORDERID = NEW_ORDER_URL + "/order/app/correlation/";

    //订单详情
    public static String ORDER_DETAIL = NEW_ORDER_URL + "/order/app/queryOrderById/";

    //退货原因
    public static String ORDER_RETURN_REASON = NEW_ORDER_URL + "/shop/app/return/goods";

    //退货订单
    public static String ORDER_RETURNGOODS_LIST = NEW_ORDER_URL + "/shop/app/return/list/";

    //退货单

    public static String ORDER_RETURN_GOODS = NEW_ORDER_URL + "/shop/app/return/apply";

    //退款单
    public static String ORDER_RETURN_MONEY = NEW_ORDER_URL + "/shop/app/return/refund";

    //提交快递信息
    public static String ORDER_RETURN_TRANSPORT = NEW_ORDER_URL + "/shop/app/express/apply/";

    //退单流程
    public static String ORDER_RETURN_FLOW = NEW_ORDER_URL + "/shop/app/return/";


    //评论提交
    public static String ORDER_COMMENT = COMMENT_URL + "/shop/comment/app/goods/addcomments";

    /**
     * 类描述：家电相关接口
     */
    public static final String APPLIANCE_HOME = DECO_URL + "/shop/decorate/index/";//首页信息
    /**
     * The appliance group mixes bases. DECO_URL serves the home and more pages; SHOP_GOODS_URL_NEW
     * serves lists, filters and classes; SHOP_GOODS_URL serves detail and switch; COMMENT_URL
     * serves comments.
     */
    public static final String APPLIANCE_MORE = DECO_URL + "/shop/activity/goods/";//更多
    public static final String APPLIANCE_CLASSIFICATION = SHOP_GOODS_URL_NEW + "/goods/list/";//列表
    /**
     * Same path as APPLIANCE_CLASSIFICATION, with "coupon/" added after it.
     */
    public static final String APPLIANCE_COUPONS_CLASSIFICATION = SHOP_GOODS_URL_NEW + "/goods/list/coupon/";//优惠券商品列表

    public static final String APPLIANCE_SELECTOR_BASE = SHOP_GOODS_URL_NEW + "/searchtag/";//筛选
    public static final String APPLIANCE_DETAILS = SHOP_GOODS_URL + "/shop/goods/detail/";//详情
    public static final String APPLIANCE_COMMENT = COMMENT_URL + "/shop/comment/app/goods/commentlist/";//评论

    /**
     * Same "/showClass" path on the same service as CATEGORY, which leaves off the trailing slash.
     */
    public static final String APPLIANCE_TYPE = SHOP_GOODS_URL_NEW + "/showClass/";//分类

    public static final String APPLIANCE_SWITCH = SHOP_GOODS_URL + "/shop/goods/detail/switch/";//切换

    //家电详情h5链接 新版
    public static final String APPLIANCE_DETAILS_H5 = GOODS_URL + "/goods/view/";

    //魔术（计算器）详情
    public static final String MAGIC_DETAILS_H5 = SHOP_GOODS_URL + "/shop/goods/detail/view/";

    //    相关商品打包列表
    public static final String APPLIANCE_PACKAGES_LIST = GOODS_URL + "/goods/productgroup/";

    //优惠券商品列表
    public static final String APPLIANCE_COUPON_LIST = GOODS_URL + "/goods/coupons/";

    //商品分类
    public static final String CATEGORY = GOODS_URL + "/showClass";


    /**
     *
     * 首页搜索
     *
     */
    public static final String SEARCH_OF_NEWHOUSE = BASE_HOUSE_URL + "/newHouse/search";
    /**
     * The three house searches go to BASE_HOUSE_URL. The two goods searches after them use
     * SHOP_GOODS_URL and differ only in their last segment, "JIADE" or "JIAJU".
     */
    public static final String SEARCH_OF_SECONDHOUSE = BASE_HOUSE_URL + "/secondHouse/search";
    public static final String SEARCH_OF_RENTHOUSE = BASE_HOUSE_URL + "/rentHouse/search";
    public static final String SEARCH_OF_HomeApplicance = SHOP_GOODS_URL + "/shop/search/app/search/JIADE";
    public static final String SEARCH_OF_FURNISH = SHOP_GOODS_URL + "/shop/search/app/search/JIAJU";

    //发布相关
    public static final String PUBLISH_GET_RENT_DETAIL = BASE_HOUSE_URL + "/user-center/rentHouse/releaseEditInfo/";
    /**
     * Resolves to the same "/user-center/house/getPublishHouseCondition" address as
     * PUBLISH_GET_SECOND_BASE.
     */
    public static final String PUBLISH_GET_RENT_BASE = BASE_HOUSE_URL + "/user-center/house/getPublishHouseCondition";
    public static final String PUBLISH_UPDATE_RENT_DATAIL = BASE_HOUSE_URL + "/user-center/rentHouse/updateHouse";
    /**
     * The insert endpoints carry an extra "v2.0" segment after "/user-center/", and the matching
     * update endpoints do not. That segment is separate from VERSION, which BASE_HOUSE_URL already
     * contains.
     */
    public static final String PUBLISH_INSERT_RENT_DATAIL = BASE_HOUSE_URL + "/user-center/v2.0/rentHouse/insertHouse";
    public static final String PUBLISH_DELETE_IMAGE = BASE_HOUSE_URL + "/file-upload/delete";
    public static final String PUBLISH_UPLOAD_IMAGE = BASE_HOUSE_URL + "/file-upload/upload";
    public static final String PUBLISH_GET_SECOND_BASE = BASE_HOUSE_URL + "/user-center/house/getPublishHouseCondition";
    public static final String PUBLISH_UPDATE_SECOND_DATAIL = BASE_HOUSE_URL + "/user-center/secondHouse/updateHouse";
    public static final String PUBLISH_INSERT_SECOND_DATAIL = BASE_HOUSE_URL + "/user-center/v2.0/secondHouse/insertHouse";
    public static final String PUBLISH_GET_SECOND_DETAIL = BASE_HOUSE_URL + "/user-center/secondHouse/releaseEditInfo/";

    /**
     * This group sits under "/user-center/houses/", unlike MY_HOUSE, which uses
     * "/my-center/houses/getPublishList".
     */
    public static final String MINE_PUBLISHED_HOUSE = BASE_HOUSE_URL + "/user-center/houses/getPublishList";
    public static final String MINE_PUBLISHED_HOUSE_DELETE = BASE_HOUSE_URL + "/user-center/houses/deleteHouse";
    public static final String MINE_PUBLISHED_HOUSE_CHANGESTATE = BASE_HOUSE_URL + "/user-center/houses/shelvesHouse";

    public static final String PUBLISH_GET_DISTRICT_INFO = BASE_HOUSE_URL + "/user-center/district/information/";
    public static final String PUBLISH_GET_MESSAGE_CODE = BASE_HOUSE_URL + "/smsHouse/sendVcode";

    /**
     *单点登录
     */
    public static final String EXIT_LOGIN = USER_CENTER_URL + "/authcenter/app/loginOut/";
    /**
     * The single-sign-on paths build on USER_CENTER_URL, except the two vcode lines that call
     * GetBaseUrl directly with a literal "/common-api/v1" path.
     */
    public static final String CHECK_TOKEN = USER_CENTER_URL + "/authcenter/app/token/";
    public static final String UPDATE_SELE_INFO = USER_CENTER_URL + "/authcenter/app/updateUser";
    public static final String ACCOUNT_REGIST = USER_CENTER_URL + "/authcenter/app/addUser";
    /**
     * Same string as GET_VCODE. With a stored "1" it is OFFICIAL_IP +
     * "/common-api/v1/common/vcode/genRandCode/".
     */
    public static final String ACCOUNT_REGIST_GET_CODE = GetBaseUrl() + "/common-api/v1/common/vcode/genRandCode/";
    /**
     * Same address as NEW_ACCOUNT_REGIST_VALID_CODE: both append "/authcenter/app/vcode/" to
     * USER_CENTER_URL.
     */
    public static final String NEW_GET_VCODE = USER_CENTER_URL + "/authcenter/app/vcode/";
    public static final String ACCOUNT_REGIST_VALID_CODE = GetBaseUrl() + "/common-api/v1/common/vcode/checkRandomCode/";
    public static final String NEW_ACCOUNT_REGIST_VALID_CODE = USER_CENTER_URL + "/authcenter/app/vcode/";
    /**
     * Same address as CHECK_PHONE_REGIST: both append "/authcenter/app/checkRegistByMobile/" to
     * USER_CENTER_URL.
     */
    public static final String ACCOUNT_VALID_PHONE = USER_CENTER_URL + "/authcenter/app/checkRegistByMobile/";
    public static final String ACCOUNT_FORGET_PASSWORD = USER_CENTER_URL + "/authcenter/app/resetPswByMobile/";
    public static final String ACCOUNT_CHANGE_PASSWORD = USER_CENTER_URL + "/authcenter/app/updatePswByMobile/";

    /**************************
     * WAP
     ****************************/
    public static final String WAP_HOUSE_DETAIL = BASE_WAP + "/detail-house.html";


    //动态对话框
    public static final String DYNAMIC_H5_DILOG = GetBaseUrl() + "/jyshop-deco/v1/shop/ad/app/selectAdConfig";
    //动态对话框图片
    public static final String DYNAMIC_IMAGE_DILOG = GetBaseUrl() + "/jycms-api/v1/data/info/getDataInfoByLabelApp/";

    //加油豆总信息
    public static final String JY_BEAN_TOTEL_INFO = GetBaseUrl() + "/jypay-jydou/v1/deal/douDetail/";
    //可用加油豆列表
    public static final String JY_FREE_BEAN_LIST = GetBaseUrl() + "/jypay-jydou/v1/deal/availableDonations/";
    //加油豆使用历史
    public static final String JY_FORZEN_BEAN_LIST = GetBaseUrl() + "/jypay-jydou/v1/deal/unavailableDonations/";
    //获取加油豆数量
    public static final String JY_BEAN_VISIT_REGIST_COUNT = GetBaseUrl() + "/quanoto-market/v1/marketcenter/customer/getBeanCounts";
    //加油豆消费列表
    public static final String JY_BEAN_CONSUME_LIST = NEW_ORDER_URL + "/order/app/queryConsumeBeans/";

    //立即购买
    public static final String IMMEDIATELY_PURCHASE = NEW_ORDER_URL + "/order/app/appSettlement";

    //生成新风格订单
    public static final String SUBMIT_ORDER = NEW_ORDER_URL + "/order/app/submitOrder";
    //图片验证码
    public static final String RANDOM_CODE_ORDER = USER_CENTER_URL + "/authcenter/app/randomImage";


    //公共委托
    public static final String ENTRUST_HOUSE = GetBaseUrl() + "/jygoods-api/v1/entrust/add";
    //公共委托手机验证
    public static final String PUBLISH_CODE = GetBaseUrl() + "/jygoods-api/v1/entrust/sendvcode";

    //委托成功回显
    public static final String ENTRUST_LIST = GetBaseUrl() + "/jygoods-api/v1/entrust/list";

    //首页处理的cms列表接口
    public static final String MAIN_DATA_LIST = GetBaseUrl() + "/jycms-api/v1/data/info/getPageDataInfo/";

    //获取委托代替量
    public static final String GET_DESIG_COUNT = GetBaseUrl() + "/jygoods-api/v1/entrust/count/";

    //家居服务管家
    public static final String HOMEFURNISHING_MANAGER = BASE_WAP + "/app/steward/steward.html?isApp=y&resource=1";

    //用户协议
    public static final String USER_AGREEMENT = BASE_WAP + "/build/dist/#/registerpro?source=app";

    //家居管家说明
    public static final String MANAGER_INFO = BASE_WAP + "/app/goldHouseKeeper_H5/index.html";

    //家居资讯
    public static final String HOMEFURNISHING_INFORMATION = BASE_WAP + "/article/fang/";
    //家政故事
    public static final String HOUSEKEEPING_STORY = BASE_WAP + "/jiazheng/userstory.html";

    //装修发现灵感
    public static final String DECORATION_FIND_INSPIRATION = BASE_WAP + "/xiaoguotu/";
    //优惠券说明
    public static final String COUPON_EXPLAIN = BASE_WAP + "/app/popup/jycoupon.html";

    //优惠券标签
    public static final String COUPON_TAGS = COUPON_CENTER + "/coupon/tags/41/1";

    //券中心查询活动关联优惠券
    public final static String MARKETING_QUERY_ACTIVITY_COUPONS = GetBaseUrl() + "/jysales-api/v1/coupon/queryActivityCoupons";
    //查券
    public final static String MARKETING_QUERY_USER_COUPONS_ALL = GetBaseUrl() + "/jysales-api/v1/coupon/queryMemberUserCouponAll";
    // 券中心兑换码兑换
    public final static String MARKETING_BIND_COUPON_BY_CODE = GetBaseUrl() + "/jysales-api/v1/coupon/userBindCouponsByRedemptionCode";
    //券中心领取优惠券
    public final static String MARKETING_GET_COUPON_PROMPTLY = GetBaseUrl() + "/jysales-api/v1/coupon/userBindCoupons";
    //获取优惠券和加油豆
    public final static String MARKETING_GET_COUPON_AND_BEAN = GetBaseUrl() + "/jysales-api/v1/coupon/getUserCouponAndBeanInfo";
    //底部Tab数据
    public static final String INDEX_TAB = GetBaseUrl() + "/jycms-api/v1/data/info/getDataInfoByLabelApp/homeFooterIcon";

    //加载页
    public static final String INDEX_SPLASH = GetBaseUrl() + "/jycms-api/v1/data/info/getDataInfoByLabelApp/androidStartPage";

    //    删除订单
    public static final String DEL_ORDER = NEW_ORDER_URL + "/order/app/deleteOrderById/";

    //    确认收货
    public static final String queren_order = NEW_ORDER_URL + "/order/app/batchReceipt/";

    //猜你喜欢
    public static final String GUESS_LIKE = GOODS_URL + "/goods/recommend/goods/1";

    //    反馈的上传图片
    public static String FEEDBACK_UPLOADIMAGE_URL = GOODS_URL + "/feedback/upload";
    //    反馈文字
    public static String FEEDBACK_CONTENT_URL = GOODS_URL + "/feedback/add";
    /**
     * 退换货
     */
    //商品退货界面
    public static String RENTRN_GOODS_LIST = NEW_ORDER_URL + "/return/app/appReturnEntrance/";
    //退货列表
    public static String RENTRN_ORDER_LIST = NEW_ORDER_URL + "/return/app/appReturnAndRefundOrderProgressQuery/";
    //订单全部数据
    public static String RENTRN_ORDER_ALL = NEW_ORDER_URL + "/return/app/appReturnAndRefundOrderAllQuery/";
    //申请退货
    public static String RENTRN_APPLY_RETURN = NEW_ORDER_URL + "/return/app/appApplyRefund/";
    //提交退货
    public static String RENTRN_APPLY_SUBMIT = NEW_ORDER_URL + "/return/app/appSubmitReturnOrRefundOrder/";
    //退货详情
    public static String RENTRN_ORDER_DETAIL = NEW_ORDER_URL + "/return/app/appReturnOrderDetail/";
    //退款详情
    public static String REFUND_ORDER_DETAIL = NEW_ORDER_URL + "/return/app/appRefundOrderDetail/";
    //    快递编号查询
    public static String EXPRESS_BY_EXPRESS_NUM = NEW_ORDER_URL + "/return/app/appQueryExpressByExpressNum/";
    //    用户取消申请
    public static String RETURN_UPDATE_ORDER = NEW_ORDER_URL + "/return/app/appUpdateReturnOrder/";

    //    退货说明
    public static String RETURNGOODS_NOTE = BASE_WAP + "/app/note/returnGoods.html";
    //    房源委托协议
    public static String PUBLISH_AGREMMENT = BASE_WAP + "/app/note/housingEntrust.html";
    /**
     * 第三方登录
     */
    public static String THIRD_LOGIN = USER_CENTER_URL + "/thirdpart/unionLogin";

    //是否有新注册用户
    public static String NEW_USER_TAKE_ACTIVE = GOODS_URL + "/active915/newUserTakeActive/";
}
