/*
 * Holds one filtering result as four plain properties: a string value, its DataType, an arbitrary
 * message object and a boolean state. Init ignores its JSON argument and always returns false, so
 * the fields are filled only through the setters.
 */
package com.quanoto.app.home.app.modle;

import org.json.JSONObject;

/**
 * @描述 刷选结果数据
 */
public class ModleResult implements JsonInitializable{

    private String dateValue;
    private DataType dateType;
    private Object dateMsg;
    private boolean dateState;

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public DataType getDateType() {
        return dateType;
    }

    public void setDateType(DataType dateType) {
        this.dateType = dateType;
    }

    public Object getDateMsg() {
        return dateMsg;
    }

    public void setDateMsg(Object dateMsg) {
        this.dateMsg = dateMsg;
    }

    public boolean isDateState() {
        return dateState;
    }

    public void setDateState(boolean dateState) {
        this.dateState = dateState;
    }

    @Override
    public boolean Init(JSONObject jsonObject) {
        return false;
    }
}
