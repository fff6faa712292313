/*
 * Carries a name with lower and upper numbers kept as strings, so nothing here parses them or
 * checks that the lower is below the upper, plus a discuss flag.
 */
package com.seltarel.camerascan.beans;

public class IntentionBean {
    String name;
    String downNumber;
    String upNumber;
    /**
     * Starts as false, but being a boxed Boolean it can be set to null, and unboxing that null
     * from getDiscuss throws.
     */
    Boolean discuss = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownNumber() {
        return downNumber;
    }

    public void setDownNumber(String downNumber) {
        this.downNumber = downNumber;
    }

    public String getUpNumber() {
        return upNumber;
    }

    public void setUpNumber(String upNumber) {
        this.upNumber = upNumber;
    }

    public Boolean getDiscuss() {
        return discuss;
    }

    public void setDiscuss(Boolean discuss) {
        this.discuss = discuss;
    }
}
