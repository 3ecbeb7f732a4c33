/*
 * An image attachment that also serves as a DragImage for the image viewer. getImageUrl prefers
 * img_url and falls back to thumb.
 */
package com.dordeno.commitlibrary.common_entity;

import com.junglezhang.dragimageviewlib.DragImage;

import java.io.Serializable;

/**
 * 图片附件：缩略图与原图地址
 */
public class AttachEntity implements Serializable, DragImage {

    private String thumb;
    private String img_url;

    public String getThumb() {
        return thumb;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * 大图查看时显示原图，没有原图时显示缩略图
     */
    @Override
    public String getImageUrl() {
        // A null or empty img_url yields thumb; if both are null, the result is null.
        return img_url != null && !img_url.isEmpty() ? img_url : thumb;
    }
}
