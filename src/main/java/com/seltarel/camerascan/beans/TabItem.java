package com.seltarel.camerascan.beans;

//保存的位置
public class TabItem {
}
