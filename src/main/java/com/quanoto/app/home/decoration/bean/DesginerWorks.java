package com.quanoto.app.home.decoration.bean;

import java.util.List;

/**
 * 设计师作品样板图集合
 * 
 */
public class DesginerWorks {
	/*
	 * <p>
	 * 所有的样板图的集合
	 * </p>
	 */
	public List<PictureBean> list;
}
