/*
 * Holds only the identifier of one building dynamic entry.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class Dynamic implements Serializable {

    public String buildingDynamicId;

}
