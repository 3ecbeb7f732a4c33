/*
 * A titled group of work locations, where each location has only a name. It is read-only.
 */
package com.dordeno.perfection.entity;

import java.util.List;

/**
 * 工作地点分组：标题与其中的地点
 */
public class Address {

    private String addressTitle;
    private List<AddressItem> list;

    public String getAddressTitle() {
        return addressTitle;
    }

    public List<AddressItem> getList() {
        return list;
    }

    public static class AddressItem {

        private String addressName;

        public String getAddressName() {
            return addressName;
        }
    }
}
