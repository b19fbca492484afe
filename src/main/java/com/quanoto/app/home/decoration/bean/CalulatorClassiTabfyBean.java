/*
 * Three lists of calculator classification entries, one per field JIADE, JIAJU, JIAZA.
 */
package com.quanoto.app.home.decoration.bean;

import java.util.List;

/**
 * <p>
 * 装修计算器--配置选项--tab分类
 * </p>
 */
public class CalulatorClassiTabfyBean {
	public List<CalulatorClassify> JIADE;
	public List<CalulatorClassify> JIAJU;
	public List<CalulatorClassify> JIAZA;
}
