package com.seltarel.lib_base.net;

import com.google.gson.JsonElement;

/**
 * The server's reply: {"code":200,"message":"...","data":...}; 200 is success.
 */
public class BaseBack {
    public static final int SUCCESS = 200;

    private int code;
    private String message;
    /**
     * Kept as raw JSON so that each call can read it into its own type.
     */
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The data part as JSON text, to be read with Gson.
     */
    public String getData() {
        // Null when the reply has no data field.
        return data == null ? null : data.toString();
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
