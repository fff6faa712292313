package com.seltarel.camerascan.beans;

//播放详情
public class PlayDetailBean {
}
