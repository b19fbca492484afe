/*
 * ORMLite row for one search term and its type. The id is generated on insert and nothing here
 * makes name unique, so saving the same term twice gives two rows.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 搜索历史，按搜索类型保存在本地数据库中
 */
public class SearchHistoryBean {
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String name;

    @DatabaseField
    private int type;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
