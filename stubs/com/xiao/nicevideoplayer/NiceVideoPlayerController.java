// Stand-in for the NiceVideoPlayer library (not served by any registry): base of the views laid over a player.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public class NiceVideoPlayerController extends FrameLayout {
    public NiceVideoPlayerController(Context context) {
        super(context);
    }
}
