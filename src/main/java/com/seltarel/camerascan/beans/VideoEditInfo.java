/*
 * Serializable pair of a video path and its duration, so it can be passed in an Intent or Bundle.
 * toString prints both values and puts quotes around time as well.
 */
package com.seltarel.camerascan.beans;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {

    //视频的路径
    public String path;

    //视频的时长
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
