package com.dordeno.commitlibrary.common_entity;

/**
 * 微信授权返回
 */
public class WxTokenEntity {
}
