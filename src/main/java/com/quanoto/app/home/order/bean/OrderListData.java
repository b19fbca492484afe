/*
 * Full record of one order as listed in OrderListItemInfo.data. It holds ids, message texts, user
 * and store data, costs, times, type and status codes, third-party order fields, promotion, a
 * return flag, and nested lists of products, shipping entries, persons and period orders. Money
 * totals are strings while shouldCost is a double, and times, codes and flags are primitives.
 * Primitive fields read 0 or false when never set, so a missing value looks the same as a real
 * zero; object and list fields stay null.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListData implements Serializable {

    /**
     id:1483097632503
     orderId:1483097632503
     goodsMessage:123456回购
     logisticsMessage:
     invoiceMessage:319
     addressMessage:
     buyerMessage: 针工电费
     userId:
     storeId:
     storePhone:
     totalGoodsCost: CNY 45，633.80
     discountAmount: CNY 45，633.80
     freight: CNY 0.00
     actualCost: CNY 45，633.80
     createAt:1483097634000
     createdBy:
     changeAt:1483097634000
     changedBy:
     industryId:100552
     payType:1
     isInvoice:200
     orderStatus:300
     billingNo:320

     closeReason:
     remark:
     thirdOrderId:
     thirdOrderPay:1
     thirdOrderSubmit:1
     thirdOrderType:100806
     thirdOrderMessage:
     storeName:

     grossIncomeCost:0
     participantMessage:
     grossIncomeConfirm:0
     shouldCost:45633.80
     subsidyCost:0
     commissionCost:0
     financeSysncStatus:0
     financeSysncDate:0
     source:1
     userName:
     phone:
     userAddress:
     goodsCount:1
     payTypeDesc:
     orderStatusDesc:
     orderIndustry:1
     promotionMessage:
     promotionWay:1
     returnFlag:true
     payTime:1483097634000
     sendGoodsTime:1483097634000
     relationOrderId:1483097632503
     freightMessage:
     logisticsCode:仓储
     serviceOrderId:
     orderIndustryName:
     productList:
     shipingInformationList:
     orderLogList:
     personList:
     */

    public String id;                                   //23
    /**
     * In the sample above, id, orderId and relationOrderId all hold the same value.
     */
    public String orderId;                              //21

    public String relationOrderId;                      //21
    public String goodsMessage;                         //30
    public String logisticsMessage;                     //200
    public String invoiceMessage;                       //319
    public String addressMessage;                       //120
    public String buyerMessage;                         //50
    public String participantMessage;                   //50
    public String userId;                               //21
    public String userName;                             //50
    public String storeId;                              //21
    public String userPhone;                            //20
    /**
     * These four cost fields are display text. The sample "CNY 45，633.80" carries a currency
     * prefix and a full-width comma, so it does not parse as a number directly.
     */
    public String totalGoodsCost;                       //可空                -----------------
    public String discountAmount;                       //可空
    public String freight;                              //可空
    public String actualCost;                           //可空
    /**
     * Holds the amount as a plain number, 45633.80 in the sample. Being a double, it reads 0.0
     * when absent, so a missing value cannot be told from zero.
     */
    public double shouldCost;                           //Double现有单独判断  可空----------------------------------
    /**
     * createAt and changeAt are longs, so they read 0 when missing.
     */
    public long   createAt;                             //日期类型             ----------------------------------
    public String createBy;                             //21
    public long   changeAt;                             //日期类型             ----------------------------------
    public String changeBy;                             //21
    public int    orderIndustry;                        //工程订单tag字段       8              ---------------------------------
    public int payType;                                 //记录支付方式         4
    public int isInvoice;
    /**
     * An int code, 300 in the sample, whereas HousekeepingDetailInfo stores its orderStatus as a
     * String.
     */
    public int orderStatus;                             //--------------------------------------------
    public String closeReason;
    public String remark;                               //可空
    public String thirdOrderId;                         //可空
    public String thirdOrderPay;                        //21                   可空
    public String thirdOrderSubmit;                     //21                   可空
    public String thirdOrderType;                       //可空
    public String thirdOrderMessage;                    //可空
    public String storeName;                            //可空

    public String orderIndustryName;                    //可空
    public String orderLogList;                         //可空
    public int    grossIncomeCost;                      //8                   -----------------------
    public int    subsidyCost;                          //8pt值类型                ----------------
    public int financeSysncStatus;                      //4 pt值类型                    --------------------
    public int source;                                  //4
    public String payTypeDesc;                          //可空
    public int promotionWay;
    /**
     * Reads false when never set.
     */
    public boolean returnFlag;
    public String promotionMessage;
    public String storePhone;
    /**
     * A nested InvoiceInfo object, not the invoiceMessage text; it is null until set.
     */
    public InvoiceInfo invoice;
    public String homeBeans;
    /**
     * Each list is an ArrayList whose element classes implement Serializable, so the whole record
     * can be serialized.
     */
    public ArrayList<ProductBean> productList;
    public ArrayList<ShipingInformation> shipingInformationList;
    public ArrayList<PersonBean> personList;
    public ArrayList<PeriodOrderInfo> periodOrderList;

    /**
     * A nested UserAddressBean, which is null until set.
     */
    public UserAddressBean userAddress;

    public String serviceOrderId;
}
