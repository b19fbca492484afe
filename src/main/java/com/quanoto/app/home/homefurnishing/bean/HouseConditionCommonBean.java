/*
 * Serializable holder for one filter condition's option list; each option carries a numeric id, an
 * optionId and the optionName shown to the user.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房源筛选条件（价格、户型、特色等）的选项列表
 */
public class HouseConditionCommonBean implements Serializable {
    public List<ValueListBean> valueList;

    public List<ValueListBean> getValueList() {
        return valueList;
    }

    /**
     * 一个选项；提交时拼为 optionId_id
     */
    public static class ValueListBean implements Serializable {
        /**
         * With optionId "p" and id 3, the submitted value reads "p_3".
         */
        public int id;
        public String optionId;
        public String optionName;

        public int getId() {
            return id;
        }

        public String getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }
    }
}
