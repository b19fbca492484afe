package com.quanoto.app.home.jpush;

import java.io.Serializable;

//极光推送跳转实体类
public class JumpBean implements Serializable {
    /**
     * Push payload fields are filled by name, so renaming a field breaks the mapping of incoming
     * messages.
     */
    public String url;//h5路由
    public String sku;//商品id
    public String name;//商品名字
    public String catId;//类目 id
    public int rule;//消息矩阵类型
    public String orderId;//订单id
    public String skuKey;//规格key
    public String groupID;//商品组 ID
    public int ruleChiledType;//组合购类型
    public int select;//搭配商品默认选择
    public String magic_type;//组合购类型
}
