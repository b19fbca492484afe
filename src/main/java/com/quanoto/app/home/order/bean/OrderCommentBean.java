/*
 * A goods comment holding text, a star count stored as a string, image URLs and photoIds.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderCommentBean implements Serializable {
    public String comment;
    public String starCount;
    public ArrayList<String> commentImageUrls;

    public String photoIds;  // 后台上传晒货图片时 需要的属性

    /**
     * Leaves out photoIds. commentImageUrls is printed by ArrayList's own toString, for example
     * "[a, b]".
     */
    @Override
    public String toString() {
        return "OrderCommentBean{" +
                "comment='" + comment + '\'' +
                ", starCount='" + starCount + '\'' +
                ", commentImageUrls=" + commentImageUrls +
                '}';
    }
}
