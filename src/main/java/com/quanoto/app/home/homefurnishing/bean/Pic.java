/*
 * Holds one image entry read by fastjson: its description text and its picture id.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class Pic {
    @JSONField(name = "descript")
    public String descript;//	图片描述	varchar(500)
    @JSONField(name = "picId")
    public String picId;//	图片路径
}
