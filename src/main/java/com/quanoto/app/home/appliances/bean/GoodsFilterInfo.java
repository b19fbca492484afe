/*
 * Plain bean for one goods filter option: its name, its selectable values and the state of a
 * selection. Selection is recorded in two places: per value through ValueListBean isChecked, and
 * per option through isShow, tagName and valueName. Nothing in this class links the two.
 */
package com.quanoto.app.home.appliances.bean;

import java.util.List;

/**
 * 商品筛选项（如品牌、尺寸）及其可选值；isShow "0" 表示已选中某个值，valueName 为选中值的
 * 筛选参数 "|optionId_id"，tagName 为选中值的名称
 */
public class GoodsFilterInfo {

    private String optionName;
    private List<ValueListBean> valueList;
    /**
     * 是否展开全部可选值（本地状态）
     */
    private boolean expand;
    /**
     * A string rather than a boolean, so the selected case is found by comparing with "0".
     */
    private String isShow;
    private String tagName;
    private String valueName;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public List<ValueListBean> getValueList() {
        return valueList;
    }

    public void setValueList(List<ValueListBean> valueList) {
        this.valueList = valueList;
    }

    public boolean getExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    /**
     * 筛选项的一个可选值
     */
    public static class ValueListBean {
        /**
         * Combined with optionId in the filter parameter described above, so optionId "7" and id 3
         * give "|7_3".
         */
        private int id;
        private String optionId;
        private String optionName;
        /**
         * Defaults to false, so a freshly built value starts unchecked.
         */
        private boolean isChecked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public boolean getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}
