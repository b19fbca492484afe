/*
 * ORMLite row for one viewed listing, holding what a history entry needs to draw without reloading
 * the listing: image, title, price, style, district, description, tags and the tuan and hui flags.
 * With no @DatabaseTable annotation, ORMLite takes the table name from the class name. All fields
 * are private and go through getters and setters.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 房源浏览记录，保存在本地数据库中；type 0 新房，1 二手房，2 租房
 */
public class BroseHistory {
    /**
     * Generated by the database on insert, so every saved record gets a new id; it has no getter
     * or setter here.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String houseId;

    @DatabaseField
    private int type;

    @DatabaseField
    private String image;

    @DatabaseField
    private String title;

    @DatabaseField
    private boolean tuan;

    @DatabaseField
    private boolean hui;

    /**
     * Kept as text, so the value is stored and returned exactly as given, with no number parsing.
     */
    @DatabaseField
    private String price;

    @DatabaseField
    private String houseStyle;

    @DatabaseField
    private String district;

    @DatabaseField
    private String description;

    /**
     * 标签，以"|"分隔
     */
    @DatabaseField
    private String tag;

    public String getHouseId() {
        return houseId;
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTuan() {
        return tuan;
    }

    public boolean isHui() {
        return hui;
    }

    public String getPrice() {
        return price;
    }

    public String getHouseStyle() {
        return houseStyle;
    }

    public String getDistrict() {
        return district;
    }

    public String getDescription() {
        return description;
    }

    public String getTag() {
        return tag;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTuan(boolean tuan) {
        this.tuan = tuan;
    }

    public void setHui(boolean hui) {
        this.hui = hui;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setHouseStyle(String houseStyle) {
        this.houseStyle = houseStyle;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
