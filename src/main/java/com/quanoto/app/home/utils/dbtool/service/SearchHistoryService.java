/*
 * Stores search history rows through one ORMLite DAO, grouped by an integer type and held by a
 * lazily built singleton. saveRecent keeps each name and type pair unique and caps each type at
 * MAX rows. getAll returns one type's rows reversed from query order, so if the query returns rows
 * in storage order the newest comes first. Errors are logged and turned into -1, 0 or null results
 * rather than thrown.
 */
package com.quanoto.app.home.utils.dbtool.service;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.quanoto.app.home.homefurnishing.bean.SearchHistoryBean;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.dbtool.DatabaseHelper;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryService {
    Context context;
    DatabaseHelper helper;
    Dao dao;
    /**
     * Per-type cap enforced by saveRecent; it is public and not final, so callers can change it.
     */
    public static int MAX = 5;
    public static SearchHistoryService searchHistoryService = null ;

    /**
     * Not synchronized; on SQLException it logs, returns null and later calls retry construction.
     */
    public static SearchHistoryService getInstance(Context context) {
        if (searchHistoryService == null) {
            try {
                searchHistoryService = new SearchHistoryService(context);
            } catch (SQLException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return searchHistoryService;
    }

    public SearchHistoryService(Context context) throws SQLException {
        this.context = context;
        helper = DatabaseHelper.getHelper(context);
        dao = helper.getDao(SearchHistoryBean.class);
    }

    /**
     * Plain insert with no dedup or cap; returns the DAO's created-row count, or -1 on failure.
     */
    public int save(SearchHistoryBean searchHistory) {
        int result = -1;
        try {
            result = dao.create(searchHistory);
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
        }
        return result;
    }

    public int saveRecent(SearchHistoryBean searchHistory) {
        int result = -1;
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", searchHistory.getName());
            map.put("type", searchHistory.getType());
            // Matches on both name and type, so the same name under another type is kept as a
            // separate entry.
            List<SearchHistoryBean> list = dao.queryForFieldValues(map);
            //若是查询到有该数据，先删除，防止重复,使其一直在最上层
            if (list != null && !list.isEmpty()) {
                dao.delete(list);
            }
            // Inserting after the delete makes the entry a fresh row, so it counts as the most
            // recent of its type.
            result = dao.create(searchHistory);
            //超过MAX条记录时，只保留该类型最新的MAX条
            if (getCount(searchHistory.getType()) > MAX) {
                map.clear();
                map.put("type", searchHistory.getType());
                List<SearchHistoryBean> searchHistories = dao.queryForFieldValues(map);
                // Every row of the type is deleted and only the kept ones are recreated, in their
                // original relative order.
                dao.delete(searchHistories);

                //翻转 从尾部 截取 重新保存
                Collections.reverse(searchHistories);
                List<SearchHistoryBean> subList = searchHistories.subList(0, MAX);
                Collections.reverse(subList);
                for (SearchHistoryBean bean : subList) {
                    dao.create(bean);
                }
            }
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
            // Gives -1 even when the create above already succeeded and a later trim step failed.
            result = -1;
        }

        return result;
    }

    /**
     * Counts by loading every matching row; returns 0 both on error and when none exist.
     */
    public long getCount(int type) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.clear();
            map.put("type", type);
            List<SearchHistoryBean> list = dao.queryForFieldValues(map);
            if (list != null) {
                return list.size();
            }
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
        }
        return 0;
    }

    public List<SearchHistoryBean> getAll(int type) {
        List<SearchHistoryBean> list = null;
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.clear();
            map.put("type", type);
            list = dao.queryForFieldValues(map);
            //反转 按存储的数据顺序，采用倒序输出list
            Collections.reverse(list);
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
        }
        return list;
    }

    public void ClearAllData(int type) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.clear();
            map.put("type", type);
            List<SearchHistoryBean> list = dao.queryForFieldValues(map);
            // Rows are deleted one at a time; an exception stops the loop and is logged, leaving
            // the rest in place.
            for (int i = 0; i < list.size(); i++) {
                dao.delete(list.get(i));
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
