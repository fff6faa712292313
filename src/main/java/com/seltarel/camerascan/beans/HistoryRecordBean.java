/*
 * Wraps a list of history ID strings. The setter stores the caller's list itself, so later changes
 * show through the getter.
 */
package com.seltarel.camerascan.beans;

import java.util.ArrayList;

public class HistoryRecordBean {

    ArrayList<String> historyIdList;

    public ArrayList<String> getHistoryIdList() {
        return historyIdList;
    }

    public void setHistoryIdList(ArrayList<String> historyIdList) {
        this.historyIdList = historyIdList;
    }
}
