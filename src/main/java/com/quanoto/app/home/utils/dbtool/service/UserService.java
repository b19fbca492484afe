/*
 * Keeps the logged-in user in the UserInfo table through the shared DatabaseHelper. Saving clears
 * the table before inserting, so the table holds at most one row. Reading returns that row or
 * null, and logout clears the table.
 */
package com.quanoto.app.home.utils.dbtool.service;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.dbtool.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * 登录用户的本地存储：表中只保存当前登录的一个用户
 */
public class UserService {
    /**
     * Shared with every other caller of DatabaseHelper.getHelper, since that method returns one
     * process-wide instance.
     */
    DatabaseHelper helper;
    public static UserService instance;

    public static synchronized UserService getInstance(Context context) {
        if (instance == null) {
            instance = new UserService(context);
        }
        return instance;
    }

    /**
     * The constructor is public, so instances beyond the singleton can be made; they still share
     * the same DatabaseHelper.
     */
    public UserService(Context context) {
        helper = DatabaseHelper.getHelper(context);
    }

    private Dao<UserInfo, ?> getDao() throws SQLException {
        return helper.getDao(UserInfo.class);
    }

    /**
     * 保存登录用户，替换之前保存的
     */
    public void saveLoginUser(UserInfo userInfo) {
        try {
            // If clearing throws, create is skipped and the previous user stays. If create throws
            // after the clear, the table is left empty.
            TableUtils.clearTable(helper.getConnectionSource(), UserInfo.class);
            getDao().create(userInfo);
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 保存的登录用户，没有时返回null
     */
    public UserInfo getLoginUser() {
        try {
            List<UserInfo> users = getDao().queryForAll();
            if (users != null && !users.isEmpty()) {
                // With the single row that saveLoginUser keeps, this is the saved user.
                return users.get(0);
            }
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }

    /**
     * 退出登录：删除保存的用户
     */
    public void logout() {
        try {
            TableUtils.clearTable(helper.getConnectionSource(), UserInfo.class);
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
        }
    }
}
