/*
 * Plain holder for one spec value, with a setter and a getter for most fields. specId and
 * specValueId have setters but no getters here, so they can be written but not read back through
 * this class.
 */
package com.quanoto.app.home.index.bean;

/**
 * One value of a goods spec group; isShow is 0 for the checked value and 1 for the others.
 */
public class HouseKeepingSpecList {
    /**
     * checked and isShow are separate fields, so setting one never changes the other.
     */
    private boolean checked;
    private String skuId;
    private String specId;
    private int specValueId;
    private String specValueName;
    private String groupId;
    /**
     * The class comment gives the meaning of 0 and 1, but nothing in this class limits the value
     * to that range.
     */
    private int isShow;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public void setSpecValueId(int specValueId) {
        this.specValueId = specValueId;
    }

    public String getSpecValueName() {
        return specValueName;
    }

    public void setSpecValueName(String specValueName) {
        this.specValueName = specValueName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
