package com.dordeno.commitlibrary.common_entity;

/**
 * 列表页轮播广告（ad_list）：与启动广告同样的图片、跳转类型和链接
 */
public class BannerEntity extends AdAnnouncementEntity {
}
