/*
 * Five public string fields with no constructor, filled by direct assignment and null until set.
 */
package com.sytebex.chuangjieyun.model;

public class NameAuthParamBean {
    public String idCardBack;
    public String idCardFront;
    public String idCardNo;
    public String merchantNo;
    public String realName;
}
