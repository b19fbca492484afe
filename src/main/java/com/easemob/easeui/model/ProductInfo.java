/*
 * Plain mutable holder for a product's icon, name, type, description and id.
 */
package com.easemob.easeui.model;

public class ProductInfo {
     public String productIcon;
     public String productName;
     public String productType;
     public String productDes;
     public String productId;
}
