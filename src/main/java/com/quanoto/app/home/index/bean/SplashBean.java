/*
 * Describes a splash entry: date, image, name, a rule with a child type, SKU, group and goods-list
 * ids, a url and an isuse string.
 */
package com.quanoto.app.home.index.bean;

public class SplashBean {
    public String date;
    public String image;
    public String name;
    public String rule;
    public String RuleChildType;
    public String CubeID;
    public String skuKey;
    public String skuid;
    public String groupid;
    public String goodListId;
    public String url;
    public String isuse;

    /**
     * Prints only date, image, name, rule and RuleChildType; the ids, url and isuse never show up
     * in the output.
     */
    @Override
    public String toString() {
        return "SplashBean{" +
                "date='" + date + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", rule='" + rule + '\'' +
                ", RuleChildType='" + RuleChildType + '\'' +
                '}';
    }
}
