/*
 * Holds a filter value and a sort value as strings with getters and setters; the example above
 * shows sort as a comma-separated list.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class Filtrate {


    /**
     * filate : 1
     * sort : 123,222
     */

    private String filate;
    private String sort;

    public String getFilate() {
        return filate;
    }

    public void setFilate(String filate) {
        this.filate = filate;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
