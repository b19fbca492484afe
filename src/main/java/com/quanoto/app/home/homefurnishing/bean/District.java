/*
 * ORMLite-mapped district holding only its primary key, which the caller sets rather than the
 * database.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 区县，保存在本地数据库中，按 id 查询
 */
public class District implements Serializable {
    @DatabaseField(id = true)
    private int id;
}
