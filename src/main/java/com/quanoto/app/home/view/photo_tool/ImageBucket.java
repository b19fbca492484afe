package com.quanoto.app.home.view.photo_tool;

import java.util.List;

/**
 * 相册
 */
public class ImageBucket {

  /** 此相册有多少张照片 */
  public int count = 0;
  /** 此相册名称 */
  public String bucketName;
  /** 此相册所包含的照片 */
  public List<ImageItem> imageList;

}
