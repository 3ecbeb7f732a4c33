/*
 * Serializable holder for a work type's name, which defaults to a fixed Chinese label until set.
 */
package com.dordeno.perfection.entity;

import java.io.Serializable;

public class Work implements Serializable {
    String name = "公务员";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
