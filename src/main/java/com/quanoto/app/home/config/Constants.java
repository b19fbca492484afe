/*
 * Gathers the app's shared fixed values into one outer class and several static nested classes,
 * with no methods, so nothing runs beyond static field initialisation. The outer class holds
 * response codes, keys for city selection and login state, and a separator. The nested classes
 * hold return-goods status and step codes, address type codes, integer codes plus string keys
 * under Tag, popup ad slot ids, and Cobub page and event names. Callers compare their own data
 * against these values, so changing a value changes what every caller matches. Fields declared
 * without final are not compile-time constants and cannot serve as switch case labels.
 */
package com.quanoto.app.home.config;

/**
 * Every member, nested classes included, is static, so values are read as Constants.X or
 * Constants.Tag.X with no instance of the class.
 */
public class Constants {

	/**
	 * Both codes are strings, so a status checked against them must be a String compared with
	 * equals; an int 0 or 200 never equals these values.
	 */
	public static String RESULT_OK = "0";
	public static String RESPONSE_OK = "200";
	public static String UI_REFRESH_ACTION = "UI_REFRESH";
	/**
	 * The key's text is identical to its field name, unlike several keys in Tag whose text differs
	 * from the name.
	 */
	public static String IS_LOGIN = "IS_LOGIN";

	/**
	 * Shares the value 1 with Tag.User_Refresh, so a receiver can tell the two apart only by where
	 * the number came from.
	 */
	public static int REFRESH_UI = 1;
	
	/**
	 * Holds the middle dot character U+00B7, not an ASCII period; the file must be compiled with
	 * the encoding it was saved in, or this literal becomes other characters.
	 */
	public static String DOT = "·";
	public static String NoticeSound = "NoticeSound";
	
	//跳转的地址
	public static String JUMP_EXTRA = "jump_extra"; 
	public static String SELECTED_CITY_ID = "selected_city_id";
	public static String SELECTED_CITY_NAME = "selected_city_name";
	
	//默认的城市ID
	public static String DEFAULT_CITYID = "110100000";
		
	//退货管理状态
	public static class BackGoodsStatus {
		
		/**
		 * Codes climb by tens, 10 to 40, while failures are negative, so a sign check separates
		 * them: a status of -20 is below zero and falls in the failure group, while 30 is above
		 * zero and is not a failure.
		 */
		public static final int APPLY_CHECKING = 10; //申请审核中
		public static final int APPLY_PASSED = 20; //申请审核 通过
		public static final int RETURNING_GOODS = 30; //退货中
		public static final int RETURN_MONEY_SUCCESS = 40; //退款成功
		
		/**
		 * New failure codes need to stay negative; a value such as 50 would be taken as a further
		 * non-failure status by any check that relies on the sign.
		 */
		public static final int RETURN_GOODS_FAIL = -10; //退货失败
		public static final int RETURN_MONEY_FAIL = -20; //退款失败
	}
	
	//退货流程
	public static class BackGoodsProcess {
		
		/**
		 * The four steps are numbered 1 to 4 without gaps, so a later step always compares greater
		 * than an earlier one. This is a separate scale from the status codes above and does not
		 * line up with them by multiplying by ten: the apply-check step is 2, while the checking
		 * status is 10.
		 */
		public static final int PROCESS_APPLY = 1; //申请
		public static final int PROCESS_APPLY_CHECK = 2; //申请审核
		public static final int PROCESS_BACK_GOODS = 3; //退货
		public static final int PROCESS_BACK_MONEY = 4; //退款
	}
	
	/**
	 * The type codes are the strings "1" and "2", not ints, so they match only string values.
	 */
	public static class BackGoodsAddressType {
		
		public static final String GOODS_ADDRESS_TYPE = "1"; //退货地址
		public static final String INVOICE_ADDRESS_TYPE = "2"; //退发票地址
	}
	
	/**
	 * Holds two kinds of members: int codes, not declared in numeric order, and String keys whose
	 * text, not the field name, is what has to match.
	 */
	public static class Tag {
		/**
		 * Before adding an int code, check every value in this class. The int codes already take 1
		 * to 9, 16 to 25, 32 to 41, 48, 50 to 57 and 64 to 71, so a new code outside those ranges
		 * avoids a clash.
		 */
		public static final int HOUSE_TYPE_SUCCESS = 41;
		public static final int HOUSE_TYPE_FAIL = 48;
		public static final int UPDATE_TAB = 55;
		public static final int UPDATE_STOCK = 56;
		public static final int UPDATE_BLONGTYPE = 57;

