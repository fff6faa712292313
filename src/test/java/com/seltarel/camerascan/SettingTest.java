/*
 * Opens settings from the main screen's button. Clearing must remove a file placed in a subfolder
 * of the cache directory, leave that directory empty and show the success toast.
 */
package com.seltarel.camerascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    public void settingsClearTheCache() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settingClick).performClick();
        SettingActivity setting = Steps.open(main, SettingActivity.class);

        File cached = new File(setting.getCacheDir(), "img/a.jpg");
        // Both calls must return true. mkdirs returns false when the folder already exists, so a
        // cache left over from an earlier run fails here.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        setting.findViewById(R.id.clearClick).performClick();
        assertEquals(0, setting.getCacheDir().list().length);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }
}
