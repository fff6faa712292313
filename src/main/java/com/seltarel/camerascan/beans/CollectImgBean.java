/*
 * Holds one image string, imgStr, with a plain getter and setter and no checks.
 */
package com.seltarel.camerascan.beans;

public class CollectImgBean {

    String imgStr;

    public String getImgStr() {
        return imgStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }
}
