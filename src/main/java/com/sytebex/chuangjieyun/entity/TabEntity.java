package com.sytebex.chuangjieyun.entity;

import com.flyco.tablayout.a.a_2;

/**
 * Tab 的标题与选中/未选中图标
 */
public class TabEntity implements a_2 {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * a(), b() and c() return the title, selected icon and unselected icon. Keep each one mapped
     * to its interface slot.
     */
    @Override
    public String a() {
        return title;
    }

    @Override
    public int b() {
        return selectedIcon;
    }

    @Override
    public int c() {
        return unselectedIcon;
    }

}
