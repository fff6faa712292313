// Stand-in for the NiceVideoPlayer library (not served by any registry): remembers the player that is playing.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager instance;
    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) {
            instance = new NiceVideoPlayerManager();
        }
        return instance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return current;
    }

    /**
     * Unlike the library, a previous player is not released when another is set.
     */
    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        current = player;
    }

    /** Releases the current player and forgets it. */
    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
