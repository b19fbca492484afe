/*
 * Holds one date entry: week-day and day strings plus two int values, tags and isShow, read and
 * written only through plain getters and setters.
 */
package com.quanoto.app.home.index.bean;

public class HouseKeepingJZhenDates {
    private int tags;
    /**
     * isShow is an int, not a boolean, so it starts at 0 and holds whatever value a caller sets.
     */
    private int isShow;
    private String weekDay;

    private String dateDay;

    public int getTags() {
        return tags;
    }

    public void setTags(int tags) {
        this.tags = tags;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getDateDay() {
        return dateDay;
    }

    public void setDateDay(String dateDay) {
        this.dateDay = dateDay;
    }
}
