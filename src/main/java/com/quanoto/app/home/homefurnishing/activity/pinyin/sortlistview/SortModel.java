/*
 * Plain holder for one city row: name, city id, the sort letters used for grouping and ordering,
 * and a status string. SortAdapter and PinyinComparator read the sort letters.
 */
package com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview;

/**
 * 城市列表的一行：城市名、城市id、所属首字母分组，以及定位状态
 * (status "0" 定位中的占位行，"1" 定位到的城市不在列表里)
 */
public class SortModel {

    private String name;
    private String cityId;
    private String sortLetters;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
