/*
 * Serializable tag extending BaseBean, with content, tag text, id and a string-valued selected
 * flag.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;

/**
 * 标签实体类
 */
public class Tag extends BaseBean implements Serializable {
    public String content;
    public String tag;
    public String tagContent;
    public String tagId;
    /*是否被点击*/
    public String selected;
    /**
     * Filled from the JSON key propValueName, not from a key called tagName.
     */
    @JSONField(name = "propValueName")
    public String tagName;
}
