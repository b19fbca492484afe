/*
 * Serializable pair of a facility name and a selected marker, both strings behind getters and
 * setters.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class FacilitiesInfo implements Serializable {
    /**
     * A fixed serial version keeps stored instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String facilitie;//名字
    private String selected;

    public String getFacilitie() {
        return facilitie;
    }

    public void setFacilitie(String facilitie) {
        this.facilitie = facilitie;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
