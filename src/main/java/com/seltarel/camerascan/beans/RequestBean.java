package com.seltarel.camerascan.beans;

//我的请求
public class RequestBean {
}
