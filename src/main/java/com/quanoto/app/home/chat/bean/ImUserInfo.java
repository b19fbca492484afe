/*
 * Contact name, phone and avatar URL, passed as an argument and stored as JSON.
 */
package com.quanoto.app.home.chat.bean;

import java.io.Serializable;

public class ImUserInfo implements Serializable{
    public String name;
    public String tel;
    public String headerIcon;
}
