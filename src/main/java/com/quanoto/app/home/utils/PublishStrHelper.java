/*
 * Builds the display and submission strings used by option and facility selection dialogs. It maps
 * among a BaseFacilityInfo's name, code and type and reads its selected flag. Among the methods,
 * only setFacilitiesText changes its input, by marking matched facility entries selected. Lookups
 * return the first match or null.
 */
package com.quanoto.app.home.utils;

import com.quanoto.app.home.homefurnishing.bean.BaseFacilityInfo;
import com.quanoto.app.home.homefurnishing.bean.FacilitiesInfo;
import com.quanoto.app.home.homefurnishing.bean.HouseConditionCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 为id拼接字符串及函数
 */
public class PublishStrHelper {

    /**
     * 将需要提交的id拼接为text文本
     *
     * @param list 需要拼接的list
     * @return 信息
     */
    public String textData(List<HouseConditionCommonBean.ValueListBean> list) {
        String str = "";
        if (list == null || list.size() == 0) return str;
        for (int i = 0, m = list.size();
             i < m;
             i++) {
            // Entries are joined as optionId_id and separated by '|'. For example, entries (3,7)
            // and (3,9) give "3_7|3_9". A null or empty list gives "".
            str += ((i == 0) ? list.get(i).optionId + "_" + list.get(i).getId() : "|" + list.get(i).optionId + "_" + list.get(i).getId());
        }
        return str;
    }

    /**
     * 装饰列表数据点开dialog进行selected
     */
    public List<String> dialogData(List<BaseFacilityInfo> listData) {
        List<String> list = new ArrayList<String>();
        if (listData == null || listData.size() == 0) return list;
        for (int i = 0, m = listData.size();
             i < m;
             i++) {
            // Types are added in list order, so a dialog position indexes the same entry in
            // listData.
            list.add(listData.get(i).getType());
        }
        return list;
    }

    /**
     * 点击dialog进行text和拼接
     *
     * @param list 数据源
     * @param str  选择的值
     * @return 对应的id
     */
    public String assembleData(List<BaseFacilityInfo> list, String str) {
        if (list != null && list != null)
            for (int i = 0;
                 i < list.size();
                 i++) {
                // Matches by name and returns the first match's code, or null if none matches. A
                // null str throws once the list has any entry.
                if (str.equals(list.get(i).name)) {
                    return list.get(i).getCode();

                }
            }
        return null;
    }

    /**
     * 根据code取对应的type文本
     */

    public String assembleTextData(List<BaseFacilityInfo> list, String str) {
        if (list != null && list != null)
            for (int i = 0;
                 i < list.size();
                 i++) {
                // This is the reverse of assembleData: the first entry whose code equals str gives
                // its type, and null is returned when nothing matches.
                if (str.equals(list.get(i).getCode())) {
                    return list.get(i).getType();
                }
            }
        return null;
    }

    /**
     * 对选择的text进行设置
     */
    public String setTextData(List<BaseFacilityInfo> listData) {
        String return_str = "";
        if (listData != null) {
            for (int i = 0, m = listData.size();
                 i < m;
                 i++) {
                if (listData.get(i).isSelected()) {
                    // A comma goes only before the second and later selected names, so selected
                    // entries A and C give "A,C". A null list gives "".
                    if (!return_str.isEmpty()) {
                        return_str += ",";
                    }
                    return_str += listData.get(i).name;
                }
            }
        }
        return return_str;
    }

    /**
     * 设置设施text
     *
     * @param lists         带选中状态的设施列表
     * @param facilitiesDet 设施数据源，匹配到的项会被标记为选中
     * @return 选中设施的type文本，以逗号分隔
     */
    public String setFacilitiesText(List<FacilitiesInfo> lists, List<BaseFacilityInfo> facilitiesDet) {
        String text = "";
        if (lists == null || lists.size() == 0) return text;
        for (int i = 0, m = lists.size();
             i < m;
             i++) {
            // Only items whose selected string is exactly "true" count. Each one is compared by
            // code with every facilitiesDet entry, so a code that appears twice there adds its
            // type twice. If any item is selected, facilitiesDet must be non-null.
            if (lists.get(i).getSelected().compareTo("true") == 0) {
                for (int j = 0;
                     j < facilitiesDet.size();
                     j++) {
                    if (facilitiesDet.get(j).getCode().equals(lists.get(i).getFacilitie())) {
                        if (!text.isEmpty()) {
                            text += ",";
                        }
                        facilitiesDet.get(j).setSelected(true);
                        text += facilitiesDet.get(j).getType();
                    }
                }
            }
        }
        return text;
    }

    public String getDefaultText(int postion, List<String> list) {
        String text = null;
        if (list == null || list.size() == 0)
            return text;
        // postion must lie inside the list's bounds or get throws. Only a null or empty list
        // yields null.
        return list.get(postion);

    }


}
