package com.seltarel.camerascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.seltarel.camerascan.activitys.FeedBackActivity;
import com.seltarel.camerascan.activitys.PrivacyActivity;
import com.seltarel.camerascan.activitys.SettingActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsClearTheCacheAndOpenFeedbackAndPrivacy() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settingClick).performClick();
        SettingActivity setting = WifiTest.open(main, SettingActivity.class);

        File cached = new File(setting.getCacheDir(), "img/a.jpg");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        setting.findViewById(R.id.clearClick).performClick();
        assertEquals(0, setting.getCacheDir().list().length);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.feedbackClick).performClick();
        WifiTest.open(setting, FeedBackActivity.class);
        setting.findViewById(R.id.privacyClick).performClick();
        Intent privacy = shadowOf(setting).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("id", -1));
    }
}
