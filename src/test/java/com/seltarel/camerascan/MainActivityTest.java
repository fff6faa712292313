/*
 * Covers the main screen's double-back exit and its reward ad wiring. A first back press only
 * shows a toast and arms the exit, and a second press within three seconds finishes the screen.
 * Once three seconds pass the window lapses, so another press shows the toast again. The reward
 * test reads the private ad field after the main looper has run, and checks that showing the ad
 * starts the camera screen.
 */
package com.seltarel.camerascan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.seltarel.camerascan.activitys.CameraActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test gets a freshly set-up main screen, so toasts and the back timer do not carry over
     * between tests.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void back() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void secondBackWithinThreeSecondsExits() {
        back();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2900 ms is just short of the three-second window, so the second press still counts as
        // the exit.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backArmsAgainAfterThreeSeconds() {
        back();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        back();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void rewardAdGetsTheListenersAndItsRewardOpensTheCamera() throws Exception {
        // Runs posted main-looper work so the ad field is filled before reflection reads it.
        shadowOf(getMainLooper()).idle();
        Field f = MainActivity.class.getDeclaredField("mttRewardVideoAd");
        f.setAccessible(true);
        TTRewardVideoAd ad = (TTRewardVideoAd) f.get(main);
        assertNotNull(ad.getRewardAdInteractionListener());
        assertNotNull(ad.getDownloadListener());
        ad.showRewardVideoAd(main);
        assertEquals(CameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
