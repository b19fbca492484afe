/*
 * ORMLite SQLite helper for the app database, kept as one instance per process built on the
 * application context. TABLES lists the entity classes once, and both onCreate and onUpgrade walk
 * it. An entity added there is created on a fresh install and on the next upgrade. Upgrading drops
 * and recreates every table, so all locally stored rows are lost whenever DATABASE_VERSION goes
 * up.
 */
package com.quanoto.app.home.utils.dbtool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quanoto.app.home.homefurnishing.bean.BroseHistory;
import com.quanoto.app.home.homefurnishing.bean.BusinessDistrict;
import com.quanoto.app.home.homefurnishing.bean.City;
import com.quanoto.app.home.homefurnishing.bean.District;
import com.quanoto.app.home.homefurnishing.bean.SearchHistoryBean;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.utils.LogUtils;

import java.sql.SQLException;

/**
 * 本地数据库：城市、区域、商圈、搜索历史、浏览历史和登录用户
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "quanoto_home.db";
    /**
     * Raising this number makes existing installs run onUpgrade on their next open.
     */
    private static final int DATABASE_VERSION = 1;

    private static final Class<?>[] TABLES = {City.class, District.class, BusinessDistrict.class,
            SearchHistoryBean.class, BroseHistory.class, UserInfo.class};

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 单例，用Application的context
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Tables are created in TABLES order. An exception ends the loop, so tables after the
            // failing one are not created in this pass.
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 升级时删掉旧表重建
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // Passing true ignores errors for tables that don't exist yet, so a table newly
                // added to TABLES doesn't stop the drops.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
        }
        // Runs even when a drop failed, recreating every table listed in TABLES.
        onCreate(database, connectionSource);
    }
}
