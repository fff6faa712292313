/*
 * Base class for fragment pages. onCreateView inflates getLayoutId without attaching it and binds
 * ButterKnife views. It then calls onLibApiCreate, created(view) and loadData in that order, so
 * both created and loadData see bound views and whatever onLibApiCreate set up.
 */
package com.seltarel.lib_base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltarel.lib_base.net.LibApi;

/**
 * Base of every page: inflates the layout, binds the views, builds the page's Api, then hands on
 * to the page.
 */
public abstract class LibBaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        onLibApiCreate();
        created(view);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds at view destruction to match the bind in onCreateView, since the fragment can
        // outlive its view.
        unbinder.unbind();
    }

    public abstract int getLayoutId();

    public abstract LibApi onLibApiCreate();

    public abstract void created(View view);

    public abstract void loadData();
}
