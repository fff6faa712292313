/*
 * Wraps a list of HistoryBean entries. The getter returns null until a list is set, and the setter
 * keeps the caller's list reference.
 */
package com.seltarel.camerascan.beans;

import java.util.ArrayList;

public class SaveBean {
    ArrayList<HistoryBean> historyBeanArrayList;

    public ArrayList<HistoryBean> getHistoryBeanArrayList() {
        return historyBeanArrayList;
    }

    public void setHistoryBeanArrayList(ArrayList<HistoryBean> historyBeanArrayList) {
        this.historyBeanArrayList = historyBeanArrayList;
    }
}
