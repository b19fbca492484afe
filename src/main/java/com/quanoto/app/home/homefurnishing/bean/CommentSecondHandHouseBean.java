/*
 * Serializable page that holds a list of NewSecondHouse records with int total pages, page size,
 * total count and page number.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class CommentSecondHandHouseBean implements Serializable {
    public List<NewSecondHouse> data;
    public int totalPage;
    public int pageSize;
    public int totalCount;
    public int pageNo;
}
