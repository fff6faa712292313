/*
 * Base activity that links the library's API hook to this app's Api type: each subclass builds its
 * Api in onApiCreate, and that object is kept in the public api field and returned to the library.
 */
package com.seltarel.camerascan.activitys;

import android.os.Bundle;

import com.seltarel.camerascan.net.Api;
import com.seltarel.lib_base.LibBaseActivity;
import com.seltarel.lib_base.net.LibApi;

public abstract class BaseActivity extends LibBaseActivity {
    public Api api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public LibApi onLibApiCreate() {

        // Kept in api before returning, so subclasses can reach the same object the library
        // received.
        api = onApiCreate();
        return api;
    }

    /**
     * 返回一个Api的实例化对象
     */
    public abstract Api onApiCreate();

}
