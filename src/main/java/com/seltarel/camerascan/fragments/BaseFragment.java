/*
 * Adapts the library fragment's API hook to the app's Api type, keeping the onApiCreate result in
 * the public api field.
 */
package com.seltarel.camerascan.fragments;

import com.seltarel.camerascan.net.Api;
import com.seltarel.lib_base.LibBaseFragment;
import com.seltarel.lib_base.net.LibApi;

public abstract class BaseFragment extends LibBaseFragment {

    public Api api;

    @Override
    public LibApi onLibApiCreate() {
        return api = onApiCreate();
    }

    public abstract Api onApiCreate();
}
