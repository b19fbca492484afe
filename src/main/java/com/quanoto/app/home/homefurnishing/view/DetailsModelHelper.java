/*
 * Builds the detail-page section view for a section code, handing each view a payload string. A
 * single shared instance is created lazily under a class lock. getModel maps each code string to a
 * BaseModel subclass built from the context and payload. Several codes share one class, such as
 * the key-value and map views.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.content.Context;

import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.appliances.modelview.GoodsModelBanner;
import com.quanoto.app.home.appliances.modelview.GoodsModelCoupon;
import com.quanoto.app.home.appliances.modelview.GoodsModelIntroduce;
import com.quanoto.app.home.appliances.modelview.GoodsModelSpec;

public class DetailsModelHelper {

    /**
     * Null until the first getInstance call creates it.
     */
    private static DetailsModelHelper modelHelper = null;

    private DetailsModelHelper() {}


    public static DetailsModelHelper getInstance() {
        // The whole check runs under the class lock, so concurrent first calls create only one
        // instance.
        synchronized (DetailsModelHelper.class) {
            if (modelHelper == null) {
                modelHelper = new DetailsModelHelper();
            }
        }
        return modelHelper;
    }


    /**
     * Returns a new view on each call. An unmatched code returns null, so callers must check
     * before using it. poi must not be null, because switching on a null String throws
     * NullPointerException.
     */
    public BaseModel getModel(Context mContext, String poi, String hd){
        BaseModel view = null;
        switch (poi){
            case "0101":
                view=new GoodsModelBanner(mContext,hd);
                break;
            case "0102":
                view=new GoodsModelIntroduce(mContext,hd);
                break;
            case "0103":
                view=new GoodsModelSpec(mContext,hd);
                break;

            //家电服务
            case "0105":
                view=new GoodsModelCoupon(mContext,hd);
                break;

            //banner
            case "0201":
                // Code 0201 uses its own new-house banner class, while 0301 and 0401 share
                // HouseDetailsModelBanner.
                view=new NewHosuseDetailsBanner(mContext,hd);
                break;
            case "0202":
                view=new HouseDetailsModelNewIntroduce(mContext,hd); //价格、地址
                break;

            case "0203":
                view=new HouseDetailsModelLead(mContext,hd);//楼盘信息
                break;
            case "0204":
                view=new HouseDetailsModelKeyValue(mContext,hd);//户型单位
                break;
            case "0205":
                view=new HouseDetailsModelMap(mContext,hd);//地图
                break;
            case "0208":
                view=new HouseDetailsModelKeyValue(mContext,hd);//配套信息
                break;
            //二手房
            case "0301":
                view=new HouseDetailsModelBanner(mContext,hd);
                break;
            case "0302":
                view=new HouseDetailsModelUsedIntroduce(mContext,hd);
                break;
            // Codes 0303 and 0304 both yield a HouseDetailsModelKeyValue and differ only in the
            // payload passed.
            case "0303":
                view=new HouseDetailsModelKeyValue(mContext,hd);
                break;
            case "0304":
                view=new HouseDetailsModelKeyValue(mContext,hd);
                break;
            case "0305":
                view=new HouseDetailsModelMap(mContext,hd);
                break;
            //出租房
            case "0401":
                view=new HouseDetailsModelBanner(mContext,hd);
                break;
            case "0402":
                view=new HouseDetailsModelRentIntroduce(mContext,hd);
                break;
            case "0403":
                view=new HouseDetailsModelInfrastructure(mContext,hd);
                break;
            case "0404":
                view=new HouseDetailsModelKeyValue(mContext,hd);
                break;
            case "0405":
                view=new HouseDetailsModelKeyValue(mContext,hd);
                break;
            case "0406":
                view=new HouseDetailsModelMap(mContext,hd);
                break;
        }
        return view;
    }

}
