// Stand-in for the wbtech UMS (Cobub) analytics SDK's page-name log: records nothing.
package com.wbtech.ums;

public class UsinglogManager {

    public static void setActivityName(String name) {
    }
}
