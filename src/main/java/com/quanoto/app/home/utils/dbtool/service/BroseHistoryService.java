/*
 * Keeps a short browse history in an ORMLite table of BroseHistory rows. A lazily created shared
 * instance wraps the DAO. saveRecent deletes earlier rows with the same houseId and inserts the
 * new row. If that row's type then holds more than MAX rows, saveRecent rebuilds the type's rows,
 * keeping the last MAX in query order. getAll hands rows back in reversed query order.
 */
package com.quanoto.app.home.utils.dbtool.service;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.quanoto.app.home.homefurnishing.bean.BroseHistory;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.dbtool.DatabaseHelper;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroseHistoryService {
    Context context;
    public static BroseHistoryService broseHistoryService;
    public static int MAX = 5;
    DatabaseHelper helper;

    Dao dao;

    /**
     * Builds the instance only on the first successful call; if the constructor throws, the error
     * is logged, null is returned, and the next call tries again.
     */
    public static BroseHistoryService getInstance(Context context) {
        if (broseHistoryService == null) {
            try {
                broseHistoryService = new BroseHistoryService(context);
            } catch (SQLException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return broseHistoryService;
    }

    public BroseHistoryService(Context context) throws SQLException {
        this.context = context;
        helper = DatabaseHelper.getHelper(context);
        dao = helper.getDao(BroseHistory.class);
    }

    /**
     * Returns the count from dao.create, or -1 if the insert throws.
     */
    public int save(BroseHistory houseHistory) {
        int result = -1;
        try {
            result = dao.create(houseHistory);
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
        }
        return result;
    }

    /**
     * Returns -1 on every path; exceptions are only logged.
     */
    public int saveRecent(BroseHistory houseHistory) {
        try {
            Map<String, Object> conditions = new HashMap<>();
            // The match ignores type, so a row with this houseId is removed whatever its type.
            conditions.put("houseId", houseHistory.getHouseId());
            List<BroseHistory> list = dao.queryForFieldValues(conditions);
            if (list != null && list.size() > 0) {
                dao.delete(list);
            }
            save(houseHistory);

            // Example with MAX 5 and query order a1..a6: getAll yields a6..a1, all six are
            // deleted, subList a6..a2 is reversed to a2..a6 and re-created in that order, so only
            // a1 is dropped.
            if (getCount(houseHistory.getType()) > MAX) {
                //删除时如果也需要排序，只能删除全部再重新插入了
                List<BroseHistory> all = getAll(houseHistory.getType());
                dao.delete(all);
                // subList is a view, so reversing it also reorders all, which is not read again.
                List<BroseHistory> subList = all.subList(0, MAX);
                Collections.reverse(subList);
                for (BroseHistory insertHistory : subList) {
                    dao.create(insertHistory);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return -1;
    }

    public long getCount(int type) throws SQLException {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("type", type);
        List<BroseHistory> list = dao.queryForFieldValues(conditions);
        // Loads every matching row just to count them; a null list counts as 0.
        return null != list ? list.size() : 0;
    }

    public List<BroseHistory> getAll(int type) {
        try {
            Map<String, Object> conditions = new HashMap<>();
            conditions.put("type", type);
            List<BroseHistory> list = dao.queryForFieldValues(conditions);
            if (list != null) {
                // Reverses in place so the last row in query order comes first; a failed query
                // gives null rather than an empty list.
                Collections.reverse(list);
                return list;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }
}
