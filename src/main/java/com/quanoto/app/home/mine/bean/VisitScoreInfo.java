/*
 * Holds two counts, both kept as strings rather than numbers.
 */
package com.quanoto.app.home.mine.bean;

public class VisitScoreInfo {

    public String inviteCount;
    public String invitedCount;

}
