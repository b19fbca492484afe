/*
 * Wraps the list of Apartments read from the JSON key typeRVList; it is Serializable, like its
 * elements.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘详情 组合套户型实体类
 * 
 * @ClassName: ApartmentsBean
 * 
 */
public class ApartmentsBean implements Serializable{
    @JSONField(name =  "typeRVList")
    public  List<Apartments> typeRVList;

}
