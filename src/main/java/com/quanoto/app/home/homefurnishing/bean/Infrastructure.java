/*
 * Wraps the list under the facilities key, each entry a Feature name and value pair.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Infrastructure implements Serializable {
    @JSONField(name = "facilities")
    public List<Feature> facilities;
}
