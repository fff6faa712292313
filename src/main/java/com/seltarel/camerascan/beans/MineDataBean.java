package com.seltarel.camerascan.beans;

//我的-个人信息
public class MineDataBean {
}
