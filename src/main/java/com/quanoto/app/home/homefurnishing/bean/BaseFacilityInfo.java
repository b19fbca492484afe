/*
 * Serializable facility option whose selected flag is flipped through setSelected as the user
 * picks it; name has no getter and is read only as a public field.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

/**
 * 房屋设施（配套）选项：code 为提交的编码，type 为显示文本，selected 为是否选中
 */
public class BaseFacilityInfo implements Serializable {
    public String code;
    public String type;
    public String name;
    public boolean selected;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
