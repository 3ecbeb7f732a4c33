package com.dordeno.perfection.entity;

/**
 * 用户标签（getTag 的返回数据）
 */
public class TagEntity {
}
