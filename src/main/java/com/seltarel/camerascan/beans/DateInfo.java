/*
 * Pairs a date string with a week value string. Both are stored and returned as given and are null
 * until set.
 */
package com.seltarel.camerascan.beans;

public class DateInfo {
    //日期
    private String Date;
    //星期映射值
    private String week;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
