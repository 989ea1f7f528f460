package com.yalantis.contextmenu.lib;

/**
 * Stand-in for MenuObject of the context menu library, which no registry serves: one row of
 * ContextMenuDialogFragment, an icon with an optional title and the colour of the divider below it.
 */
public class MenuObject {

    String title;
    int resource;
    int dividerColor;

    public MenuObject() {
    }

    public MenuObject(String title) {
        this.title = title;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    /** Takes a colour resource id. */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }
}