		public static final int SHOW_MY_ORDER = 22;
		public static final int REFRESH_CHAT = 24;
		public static final int REFRESH_GOODSDETAILS = 25;
		public static final int SHOW_YUYUE_ORDER = 16;  //我的预约确认页面
		public static final int UPDATE_ORDER_TITLE = 20;
		public static final int SHOW_INDEX = 19;
		public static final int REFRESH_CONVERSATION = 23;
		public static final int REFRESH_APPINTMENT_LIST = 21;
		public static final int BUY_RIGHTNOW = 39;
		public static final int CHANGE_TAB = 40;
		public static final int CONNECT_GOLDEN_MANAGER = 50; //连线金牌管家
		public static final int SAME_PRICE_DEMISS = 51; //比价升级弹框
		public static final int SHOW_915 = 52;//直接购买更新弹框
		public static final int BUY_NOW = 53;//立即购买
		public static final int BUY_NOW_REFRESH = 54;//更新弹框数据
		public static final int ADD_CART = 38;	//添加到购物车
		
		public static final int CHANGE_APARTMENT = 36;
		public static final int CHANGE_PASSWORD_SUCCESS = 35;//修改密码成功后关闭当前页面
		public static final int REFRESH_DETAILS = 37;
		public static final int REGIST_SUCCESS = 34;
		public static final int REFRESH_CHOSEDTAGS = 34;
		public static final int HIDE_CHECK_CODE = 33;
		public static final int SHOW_CHECK_CODE = 32;

		//显示登录的页面
		public static final int LOGIN_FAILURE = 64;
		/**
		 * Values 64 to 71 run without a gap from LOGIN_FAILURE to HOUSE_ORDER, so the next free
		 * number after this block is 72.
		 */
		public static final int EDIT_ADDRESS = 65 ;
		public static final int SHOW_H5DIALOG = 66 ;
		public static final int SHOW_DIFF_LOCATION_DIALOG = 67 ;
		public static final int UPDATE_SLOGAN = 68;
		public static final int UPDATE_INDUSTRYID = 69;
		public static final int UPDATE_RETURN_LIST = 70;
		public static final int HOUSE_ORDER = 71;
		/**
		 * Key text is what must match on both sides, not the field name. String_Tag_url holds
		 * "String_Tag_Two" and String_Tag_Another holds "String_Tag_Ano", so code that types a
		 * literal copied from a field's name, instead of using the field, gets a different key.
		 */
		public static String String_Tag = "String_Tag";
		public static String String_Tag_Three = "String_Tag_Three";
		public static String String_Tag_Another = "String_Tag_Ano";
		public static String String_Tag_url = "String_Tag_Two";

		public static String String_Tag_SkuId = "String_Tag_SkuId";
		public static String String_Tag_GroupId = "String_Tag_GroupId";
		public static String String_Tag_GoodsId = "String_Tag_GoodsId";
		
		public static String String_Tag_gcid = "String_Tag_Three";
		/**
		 * Unlike its neighbours, this key's text is the short lower-camel "returnId", with no
		 * String_Tag prefix.
		 */
		public static String STRING_TAG_RETURNID = "returnId";
		public static String INT_TAG_RETURNTYPE = "INT_TAG_RETURNTYPE";
		/**
		 * Int_Tag_ID holds "Int_Tag_Id", ending in a lowercase d, so the literal differs from the
		 * field name in case, and String.equals compares case-sensitively.
		 */
		public static String Int_Tag = "Int_Tag";
		public static String Int_Tag_ID = "Int_Tag_Id";
		public static String Object = "Object";
		/**
		 * The only final String key in Tag, so it alone is a compile-time constant usable as a
		 * case label in a switch on a String.
		 */
		public static final String Boolean_Tag = "Boolean_Tag";
		//userRefresh
		public static int User_Refresh = 1;
		//userLogout
		public static int User_Logout = 2;
		//cityChange
		public static int Change_City= 3;
		//sendIMMessage
		public static int Send_IM_Message = 4;
		//refresh cart count
		public static int Refresh_Cart_Count = 5;
		//dialog dismiss
		public static int Dialog_Demiss = 6;

