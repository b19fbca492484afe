/*
 * Carries an order's id, number, process id and current task names, plus a variable map describing
 * the booked item, address, contact phone and a nested contact person. Every field except the
 * nested objects is a String, including numeric-looking ones such as averagePrice and cityId.
 */
package com.quanoto.app.home.index.bean;

import java.io.Serializable;

public class AppointmentOrderBean implements Serializable {

    /**
     * Fixed id keeps stored serialized instances readable while the field layout stays compatible;
     * changing it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 2392517634311622429L;

    public MapBean orderVariableMap;

    public String orderId;
    public String orderNo;
    public String processId;
    public String currentOpTask;
    public String currentTaskNameOfOrder;
    public String currentTaskDisplayNameOfOrder;

    /**
     * Non-static inner class, so each MapBean holds a hidden reference to an enclosing
     * AppointmentOrderBean, and serializing it also serializes that outer object; Golden nests the
     * same way inside MapBean.
     */
    public class MapBean implements Serializable {
        public String isTeam;
        public String orderDesTime;
        public String operaDate;
        public String houseImg;
        public String type;
        public String projectId;
        public String introduction;
        public String title;
        public String buildingName;
        public String buildingId;
        public String remark;
        public Golden golden;
        public String addressDetail;
        public String averagePrice;
        public String businessDistrictName;
        public String industryId;
        public String userPhone;
        public String showAddress;

        public String cityId;


        public String countyName;
        public String housingId;
        public String privilege;
        public String showClassName;

        public class Golden implements Serializable {
            public String goldenName;
            public String goldenID;
            public String goldenTel;
        }
    }
}
