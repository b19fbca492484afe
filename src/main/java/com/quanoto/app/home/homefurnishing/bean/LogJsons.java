/*
 * Plain holder for one step's display name, creation time and finish time, all kept as strings.
 * createTime has a setter but no getter, and the class is not Serializable.
 */
package com.quanoto.app.home.homefurnishing.bean;

/**
 * 看房订单流程中的一个节点
 */
public class LogJsons {
    private String displayName;
    private String createTime;
    private String finishTime;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }
}
