/*
 * A serializable holder that carries one public status string.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;

public class BackMessageBean implements Serializable {
    public String status;
}
