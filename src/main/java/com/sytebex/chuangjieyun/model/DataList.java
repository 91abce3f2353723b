/*
 * Wraps one value of any type T, set once and read back through getDataList.
 */
package com.sytebex.chuangjieyun.model;

public class DataList<T> {
    private T data;

    public DataList(T data) {
        this.data = data;
    }

    public T getDataList() {
        return data;
    }
}
