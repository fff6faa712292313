package com.seltarel.camerascan.beans;

//检测记录
public class HistoryBean {
}