		/**
		 * These plain int codes run 1 to 9, then jump to 17 and 18. Purchase_Dilog_Demiss and
		 * Refresh_Cart are final because switch statements use them as case labels.
		 */
		public static int Buy_Rightnow = 7;
		public static int Dialog_Show = 8;
		public static final int Purchase_Dilog_Demiss = 9;
		public static final int Refresh_Cart = 17;
		/**
		 * Reload_Cart (18) and Refresh_Cart (17) are separate codes, so a handler that matches one
		 * does not catch the other; Reload_Cart lacks final and cannot be a case label.
		 */
		public static int Reload_Cart = 18;
	}

	/**
	 * 弹窗广告位标识
	 */
	public static class PopupAds{
		//首页弹窗
		public static final String P_INDEX = "popAds01";
		/**
		 * Slot ids count from popAds01 to popAds28 in declaration order with no gap and no repeat,
		 * so the next unused id in this run is popAds29.
		 */
		public static final String P_HS_INDEX =	"popAds02";
		public static final String P_HS_NEWHOUS_LIST = "popAds03";
		public static final String P_HS_NEWHOUS_DETAIL = "popAds04";
		public static final String P_HS_SECONDHOUS_LIST = "popAds05";
		public static final String P_HS_SECONDHOUS_DETAIL = "popAds06";
		public static final String P_HS_RENTHOUS_LIST = "popAds07";
		public static final String P_HS_RENTHOUS_DETAIL = "popAds08";
		public static final String P_HS_NEWHOUS_MAP = "popAds09";
		public static final String P_HS_SECONDHOUS_MAP = "popAds10";
		public static final String P_HS_RENTHOUS_MAP = "popAds11";
		
		public static final String P_HD_INDEX = "popAds12";
		public static final String P_HD_MAGIC = "popAds13";
		public static final String P_HA_INDEX = "popAds14";
		public static final String P_HA_CLASSIFY = "popAds15";
		public static final String P_HA_CLASSIFY_LIST = "popAds16";
		public static final String P_HA_FURNITURE_DETAIL = "popAds17";
		public static final String P_HF_INDEX = "popAds18";
		public static final String P_HF_CLASSIFY = "popAds19";
		public static final String P_HF_CLASSIFY_LIST = "popAds20";
		public static final String P_HF_DETAIL = "popAds21";
		public static final String P_HK_INDEX = "popAds22";
		public static final String P_ME_INFO = "popAds23";
		public static final String P_ME_SALE = "popAds24";
		public static final String P_ME_RENT = "popAds25";
		public static final String P_ME_DELEGATE = "popAds26";//委托
		public static final String P_YUYUE_LIST = "popAds27";//我的预约
		/**
		 * The numbered run ends here; the feedback entry after it uses a plain name instead of the
		 * popAdsNN form.
		 */
		public static final String P_ORDER_LIST = "popAds28";//我的订单

		//意见反馈标题
		public static final String P_ME_FEEDBACKTIPCOPY = "FeedbackTipcopy";
	}



	/**
	 * Cobub统计页面名
	 */
	public static class CobubPageName {
		
		/** 首页 */
		public static final String JYW_HOME_PAGE = "A_SY";
		
		/** JH频道页 */
		public static final String JYW_JH_CHANNEL_PAGE = "A_JH_PD";
		
		/** JJ频道页 */
		public static final String JYW_JJ_CHANNEL_PAGE = "A_JJ_PD";
		
		/** JJ列表页-二手房 */
		public static final String JYW_JJER_LIST_PAGE = "A_JJ_LB_S";		
		
		/** JJ列表页-新房 */
		public static final String JYW_JJXF_LIST_PAGE = "A_JJ_LB_W";	
		
		/** JJ列表页-租房 */
		public static final String JYW_JJZF_LIST_PAGE = "A_JJ_LB_R";
		
		/** JD频道页 */
		public static final String JYW_JD_CHANNEL_PAGE = "A_JD_PD";
		
		/** JU频道页 */
		public static final String JYW_JU_CHANNEL_PAGE = "A_JU_PD";
		
		/** JZ频道页 */
		public static final String JYW_JZ_CHANNEL_PAGE = "A_JZ_PD";
		
		/** 新房-列表页 */
		public static final String A_XF_LB = "A_XF_LB";
		
		/** 二手房-列表页 */
		public static final String A_EF_LB = "A_EF_LB";
		
		/** 租房 */
		public static final String A_ZF_LB = "A_ZF_LB";
		
		/** 邦盘 */
		public static final String A_BP_LB = "A_BP_LB";
		
