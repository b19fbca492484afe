/*
 * Wraps a table of DistrictInfo rows together with the table's name, update flag and update time.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class DistrictBean implements Serializable {
    public String tableName;
    public String isUpdate;
    public String updateTime;
    public List<DistrictInfo> data;
}
