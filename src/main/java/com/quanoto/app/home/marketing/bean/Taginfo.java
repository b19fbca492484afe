/*
 * Pairs a tag identifier with its display name.
 */
package com.quanoto.app.home.marketing.bean;

public class Taginfo {
    public String tagId;
    public String tagName;

}
