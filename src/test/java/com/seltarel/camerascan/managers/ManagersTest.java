/*
 * Checks that MemberManager.getMember returns an object when nothing is stored, when an empty JSON
 * object is stored and when the stored text is not JSON. It also binds AppStatusManager to this
 * test's application and follows it as two screens start and stop. The current name tracks the
 * started activity, and the app counts as foreground until the last started screen stops. The
 * status setter and getter round-trip.
 */
package com.seltarel.camerascan.managers;

import static org.junit.Assert.*;

import android.app.Application;
import com.seltarel.camerascan.MainActivity;
import com.seltarel.camerascan.activitys.FeedBackActivity;
import com.seltarel.lib_base.utils.SPUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void memberComesBackOrIsNew() {
        assertNotNull(MemberManager.getMember(app));
        // Each stored value doubles as the failure message, so a failure names the input that
        // caused it.
        for (String stored : new String[] {"{}", "not json{"}) {
            SPUtil.save(app, "MEMBER", "MEMBER_KEY", stored);
            assertNotNull(stored, MemberManager.getMember(app));
        }
    }

    @Test
    public void appStatusFollowsTheActivities() {
        assertNotNull(AppStatusManager.getInstance());
        // statics outlive the per-test App: bind the manager to this test's App
        AppStatusManager.mAppStatusManager = null;
        AppStatusManager.init(app);
        AppStatusManager m = AppStatusManager.getInstance();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(MainActivity.class.getName(), m.getCurrentActivityName());
        assertTrue(m.isForground());
        ActivityController<FeedBackActivity> other = Robolectric.buildActivity(FeedBackActivity.class).setup();
        // With the other screen still started, stopping the main one keeps the app in the
        // foreground.
        main.pause().stop();
        assertTrue(m.isForground());
        other.pause().stop();
        assertFalse(m.isForground());
        m.setAppStatus(AppStatusManager.STATUS_NORMAL);
        assertEquals(AppStatusManager.STATUS_NORMAL, m.getAppStatus());
    }
}
