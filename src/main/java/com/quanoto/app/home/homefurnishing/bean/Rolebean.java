/*
 * Serializable role with an id, type, display name and a flow kept as a string.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class Rolebean implements Serializable {

    public String id;
    public String type;
    public String displayName;
    public String flow;


    /**
     * Non-static, so each Flow needs an enclosing Rolebean instance; the flow field above is a
     * String, not this type.
     */
    public class Flow implements Serializable {
        public String name;
        public String displayName;
        public boolean visible;
        public String form;
    }
}
