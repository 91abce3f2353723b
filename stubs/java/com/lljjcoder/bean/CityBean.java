// Stand-in for the city picker library's CityBean (com.lljjcoder, citypickerview).
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
