/*
 * A generic wrapper with public code and message strings and a data payload of type T, all null
 * until assigned.
 */
package com.sytebex.chuangjieyun.model;

public class Result<T> {
    public String code;
    public String message;
    public T data;
}
