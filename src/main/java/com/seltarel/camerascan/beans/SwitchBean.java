/*
 * Holds payment switches for four named vendor platforms, plus version_status for every other
 * platform, and the prices of the permanent, yearly and quarterly versions. Every value is a
 * String, so status flags and amounts arrive unparsed and may be null, and callers must check and
 * convert them.
 */
package com.seltarel.camerascan.beans;

public class SwitchBean {
    // 欧加平台 支付
    private String oppo_status;

    // 小米平台 支付
    private String mi_status;


    // VIVO平台支付
    private String vivo_status;

    // 华为平台支付
    private String huawei_status;


    // 其他平台支付
    private String version_status;

    // 永久版本支付金额
    private String ever_price;

    // 一年个版本支付金额
    private String year_price;

    // 一季度版本支付金额
    private String quarter_price;

    public String getOppo_status() {
        return oppo_status;
    }

    public void setOppo_status(String oppo_status) {
        this.oppo_status = oppo_status;
    }

    public String getMi_status() {
        return mi_status;
    }

    public void setMi_status(String mi_status) {
        this.mi_status = mi_status;
    }

    public String getVivo_status() {
        return vivo_status;
    }

    public void setVivo_status(String vivo_status) {
        this.vivo_status = vivo_status;
    }

    public String getHuawei_status() {
        return huawei_status;
    }

    public void setHuawei_status(String huawei_status) {
        this.huawei_status = huawei_status;
    }

    /**
     * Switch used for platforms other than the four with their own status fields.
     */
    public String getVersion_status() {
        return version_status;
    }

    public void setVersion_status(String version_status) {
        this.version_status = version_status;
    }

    /**
     * Returned as raw text: no number format or currency is fixed here, so a numeric parse by the
     * caller can fail.
     */
    public String getEver_price() {
        return ever_price;
    }

    public void setEver_price(String ever_price) {
        this.ever_price = ever_price;
    }

    public String getYear_price() {
        return year_price;
    }

    public void setYear_price(String year_price) {
        this.year_price = year_price;
    }

    public String getQuarter_price() {
        return quarter_price;
    }

    public void setQuarter_price(String quarter_price) {
        this.quarter_price = quarter_price;
    }
}
