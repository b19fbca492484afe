/*
 * Server address constants. The three house-info endpoints are built at class initialization by
 * appending paths to BASE_SERVER_URL, and TFS_SERVER_URL prefixes the invitation row's image path.
 */
package com.easemob.easeui.utils;

public class Urlconfig {
     public static final String TFS_SERVER_URL = "http://test-api.example/v1/tfs/";
     public static final String BASE_SERVER_URL ="http://dev-server.example:8090/mobile_api/";
     public static final String NEW_HOUSE_INFO= Urlconfig.BASE_SERVER_URL + "new-house/simple";
    public static final String OLD_HOUSE_INFO= Urlconfig.BASE_SERVER_URL + "second-hand-house/simple";
    public static final String RENTAL_HOUSE_INFO= Urlconfig.BASE_SERVER_URL + "/rent-house/simple";

}
