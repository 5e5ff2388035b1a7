/*
 * A public, mutable pair; in HomeScreenTest each of the drawer's six rows shows such an icon and
 * title.
 */
package com.eldebex.funnyquestiongame.model;

/**
 * One navigation drawer entry: an icon and a title.
 */
public class DrawerItem {
    public int iconResId;
    public String title;

    public DrawerItem(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }
}
