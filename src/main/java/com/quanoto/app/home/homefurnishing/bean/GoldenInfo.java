/*
 * Holds a golden housekeeper id, name, phone and photo as strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class GoldenInfo implements Serializable {

    public String goldenHousekeeperId;
    public String name;
    public String tel;
    public String photo;

}
