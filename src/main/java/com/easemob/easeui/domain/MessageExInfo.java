/*
 * The fields are package-private and reached through public getter/setter pairs, which is how
 * fastjson maps them when CustomerVisitHouseView parses and rewrites the attribute. Three integer
 * codes pick the message kind and the view used on each side.
 */
package com.easemob.easeui.domain;

import java.io.Serializable;

/**
 * Payload kept as JSON in a message's "quanotoExt" attribute. It is parsed on display and written
 * back when the user answers an invitation.
 */
public class MessageExInfo implements Serializable{
    /**
     * Supplies the title, address, map value and building id shown by the invitation row. A null
     * here makes that row's parsing throw, and the row catches it.
     */
    ChatExInfo chatExInfo;
    String deviceSource;//android/iOS
    int quanotoMessageType;//消息类型用于区分带view的
    int quanotoRecevieMessageShowType;//接收方view类型
    int quanotoSendMessageShowType;//发送方view类型
    /**
     * Starts at -1, meaning not yet answered, and JSON without the key keeps -1. The row treats
     * any value other than 0 or 1 the same way and shows both buttons.
     */
    int houseAction=-1;//房源点击操作(0:接受 1:拒绝）
    String version;

    public ChatExInfo getChatExInfo() {
        return chatExInfo;
    }

    public void setChatExInfo(ChatExInfo chatExInfo) {
        this.chatExInfo = chatExInfo;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }

    public int getQuanotoMessageType() {
        return quanotoMessageType;
    }

    public void setQuanotoMessageType(int quanotoMessageType) {
        this.quanotoMessageType = quanotoMessageType;
    }

    public int getQuanotoRecevieMessageShowType() {
        return quanotoRecevieMessageShowType;
    }

    public void setQuanotoRecevieMessageShowType(int quanotoRecevieMessageShowType) {
        this.quanotoRecevieMessageShowType = quanotoRecevieMessageShowType;
    }

    public int getQuanotoSendMessageShowType() {
        return quanotoSendMessageShowType;
    }

    public void setQuanotoSendMessageShowType(int quanotoSendMessageShowType) {
        this.quanotoSendMessageShowType = quanotoSendMessageShowType;
    }

    public int getHouseAction() {
        return houseAction;
    }

    public void setHouseAction(int houseAction) {
        this.houseAction = houseAction;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
