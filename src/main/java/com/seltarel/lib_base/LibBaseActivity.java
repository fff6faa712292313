package com.seltarel.lib_base;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.seltarel.lib_base.net.LibApi;

/**
 * Base of every screen: sets the layout, binds the views, builds the screen's Api, then hands on
 * to the screen.
 */
public abstract class LibBaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout and the subclass hooks, which may use it.
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Runs before onBaseCreate, so the screen's setup can already send requests. The returned
        // Api is not kept here.
        onLibApiCreate();
        onBaseCreate(savedInstanceState);
    }

    /**
     * The status bar takes the theme's primary colour, with icons that stay readable on it, and
     * the content starts below it.
     */
    public void setStatusBar() {
        TypedValue color = new TypedValue();
        // With resolveRefs true, a colour reference is followed to its value, and color.data then
        // holds the ARGB int.
        getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, color, true);
        ImmersionBar.with(this)
                .statusBarColorInt(color.data)
                .autoStatusBarDarkModeEnable(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the view binding made in onCreate.
        unbinder.unbind();
    }

    public abstract int getLayoutId();

    public abstract void onBaseCreate(Bundle savedInstanceState);

    public abstract LibApi onLibApiCreate();
}
