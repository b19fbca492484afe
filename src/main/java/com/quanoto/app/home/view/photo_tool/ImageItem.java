/*
 * Serializable record of one picture: its id, thumbnail path, full image path and whether it is
 * currently selected.
 */
package com.quanoto.app.home.view.photo_tool;

import java.io.Serializable;

/**
 * 图片
 */
public class ImageItem implements Serializable {

  private static final long serialVersionUID = 1L;
  public String imageId;
  public String thumbnailPath;
  public String imagePath;
  public boolean isSelected = false;
}
