package com.seltarel.camerascan.beans;

//播放列表
public class PlayBean {
}