		/** 新房-详情页 */
		public static final String A_XF_XQ = "A_XF_XQ";
		
		/** 二手房-详情页 */
		public static final String A_EF_XQ = "A_EF_XQ";
		
		/**租房-详情页*/
		public static final String A_CZF_XQ = "A_CZF_XQ";
		
		/** 邦盘-详情页 */
		public static final String A_BP_XQ = "A_BP_XQ";
		
		/** 注册页 */
		public static final String A_SY_ZHUCE_PAGE_0002 = "A_SY_ZHUCE_PAGE_0002";
		
		/** 注册页 */
		public static final String A_SY_ZHUCE_PAGE_0003 = "A_SY_ZHUCE_PAGE_0003";
		
		/** 登录页 */
		public static final String A_SY_DENGLU_PAGE_0001 = "A_SY_DENGLU_PAGE_0001";
		
		/** 找回密码页 */
		public static final String A_SY_ZHAOHUI_PAGE_0004 = "A_SY_ZHAOHUI_PAGE_0004";
		
		/** 找回密码页 */
		public static final String A_SY_ZHAOHUI_PAGE_0005 = "A_SY_ZHAOHUI_PAGE_0005";
		
		/** 邀请好友页 */
		public static final String A_YQHY_PAGE_0001 = "A_YQHY_PAGE_0001";
		
		/** 分享页 */
		public static final String A_FX_PAGE_0002 = "A_FX_PAGE_0002";
	}

	/**
	 * Event ids are the string values, not the field names. Most values match their names, but the
	 * HOME_ group further down maps descriptive names onto ids that start with SY_, so search by
	 * value when tracing an id back to its field.
	 */
	public static class CobubEvent {
		
		//金管家
		public static final String AN_JGJ_0001 = "AN_JGJ_0001";
		public static final String AN_JGJ_Y_0003 = "AN_JGJ_Y_0003";

		//邦盘-列表页
		public static final String A_BP_LB_AN_1_0001 = "A_BP_LB_AN_1_0001";
		/**
		 * Within each page group the trailing digits mostly rise in declaration order, while the
		 * middle number groups several entries together. Nothing in this class gives those numbers
		 * a meaning, so a new id has to be copied exactly rather than derived from its neighbours.
		 */
		public static final String A_BP_LB_AN_2_0002 = "A_BP_LB_AN_2_0002";
		public static final String A_BP_LB_AN_3_0003 = "A_BP_LB_AN_3_0003";
		public static final String A_BP_LB_AN_3_0004 = "A_BP_LB_AN_3_0004";
		public static final String A_BP_LB_AN_3_0005 = "A_BP_LB_AN_3_0005";
		public static final String A_BP_LB_AN_3_0006 = "A_BP_LB_AN_3_0006";
		public static final String A_BP_LB_AN_4_0007 = "A_BP_LB_AN_4_0007";
		public static final String A_BP_LB_AN_4_0008 = "A_BP_LB_AN_4_0008";
		
		//邦盘列表页页面访问
		public static final String A_BP_LB_PAGE_0001 = "A_BP_LB_PAGE_0001";
		
		//邦盘-详情页
		public static final String A_BP_XQ_AN_1_0002 = "A_BP_XQ_AN_1_0002";
		public static final String A_BP_XQ_AN_1_0003 = "A_BP_XQ_AN_1_0003";
		public static final String A_BP_XQ_AN_1_0004 = "A_BP_XQ_AN_1_0004";
		public static final String A_BP_XQ_AN_2_0005 = "A_BP_XQ_AN_2_0005";
		public static final String A_BP_XQ_AN_2_0006 = "A_BP_XQ_AN_2_0006";
		public static final String A_BP_XQ_AN_2_0007 = "A_BP_XQ_AN_2_0007";
		public static final String A_BP_XQ_AN_3_0008 = "A_BP_XQ_AN_3_0008";
		public static final String A_BP_XQ_AN_3_0009 = "A_BP_XQ_AN_3_0009";
		public static final String A_BP_XQ_AN_3_0010 = "A_BP_XQ_AN_3_0010";
		public static final String A_BP_XQ_AN_3_0011 = "A_BP_XQ_AN_3_0011";
		public static final String A_BP_XQ_AN_4_0012 = "A_BP_XQ_AN_4_0012";
		public static final String A_BP_XQ_AN_5_0013 = "A_BP_XQ_AN_5_0013";
		public static final String A_BP_XQ_AN_5_0014 = "A_BP_XQ_AN_5_0014";
		public static final String A_BP_XQ_AN_5_0015 = "A_BP_XQ_AN_5_0015";
		
