/*
 * Pairs one facility code with its name, both as strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class Facilities {
    public String facilityCode;
    public String facilityName;
}
