/*
 * ORMLite row in table jyUser for the logged-in user, keyed by userId, with profile fields, role,
 * sex, partner type and a token. Every field is public. Most fields have getters and setters, but
 * tokenid has only a getter and partnerType has neither.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 登录用户信息，由登录接口解析，保存在本地数据库中
 */
@DatabaseTable(tableName = "jyUser")
public class UserInfo implements Serializable {
    /**
     * id = true makes userId the primary key as given, not generated; it must be set before
     * saving, and one userId maps to one row.
     */
    @DatabaseField(id = true)
    public String userId;
    @DatabaseField
    public String passWord;
    @DatabaseField
    public String name;
    @DatabaseField
    public String phone;
    @DatabaseField
    public String photo;
    /**
     * 1 是业主
     */
    @DatabaseField
    public int roleId;
    @DatabaseField
    public int sex;
    @DatabaseField
    public String tokenid;
    /**
     * -1 时设置页显示账户安全入口
     */
    @DatabaseField
    public int partnerType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTokenid() {
        return tokenid;
    }
}