		//邦盘详情页页面访问
		public static final String A_BP_XQ_PAGE_PV_0001 = "A_BP_XQ_PAGE_PV_0001";
		
		//JD频道页
		public static final String JD_PD_AN_0021 = "JD_PD_AN_0021";
		public static final String JD_PD_AN_0022 = "JD_PD_AN_0022";
		public static final String JD_PD_AN_0023 = "JD_PD_AN_0023";
		public static final String JD_PD_AN_0024 = "JD_PD_AN_0024";
		public static final String JD_PD_AN_0025 = "JD_PD_AN_0025";
		public static final String JD_PD_AN_0026 = "JD_PD_AN_0026";
		public static final String JD_PD_PV_0019 = "JD_PD_PV_0019";
		public static final String JD_PD_RC_0020 = "JD_PD_RC_0020";
		
		//JZ频道页
		public static final String JZ_PD_PV_0020 = "JZ_PD_PV_0020";
		/**
		 * The JZ group has only PV and RC ids, two of each, and no AN ids.
		 */
		public static final String JZ_PD_PV_0027 = "JZ_PD_PV_0027";
		public static final String JZ_PD_RC_0028 = "JZ_PD_RC_0028";
		public static final String JZ_PD_RC_0033 = "JZ_PD_RC_0033";
		
		//JU频道页
		public static final String JU_PD_AN_0021 = "JU_PD_AN_0021";
		/**
		 * Mirrors the JD group apart from the JD or JU prefix: the same AN suffixes 0021 to 0026,
		 * PV 0019 and RC 0020.
		 */
		public static final String JU_PD_AN_0022 = "JU_PD_AN_0022";
		public static final String JU_PD_AN_0023 = "JU_PD_AN_0023";
		public static final String JU_PD_AN_0024 = "JU_PD_AN_0024";
		public static final String JU_PD_AN_0025 = "JU_PD_AN_0025";
		public static final String JU_PD_AN_0026 = "JU_PD_AN_0026";
		public static final String JU_PD_PV_0019 = "JU_PD_PV_0019";
		public static final String JU_PD_RC_0020 = "JU_PD_RC_0020";
		
		//JH频道页
		public static final String	JH_PD_AN_0003 = "JH_PD_AN_0003";
		/**
		 * Across AN, PV and RC, the JH suffixes fill 0001 to 0015 except 0009: PV takes 0001 and
		 * 0014, RC takes 0002 and 0015, and AN covers 0003 to 0008 and 0010 to 0013.
		 */
		public static final String JH_PD_AN_0004 = "JH_PD_AN_0004";
		public static final String JH_PD_AN_0005 = "JH_PD_AN_0005";
		public static final String JH_PD_AN_0006 = "JH_PD_AN_0006";
		public static final String JH_PD_AN_0007 = "JH_PD_AN_0007";
		public static final String JH_PD_AN_0008 = "JH_PD_AN_0008";
		public static final String JH_PD_AN_0010 = "JH_PD_AN_0010";
		public static final String JH_PD_AN_0011 = "JH_PD_AN_0011";
		public static final String JH_PD_AN_0012 = "JH_PD_AN_0012";
		public static final String	JH_PD_AN_0013 = "JH_PD_AN_0013";
		public static final String JH_PD_PV_0001	= "JH_PD_PV_0001";
		public static final String JH_PD_PV_0014 = "JH_PD_PV_0014";
		public static final String JH_PD_RC_0002	= "JH_PD_RC_0002";
		public static final String JH_PD_RC_0015	= "JH_PD_RC_0015";
		
		/**
		 * A single id outside any commented group; its value equals its name.
		 */
		public static final String A_ZTJGJ_0000_AN_1_001 = "A_ZTJGJ_0000_AN_1_001";

		//分享
		public static final String A_FX_AN_2_0001 = "A_FX_AN_2_0001";
		/**
		 * Share ids: two AN ids and five QD ids, the QD ones numbered 0001 to 0005 under the same
		 * middle 1.
		 */
		public static final String A_FX_AN_3_0001 = "A_FX_AN_3_0001";
		public static final String A_FX_QD_1_0001 = "A_FX_QD_1_0001";
		public static final String A_FX_QD_1_0002 = "A_FX_QD_1_0002";
		public static final String A_FX_QD_1_0003 = "A_FX_QD_1_0003";
		public static final String A_FX_QD_1_0004 = "A_FX_QD_1_0004";
		public static final String A_FX_QD_1_0005 = "A_FX_QD_1_0005";

