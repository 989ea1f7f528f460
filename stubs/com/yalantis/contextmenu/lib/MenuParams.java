package com.yalantis.contextmenu.lib;

import java.util.List;

/**
 * Stand-in for MenuParams of the context menu library, which no registry serves: the rows of a
 * ContextMenuDialogFragment, their height and whether a tap outside closes it.
 */
public class MenuParams {

    int actionBarSize;
    List<MenuObject> menuObjects;
    boolean closableOutside;

    public void setActionBarSize(int actionBarSize) {
        this.actionBarSize = actionBarSize;
    }

    public void setMenuObjects(List<MenuObject> menuObjects) {
        this.menuObjects = menuObjects;
    }

    public void setClosableOutside(boolean closableOutside) {
        this.closableOutside = closableOutside;
    }
}
