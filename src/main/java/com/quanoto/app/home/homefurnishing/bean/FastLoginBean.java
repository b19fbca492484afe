/*
 * Extends BaseBean with a nested ResponseBody carrying a user's ids, names, photo, phone,
 * password, role and token as strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;

public class FastLoginBean extends BaseBean{
  public ResponseBody responseBody;

    /**
     * Static nested, so it can be created without an outer FastLoginBean instance.
     */
    public static class ResponseBody implements Serializable {
        public String name;
        public String goldenphoto;
        public String goldenHousekeeperId;
        public String goldentel;
        public String goldenName;
        public String password;
        public String roleId;
        public String tokenid;
        public String userId;
    }


}