		//新房-列表页
		public static final String A_XF_LB_AN_1_0001 = "A_XF_LB_AN_1_0001";
		public static final String A_XF_LB_AN_2_0002 = "A_XF_LB_AN_2_0002";
		public static final String A_XF_LB_AN_2_0003 = "A_XF_LB_AN_2_0003";
		
		public static final String A_XF_LB_AN_2_0004 = "A_XF_LB_AN_2_0004";
		
		public static final String A_XF_LB_AN_2_0005 = "A_XF_LB_AN_2_0005";
		public static final String A_XF_LB_AN_3_0006 = "A_XF_LB_AN_2_0006";
		public static final String A_XF_LB_PV_PAGE_0001 = "A_XF_LB_PV_PAGE_0001";
		//二手房-列表页
		public static final String A_EF_LB_AN_1_0001 = "A_EF_LB_AN_1_0001";
		public static final String A_EF_LB_AN_2_0002 = "A_EF_LB_AN_2_0002";
		public static final String A_EF_LB_AN_2_0003 = "A_EF_LB_AN_2_0003";
		
		public static final String A_EF_LB_AN_2_0004 = "A_EF_LB_AN_2_0004";
		
		public static final String A_EF_LB_AN_2_0005 = "A_EF_LB_AN_2_0005";
		public static final String A_EF_LB_AN_3_0006 = "A_EF_LB_AN_2_0006";
		public static final String A_EF_LB_PAGE_PV_0001 = "A_EF_LB_PAGE_PV_0001";
		//租房-列表页
		public static final String A_ZF_LB_AN_1_0001 = "A_ZF_LB_AN_1_0001";
		public static final String A_ZF_LB_AN_2_0002 = "A_ZF_LB_AN_2_0002";
		public static final String A_ZF_LB_AN_2_0003 = "A_ZF_LB_AN_2_0003";
		
		public static final String A_ZF_LB_AN_2_0004 = "A_ZF_LB_AN_2_0004";
		
