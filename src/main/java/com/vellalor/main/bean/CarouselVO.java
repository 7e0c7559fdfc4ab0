/*
 * Holds one home banner slide. HomeFragment shows its image and, on a tap, opens a non-empty link
 * in a browser screen.
 */
package com.vellalor.main.bean;

/**
 * 首页轮播图：图片地址、点击打开的链接和标题
 */
public class CarouselVO {

    public String imageUrl;
    public String linkUrl;
    public String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }
}
