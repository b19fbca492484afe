package com.quanoto.app.home.order.backgoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Amounts and statuses arrive as strings; isReturnType defaults to 1 when the response omits it.
 */
public class ReturnGoodsDetailBean implements Serializable {

	/*
	 * appRefundStatus	退款状态展示，数值如下 1.处理中,100(退货确认)需要设置为“审核中” 2."备件中",102(备件中)需要设置为“备件中” 3.“维修中”，103(维修中)需要设置为“维修中” 4.“待寄出”，104(维修完毕)需要设置为“待寄出” 5.“已寄出”，105(寄出商品)需要设置为“已寄出” 6.“待收货”，106(店家已收货)需要设置为“待收货” 7.“退货中”,107(店家处理中)需要设置为“处理中” 8.“已完成”，108(处理完毕)需要设置为“已完成” 说明：后台1-100和109-200都是退款的
	 * 状态，前端不需要区分处理，只要展示appRefundStatus	即可 货物退回状态会出现转账信息时，左上角状态显示为“处理中”
	 */
	public String refundStatus;
	//invoiceOwn	自营 0（否）1（是）
	public String invoiceOwn;
	//reason	申请原因
	public String reason;
	//refundCash	退回现金款
	public String refundCash;
	//refundHomeBean	退回家宝约
	public String refundHomeBean;
	//remark	平台备注
	public String remark;
	//returnHomeBean	退回家宝券
	public String returnHomeBean;
	//userRemark	用户备注
	public String userRemark;
	//refundPrice	申请退款金额
	public String refundPrice;
	/*appReturnStatus	退货退款状态展示，数值如下 3.退款中，退货中 4.退款成功 5.退款失败 说明：后台1-100是退款的 101-200都是退货的*/
	public String appReturnStatus;
	/*appReturnStatusDesc	退货退款状态展示的描述，
	* 	 *当appReturnStatus为1时，内容为“退款中，退货中”
	* 	 *当appReturnStatus为2时，内容为“退货成功”
	* 	 *当appReturnStatus为3时，内容为“退款失败”
	*/
	public String appReturnStatusDesc;
	/*isReturnType	售后服务类型 0：只退款，1：退货退款，2：换货
	 * *说明：后台值(0,1,2->1,2,3)
		说明：0只退款。(appReturnStatus在1-100)	退款状态，可以查看“退款状态”
		说明：1退货退款.(appReturnStatus在101-200)		退货退款状态，可以查看“退货退款状态”
		说明：2换货.(appReturnStatus在301-400)		 換貨状态，可以查看“退货退款状态”
		说明：3是仅退维，(appReturnStatus在201-300)  维修状态（可以查看“维修退款状态”）
		*/
	public int isReturnType =1;
	//imgList	凭证图片
	public  ArrayList<String> imgList;
	//count	退货商品数量
	public String count;
	//formatCreateTime	退货时间
	public String formatCreateTime;
	//actualRefundPrice	实际退款金额
	public String actualRefundPrice;

	//快递公司集合
	public List<ExpressCompanyBean> shipingInfoListAll;
	//申请售后地址集合
	public List<ReturnGoodsDetailAddressBean> addressInfoList;
	
	
	

}