		public static final String A_ZF_LB_AN_2_0005 = "A_ZF_LB_AN_2_0005";		
		public static final String A_ZF_LB_AN_3_0006 = "A_ZF_LB_AN_2_0006";
		public static final String A_ZF_LB_PAGE_PV_0001 = "A_ZF_LB_PAGE_PV_0001";	
		//新房-详情页
		public static final String A_XF_XQ_AN_1_0002 = "A_XF_XQ_AN_1_0002";
		public static final String A_XF_XQ_AN_1_0003 = "A_XF_XQ_AN_1_0003";
		public static final String A_XF_XQ_AN_1_0004 = "A_XF_XQ_AN_1_0004";
		public static final String A_XF_XQ_AN_1_0005 = "A_XF_XQ_AN_1_0005";
		public static final String A_XF_XQ_AN_1_0006 = "A_XF_XQ_AN_1_0006";
		public static final String A_XF_XQ_AN_1_0007 = "A_XF_XQ_AN_1_0007";
		public static final String A_XF_XQ_AN_2_0008_1 = "A_XF_XQ_AN_2_0008_1";
		public static final String A_XF_XQ_AN_3_0009 = "A_XF_XQ_AN_3_0009";
		public static final String A_XF_XQ_AN_4_0010 = "A_XF_XQ_AN_4_0010";
		public static final String A_XF_XQ_AN_5_0012 = "A_XF_XQ_AN_5_0012";
		public static final String A_XF_XQ_AN_5_0017 = "A_XF_XQ_AN_5_0017";
		public static final String A_XF_XQ_AN_6_0013 = "A_XF_XQ_AN_6_0013";
		public static final String A_XF_XQ_AN_7_0014 = "A_XF_XQ_AN_7_0014";
		public static final String A_XF_XQ_AN_8_0015 = "A_XF_XQ_AN_8_0015";
		public static final String A_XF_XQ_AN_9_0016 = "A_XF_XQ_AN_9_0016";
		public static final String A_XF_XQ_PAGE_PV_0001 = "A_XF_XQ_PAGE_PV_0001";
		//二手房-详情页
		public static final String A_ESF_XQ_AN_1_0002 = "A_ESF_XQ_AN_1_0002";
		/**
		 * The field names ending _AN_8_0013 and _AN_9_0014 repeat the final digits of _AN_6_0013
		 * and _AN_7_0014, but the full strings still differ because the middle number differs, so
		 * the four ids stay distinct.
		 */
		public static final String A_ESF_XQ_AN_1_0004 = "A_ESF_XQ_AN_1_0004";
		public static final String A_ESF_XQ_AN_1_0005 = "A_ESF_XQ_AN_1_0005";
		public static final String A_ESF_XQ_AN_1_0006 =  "A_ESF_XQ_AN_1_0006";
		public static final String A_ESF_XQ_AN_1_0007 = "A_ESF_XQ_AN_1_0007";
		public static final String A_ESF_XQ_AN_2_0008_1 = "A_ESF_XQ_AN_2_0008_1";
		public static final String A_ESF_XQ_AN_3_0009 = "A_ESF_XQ_AN_3_0009";
		public static final String A_ESF_XQ_AN_5_0012 = "A_ESF_XQ_AN_5_0012";
		public static final String A_ESF_XQ_AN_6_0013 = "A_ESF_XQ_AN_6_0013";
		public static final String A_ESF_XQ_AN_7_0014 = "A_ESF_XQ_AN_7_0014";
		public static final String A_ESF_XQ_AN_8_0013 = "A_ESF_XQ_AN_8_0013";
		public static final String A_ESF_XQ_AN_9_0014 = "A_ESF_XQ_AN_9_0014";
		public static final String A_ESF_XQ_PAGE_PV_0002 = "A_ESF_XQ_PAGE_PV_0002";
		public static final String A_ESF_XQ_AN_10_0015 = "A_ESF_XQ_AN_10_0015";
		public static final String A_ESF_XQ_AN_11_0016 = "A_ESF_XQ_AN_11_0016";
		public static final String A_ESF_XQ_AN_11_0017 = "A_ESF_XQ_AN_11_0017";
		//租房-详情页
		public static final String A_CZF_XQ_AN_1_0002 = "A_CZF_XQ_AN_1_0002";
		public static final String A_CZF_XQ_AN_1_0003 = "A_CZF_XQ_AN_1_0003";
		public static final String A_CZF_XQ_AN_1_0004 = "A_CZF_XQ_AN_1_0004";
		public static final String A_CZF_XQ_AN_1_0005 = "A_CZF_XQ_AN_1_0005";
		public static final String A_CZF_XQ_AN_2_0006_1 = "A_CZF_XQ_AN_2_0006_1";
		public static final String A_CZF_XQ_AN_4_0007 = "A_CZF_XQ_AN_4_0007";
		public static final String A_CZF_XQ_AN_5_0008 = "A_CZF_XQ_AN_5_0008";
		public static final String A_CZF_XQ_AN_6_0009 = "A_CZF_XQ_AN_6_0009";
		public static final String A_CZF_XQ_AN_7_0010 = "A_CZF_XQ_AN_7_0010";
		public static final String A_CZF_XQ_AN_8_0011 = "A_CZF_XQ_AN_8_0011";
		public static final String A_CZF_XQ_AN_9_0012 = "A_CZF_XQ_AN_9_0012";
		public static final String A_CZF_XQ_AN_10_0013 = "A_CZF_XQ_AN_10_0013";
		public static final String A_CZF_XQ_AN_10_0014 = "A_CZF_XQ_AN_10_0014";
		public static final String A_CZF_XQ_PAGE_PV_0001 = "A_CZF_XQ_PAGE_PV_0001";

		//购物车
		public static final String GWC_AN_003   = "GWC_AN_003";
		public static final String GWC_AN_005   = "GWC_AN_005";
		public static final String GWC_AN_006   = "GWC_AN_006";
		public static final String GWC_AN_007   = "GWC_AN_007";
		public static final String GWC_AN_008   = "GWC_AN_008";
		/**
		 * Together with GWC_AN_2_004 to GWC_AN_6_004 near the end of the class, this forms a
		 * series of six ids that differ only in the middle number, 1 to 6.
		 */
		public static final String GWC_AN_1_004   = "GWC_AN_1_004";

