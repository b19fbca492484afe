/*
 * Describes one template module: its name, key, spacing and monitoring strings, and the list of
 * SubModuleIfno items it shows.
 */
package com.quanoto.app.home.index.bean;

import java.util.List;

public class TempletInfo {
    public String name;
    public List<SubModuleIfno> data;
    public String moduleKey;
    /**
     * 控制模块的间距
     */
    public String isShowSpace;
    /**
     * 监控字段
     */
    public String monitorPoint;
}
