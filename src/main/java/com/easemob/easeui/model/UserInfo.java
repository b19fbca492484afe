/*
 * Plain mutable holder for a user's header icon, name and telephone number.
 */
package com.easemob.easeui.model;

public class UserInfo {
     public String headerIcon;
     public String name;
     public String tel;
}
