// Stand-in for the NiceVideoPlayer library (not served by any registry): a controller showing a cover image, a title
// and the video length (mm:ss), built in code.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView image;
    private final TextView title;
    private final TextView length;

    public TxVideoPlayerController(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        length = new TextView(context);
        length.setTextColor(Color.WHITE);
        addView(length, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** Shows the length as mm:ss (minutes are not wrapped into hours). */
    public void setLenght(long ms) {
        // Unlike the library, which adds an hours field past one hour, 3,600,000 ms shows 60:00
        // here.
        long seconds = Math.max(0, ms) / 1000;
        length.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public void setTitle(String text) {
        title.setText(text == null ? "" : text);
    }

    public void setImage(int drawableRes) {
        image.setImageResource(drawableRes);
    }
}
