/*
 * Pairs a tab name with its colour, both kept as strings.
 */
package com.quanoto.app.home.index.bean;

public class TabNameColorBean {

    public String name;
    public String color;

}
