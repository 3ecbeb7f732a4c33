/*
 * A province, city or district node; child nests the next level with the same type, so the depth
 * follows the data.
 */
package com.dordeno.commitlibrary.common_entity;

import java.util.List;

/**
 * 省市区
 */
public class AreaEntity {

    private int area_id;
    private String title;
    private List<AreaEntity> child;

    public int getArea_id() {
        return area_id;
    }

    public String getTitle() {
        return title;
    }

    public List<AreaEntity> getChild() {
        return child;
    }
}
