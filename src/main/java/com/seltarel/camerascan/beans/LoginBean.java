/*
 * Gson target for the login reply's data, carrying just the session token.
 */
package com.seltarel.camerascan.beans;

//登录
public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
