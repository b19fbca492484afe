/*
 * ORMLite row for a city in table jyCity, keyed by an id the caller sets.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 城市，保存在本地城市表中；shortPy 为城市列表接口分组的简拼
 */
@DatabaseTable(tableName = "jyCity")
public class City implements Serializable {
    /**
     * id = true makes this the primary key without generating it, so it must be set before saving,
     * and two cities with the same id map to one row.
     */
    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String shortPy;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortPy() {
        return shortPy;
    }

    public void setShortPy(String shortPy) {
        this.shortPy = shortPy;
    }
}
