/*
 * Page that plays one video. A caller starts it through startActivity with a URL extra.
 * onBaseCreate sets up the immersive status bar and then initData, which builds a
 * TxVideoPlayerController, attaches it to the player and starts playback. onStop releases the
 * player through NiceVideoPlayerManager, and the back view finishes the page.
 */
package com.seltarel.camerascan.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.seltarel.camerascan.R;
import com.seltarel.camerascan.net.Api;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

//视频页
public class VideoActivity extends BaseActivity {
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;

    String url;

    /**
     * Puts the URL under the key "url", which initData reads back, so the two keys must stay the
     * same.
     */
    public static void startActivity(Context context,String url) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .init();
        setStatusBar();
        initData();
    }

    private void initData() {
        // Yields null if the activity was started without the "url" extra, and that null is still
        // passed to setUp.
        url = getIntent().getStringExtra("url");
        niceVideoPlayer.setPlayerType(111);
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        controller.setLenght(98000);
        controller.setTitle(null);
        // The def_img drawable is shown by the controller as the cover image.
        controller.setImage(R.drawable.def_img);
        niceVideoPlayer.setController(controller);
        niceVideoPlayer.setUp(url, null);
        niceVideoPlayer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_video_layout;
    }

    @Override
    public Api onApiCreate() {
        // Returns null, so the inherited api field is null on this page and must not be
        // dereferenced here.
        return null;
    }

    @OnClick(R.id.back_click)
    public void onViewClicked(View view) {
        // Only back_click is bound to this method, so every click reaching it closes the page.
        switch (view.getId()) {
            case R.id.back_click:
                finish();
                break;
        }
    }
}
