/*
 * A reply whose data field is a list of T elements.
 */
package com.dordeno.commitlibrary.base;

import java.util.List;

/**
 * data为列表的返回
 */
public class ResultArray<T> extends BaseResult {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
