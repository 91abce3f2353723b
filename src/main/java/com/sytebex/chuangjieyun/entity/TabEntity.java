package com.sytebex.chuangjieyun.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Tab 的标题与选中/未选中图标
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * getTabTitle(), getTabSelectedIcon() and getTabUnselectedIcon() return the title, selected icon and unselected icon. Keep each one mapped
     * to its interface slot.
     */
    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }

}
