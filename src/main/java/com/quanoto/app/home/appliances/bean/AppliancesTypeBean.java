/*
 * Response whose data is the category list, each entry a TypeInfo with its children.
 */
package com.quanoto.app.home.appliances.bean;

import java.util.List;

public class AppliancesTypeBean extends AppBaseBean {
    public List<TypeInfo> data;
}
