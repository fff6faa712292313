/*
 * Shows frg_template_layout and creates no API object, so its inherited api field stays null; its
 * created and loadData hooks do nothing.
 */
package com.seltarel.camerascan.fragments;

import android.view.View;

import com.seltarel.camerascan.R;
import com.seltarel.camerascan.net.Api;

public class ShareFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.frg_template_layout;
    }

    @Override
    public Api onApiCreate() {
        return null;
    }

    @Override
    public void created(View view) {

    }

    @Override
    public void loadData() {

    }

}
