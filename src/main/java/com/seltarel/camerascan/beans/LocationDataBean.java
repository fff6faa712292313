package com.seltarel.camerascan.beans;

//定位数据
public class LocationDataBean {
}
