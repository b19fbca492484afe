/*
 * Orders SortModel rows by their sort letters and places the # group after every other group.
 */
package com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview;

import java.util.Comparator;

/**
 * 按首字母排序，"#"分组排在所有字母之后
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        // When exactly one side is #, that side goes last. For example, # against A returns 1.
        // Otherwise the two strings are compared directly.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
