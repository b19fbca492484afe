/*
 * Describes one product. The detail views show goodsName and both prices, and put id in the
 * detail-page URL and comment screen. The bottom panels read formList, packDetails and
 * goodsService.
 */
package com.quanoto.app.home.decoration.magicdetials;

import java.util.List;

public class GoodsDetailsInfo {

	/**
	 * Appended to the detail page address and passed to the comment and picture screens.
	 */
	public String id;//商品编号
    //商品销售渠道
    public String channelCode;
    public String evaluateCount;
    //商品好评
    public String wellEvaluate;
    //商品原价
	public String goodsPrice;
    //商品现价
	public String goodsCurrentPrice;
    //商品规格
    public String basicSpecsInfo;
    //商品售后
    public String goodsService;
    //库存类型
    public String inventoryType;
    //还剩下
    public int goodsInventory;
    //商品参数
    public String goodsProperty;
    //商品清单
    public String packDetails;
    //商品名称
    public String goodsName;
	public String goodsDetails;
	public String goodsDetailsMobile;
	public List<GoodsFormInfo> formList;
	
}
