/*
 * Walks several screens with Robolectric. The camera entry resets or keeps the stored pay status
 * and opens the detail preview. Other tests cover feedback validation, the privacy or agreement
 * page chosen by id, and the video screen's playback and release. The helpers open an activity
 * from an intent, tap a view and return the intent it started, tap the submit button and return
 * the newest toast, and read the stored pay status.
 */
package com.seltarel.camerascan.activitys;

import static android.os.Looper.getMainLooper;
import static com.seltarel.camerascan.Steps.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.otaliastudios.cameraview.CameraView;
import com.seltarel.camerascan.MainActivity;
import com.seltarel.camerascan.R;
import com.seltarel.camerascan.Steps;
import com.seltarel.lib_base.utils.SPUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null intent is accepted here, and the main, settings and feedback-related screens are
     * opened this way.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Fails through Steps.started if the tap started no activity or a different one.
     */
    private static Intent tap(Activity a, int id, Class<?> next) {
        a.findViewById(id).performClick();
        return started(a, next);
    }

    private String toast(Activity a) {
        a.findViewById(R.id.submitBtn).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private String payStatus() {
        return SPUtil.getString(app, "pay_status", "pay_status_key");
    }

    @Test
    public void cameraDetection() throws Exception {
        // Pay status "2" is stored first. Opening the camera screen changes it to "0", while a
        // stored "1" is left as it is.
        SPUtil.save(app, "pay_status", "pay_status_key", "2");
        Intent toCamera = tap(open(MainActivity.class, null), R.id.cameraClick, CameraActivity.class);
        CameraActivity camera = open(CameraActivity.class, toCamera);
        assertEquals("0", payStatus());
        SPUtil.save(app, "pay_status", "pay_status_key", "1");
        open(CameraActivity.class, toCamera);
        assertEquals("1", payStatus());

        // Under Robolectric the preview can only open once the camera permission is granted, a
        // camera is registered and a recording profile exists.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamcorderProfile.addProfile(0, 0, ShadowCamcorderProfile.createProfile(30, 0, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
        Intent toDetail = tap(camera, R.id.cameraClick, CameraDetailActivity.class);
        // Tapping into the detail screen also finishes the camera screen.
        assertTrue(camera.isFinishing());
        ActivityController<CameraDetailActivity> detail = Robolectric.buildActivity(CameraDetailActivity.class, toDetail).setup();
        CameraView preview = detail.get().findViewById(R.id.camera);
        // The preview may open only after setup returns, so the test polls up to 100 times, 50 ms
        // apart, for about five seconds.
        for (int i = 0; i < 100 && !preview.isOpened(); i++) Thread.sleep(50);
        assertTrue(preview.isOpened());
        // Taking the detail screen through pause, stop and destroy must close the preview.
        detail.pause().stop().destroy();
        assertFalse(preview.isOpened());
    }

    @Test
    public void feedbackNeedsPhoneAndText() {
        Activity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.feedbackClick).performClick();
        Activity f = Steps.open(settings, FeedBackActivity.class);
        // Each submit with a missing field returns its own toast. The phone is checked before the
        // content, and the screen stays open until both are filled.
        assertEquals("请输入手机号", toast(f));
        ((EditText) f.findViewById(R.id.phoneEt)).setText("13800000000");
        assertEquals("请输入您宝贵的意见", toast(f));
        assertFalse(f.isFinishing());
        ((EditText) f.findViewById(R.id.contentEt)).setText("很好");
        assertEquals("提交成功", toast(f));
        assertTrue(f.isFinishing());
    }

    @Test
    public void privacyOrAgreementById() {
        Activity settings = open(SettingActivity.class, null);
        // Pass 0 opens the page through the settings button, and pass 1 through PrivacyActivity's
        // companion starter. Each pass checks the title and that exactly one of the two text
        // blocks is shown.
        for (int id = 0; id < 2; id++) {
            if (id == 0) settings.findViewById(R.id.privacyClick).performClick();
            else PrivacyActivity.Companion.startActivity(settings, 1);
            Activity p = Steps.open(settings, PrivacyActivity.class);
            assertEquals(id == 0 ? "隐私政策" : "用户协议", ((TextView) p.findViewById(R.id.titletv)).getText().toString());
            assertEquals(id == 0 ? View.VISIBLE : View.GONE, p.findViewById(R.id.tv1).getVisibility());
            assertEquals(id == 0 ? View.GONE : View.VISIBLE, p.findViewById(R.id.tv2).getVisibility());
        }
    }

    @Test
    public void videoPlaysClosesOnBackAndReleasesOnStop() {
        String url = "https://example.com/v.mp4";
        // Registers a 98000 ms duration and a 300 ms preparation delay for the URL with the media
        // player shadow, so playback can start without network access.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(98000, 300));
        Activity main = open(MainActivity.class, null);
        VideoActivity.startActivity(main, url);
        ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class, started(main, VideoActivity.class)).setup();
        NiceVideoPlayer player = c.get().findViewById(R.id.nice_video_player);
        // Advancing by the 300 ms preparation delay leaves the player prepared and playing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(url, player.getUrl());
        assertTrue(player.isPlaying());
        // While playing, the player is the manager's current one. Stopping the screen must clear
        // that and halt playback.
        assertSame(player, NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
        c.get().findViewById(R.id.back_click).performClick();
        shadowOf(getMainLooper()).idle(); // Butter Knife's click debounce re-enables clicks app-wide here
        assertTrue(c.get().isFinishing());
        c.pause().stop();
        assertNull(NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
        assertFalse(player.isPlaying());
    }
}
