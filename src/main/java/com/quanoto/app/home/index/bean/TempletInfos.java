/*
 * Wraps the list of TempletInfo modules under the single view field.
 */
package com.quanoto.app.home.index.bean;

import java.util.List;

public class TempletInfos {
    //view 首页分类模板集合
    public List<TempletInfo> view;
}
