package com.seltarel.lib_base.net;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Base of the app's Api: the parameters of the call being made, the JSON reader and the request
 * layer.
 */
public class LibApi {
    protected Context context;
    /**
     * TreeMap keeps the parameters sorted by name, so they are always sent in the same order.
     */
    protected TreeMap<String, Object> map = new TreeMap<>();
    protected Gson gson = new Gson();
    protected LibRequest request = new LibRequest();

    public LibApi(Context context) {
        this.context = context;
    }

    protected <T> List<T> checkList(List<T> list) {
        // Turns a missing list into an empty one, so callers need no null check.
        return list == null ? new ArrayList<T>() : list;
    }
}
