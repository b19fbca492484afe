package com.quanoto.app.home.decoration.bean;

/**
 * <p>
 * 装修计算器--配置选项--tab分类
 * </p>
 * 
 * @ClassName: CalulatorClassify
 */
public class CalulatorClassify {
	public String id;
	public String className;
	public String tag;
	public String imgPath;
	// 是否已经被选中了
	public boolean selected;
}
