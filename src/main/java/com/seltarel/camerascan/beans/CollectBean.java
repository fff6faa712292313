package com.seltarel.camerascan.beans;

//收藏列表
public class CollectBean {
}
