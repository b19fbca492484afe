package com.quanoto.app.home.app.modle;

import org.json.JSONObject;

/**
 * 可由 JSON 初始化的数据
 */
public interface JsonInitializable {
    /**
     * 用 JSON 填充数据，成功返回 true
     */
    boolean Init(JSONObject jsonObject);
}
