/*
 * Wraps the list of EntrustInfo records held in its result field.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.util.List;

public class EntrustInfos {
    public List<EntrustInfo> result;
}
