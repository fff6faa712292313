/*
 * Wraps a list of TabItem entries. It returns null until set and stores the caller's list
 * reference as is.
 */
package com.seltarel.camerascan.beans;

import java.util.ArrayList;

public class SaveLocationBean {
    private ArrayList<TabItem> tabItemArrayList;

    public ArrayList<TabItem> getTabItemArrayList() {
        return tabItemArrayList;
    }

    public void setTabItemArrayList(ArrayList<TabItem> tabItemArrayList) {
        this.tabItemArrayList = tabItemArrayList;
    }
}
