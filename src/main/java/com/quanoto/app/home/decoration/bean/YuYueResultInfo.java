/*
 * Serializable result holding one appointment, a non-static inner GoldeInfo with class name and
 * steward name, number and id.
 */
package com.quanoto.app.home.decoration.bean;

import java.io.Serializable;

public class YuYueResultInfo implements Serializable {


    public class  GoldeInfo implements Serializable{

        public String showclassName;
        public String stewardname;
        public String stewardnum;
        public String stewardId;
    }

    public GoldeInfo appointment;
}
