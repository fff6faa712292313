package com.seltarel.camerascan.beans;

//会员信息
public class Member {
}
