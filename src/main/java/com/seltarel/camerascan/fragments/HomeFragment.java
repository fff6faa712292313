/*
 * Home screen fragment that inflates frg_home_layout and has ButterKnife inject a title, a banner
 * and a list view into its fields. Taps on four item views all go to one handler, which switches
 * on the tapped view's id.
 */
package com.seltarel.camerascan.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarel.camerascan.R;
import com.seltarel.camerascan.net.Api;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    public int getLayoutId() {
        return R.layout.frg_home_layout;
    }

    /**
     * Returning null leaves the inherited api field null for this fragment.
     */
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

    /**
     * The binding class attaches this one method to each of the four ids.
     */
    @OnClick({R.id.item1_click, R.id.item2_click, R.id.item3_click, R.id.item4_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item1_click:
                break;
            case R.id.item2_click:
                break;
            case R.id.item3_click:
                break;
            case R.id.item4_click:
                break;
        }
    }
}
