package com.quanoto.app.home.order.backgoods.bean;

import java.io.Serializable;

/**
 * One row of the return list; status and serviceType are ints and default to 0 when absent.
 */
public class ReturnOrderBean implements Serializable {

    //actualRefundPrice 实际退款金额
    public String  actualRefundPrice;
    //orderIndustry	下单服务状态
    public int orderIndustry;
    //orderIndustry2	基础数据orderIndustry的下级code
    public int  orderIndustry2;
    /*status	退货退款状态展示，数值如下
    *  1.“处理中”,1-100
    *  2.“维修中”，201-300
    *  3.“已完成，3.退款成功 4.退款失败 5.用户取消,0
    *  说明：后台1-100是退款的*/
    public int status;
    //createTime	申请时间
    public String createTime;
    //goodsId	商品id
    public String goodsId;
    //goodsPrice	售前原价
    public String goodsPrice;
    //goodsSpc	商品规格
    public String goodsSpc;
    //mainPic	商品主图
    public String mainPic;
    //count	商品个数
    public String count;
    //statusDesc	售后退货状态（中文）
    public String statusDesc;
    //orderId	订单编号
    public String orderId;
    //refundId	3.退款编号
    public String refundId;
    //refundPrice	申请退款金额
    public String refundPrice;
    //returnId	申请退货编号
    public String  returnId;
    //goodsName	商品名称
    public String goodsName;
    /*serviceType	type=1售后维修方式  1->2,2->4
    0->1, 1->2
    售后服务类型 1：退货退款，2：换货*/
    public int serviceType;

}