		//订单填写页面
		public static final String DD_AN_2_0003   = "DD_AN_2_0003";
		/**
		 * Declaration order here does not follow the suffix numbers; DD_AN_0006 sits between the
		 * _2_0003 and _3_0003 ids, so find an entry by its value rather than its position.
		 */
		public static final String DD_AN_0006   = "DD_AN_0006";
		public static final String DD_AN_3_0003   = "DD_AN_3_0003";
		public static final String DD_AN_1_0003   = "DD_AN_1_0003";
		public static final String DD_AN_1_0010   = "DD_AN_1_0010";
		public static final String DD_AN_2_0010   = "DD_AN_2_0010";
		public static final String DD_AN_3_0010   = "DD_AN_3_0010";
		public static final String DD_AN_0007   = "DD_AN_0007";
		public static final String DD_AN_0010   = "DD_AN_0010";

		public static final String DD_AN_0004   = "DD_AN_0004";
		public static final String DD_AN_0005   = "DD_AN_0005";
		public static final String DD_AN_0014   = "DD_AN_0011";
		public static final String DD_AN_0015   = "DD_AN_0012";
		public static final String DD_PV_0008   = "DD_PV_0008";
		public static final String DD_PV_0011   = "DD_PV_0008";
		public static final String DD_RC_0009   = "DD_RC_0009";
		public static final String DD_RC_0012   = "DD_RC_0009";

		public static final String DD_PV_0001  = "DD_PV_0001";

		public static final String DD_RC_0002  = "DD_RC_0002";

		//登录
		public static final String A_SY_DENGLU_AN_0001 = "A_SY_DENGLU_AN_0001";
		public static final String A_SY_DENGLU_AN_0002 = "A_SY_DENGLU_PAGE_0002";
		public static final String A_SY_DENGLU_AN_0003 = "A_SY_DENGLU_PAGE_0003";
		public static final String A_SY_DENGLU_AN_0004 = "A_SY_DENGLU_AN_0004";
		public static final String A_SY_DENGLU_AN_0005 = "A_SY_DENGLU_AN_0005";
		public static final String A_SY_DENGLU_AN_0006 = "A_SY_DENGLU_AN_0006";
		public static final String A_SY_DENGLU_AN_0007 = "A_SY_DENGLU_AN_0007";

		//找回密码
		public static final String A_SY_ZHAOHUI_AN_0001 = "A_SY_ZHAOHUI_AN_0001";
		public static final String A_SY_ZHAOHUI_AN_0002 = "A_SY_ZHAOHUI_AN_0001";
		public static final String A_SY_ZHAOHUI_AN_0003 = "A_SY_ZHAOHUI_AN_0001";

		//注册
		public static final String A_SY_ZHUCE_AN_0001 = "A_SY_ZHUCE_AN_0001";
		/**
		 * Registration ids 0001 to 0003 each hold their own field name as their value.
		 */
		public static final String A_SY_ZHUCE_AN_0002 = "A_SY_ZHUCE_AN_0002";
		public static final String A_SY_ZHUCE_AN_0003 = "A_SY_ZHUCE_AN_0003";

		//邀请
		public static final String A_YQ_AN_0001 = "A_YQ_AN_0001";

		//首页
		public static final String HOME_JUMP_OUT_RATE  = "SY_BR_0002";
		/**
		 * HOME_VISITS holds "SY_PV_0001", and the four HOME_TAB_MENU fields hold SY_AN_0021 to
		 * SY_AN_0024 in order, so the word in the name gives the last digit: HOME_TAB_MENU_THREE
		 * is "SY_AN_0023".
		 */
		public static final String HOME_VISITS  = "SY_PV_0001";
		public static final String HOME_TAB_MENU_ONE  = "SY_AN_0021";
		public static final String HOME_TAB_MENU_TWO  = "SY_AN_0022";
		public static final String HOME_TAB_MENU_THREE  = "SY_AN_0023";
		public static final String HOME_TAB_MENU_FOUR  = "SY_AN_0024";

		public static final String GWC_AN_2_004   = "GWC_AN_2_004";
		public static final String GWC_AN_3_004   = "GWC_AN_3_004";
		public static final String GWC_AN_4_004   = "GWC_AN_4_004";
		public static final String GWC_AN_5_004   = "GWC_AN_5_004";
		public static final String GWC_AN_6_004   = "GWC_AN_6_004";

		// 购物车页面访问
		public static final String GWC_PV_001 = "GWC_PV_001";
		/**
		 * Like the other GWC ids, the two cart page ids use three-digit suffixes, where most
		 * groups in this class use four.
		 */
		public static final String GWC_PV_002 = "GWC_PV_002";

	}
}
