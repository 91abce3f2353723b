/*
 * Wraps one string with a getter and setter; because the field is package-private, code in the
 * same package can also read or write it directly.
 */
package com.sytebex.chuangjieyun.model;

public class UserIcon {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
