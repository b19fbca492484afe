/*
 * One page of product comments; the paging figures are strings, and list holds that page's
 * entries.
 */
package com.quanoto.app.home.appliances.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    public String currentPage;

    public String pageCount;

    public String total;

    public List<CommentInfo> list;
}
