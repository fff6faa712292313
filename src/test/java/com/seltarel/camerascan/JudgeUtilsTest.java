/*
 * Checks JudgeUtils.BackgroundUtils as a gate when the command flag is stored as true. With pay
 * status "0", the first call is allowed and stores "1" as the tryout value. The next call is
 * refused and opens the login screen while no token is stored, or the pay screen once a token is
 * stored. Storing pay status "1" lets calls pass without opening anything. Every call reads and
 * writes the same stored values, so the order of steps matters.
 */
package com.seltarel.camerascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.seltarel.camerascan.activitys.PayActivity;
import com.seltarel.camerascan.activitys.login.LoginActivity;
import com.seltarel.camerascan.utils.JudgeUtils;
import com.seltarel.lib_base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JudgeUtilsTest {

    @Test
    public void aTrialThenPaymentIsRequiredWhenCommandIsOn() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        SPUtil.save(screen, "command", "command_key", true);
        SPUtil.save(screen, "pay_status", "pay_status_key", "0");

        assertTrue(JudgeUtils.INSTANCE.BackgroundUtils(screen));
        assertEquals("1", SPUtil.getString(screen, "tryout", "tryout_key"));
        // A null next-started activity shows that the allowed call launched nothing.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        assertFalse(JudgeUtils.INSTANCE.BackgroundUtils(screen));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SPUtil.save(screen, "apptoken", "apptoken_key", "token");
        assertFalse(JudgeUtils.INSTANCE.BackgroundUtils(screen));
        assertEquals(PayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SPUtil.save(screen, "pay_status", "pay_status_key", "1");
        assertTrue(JudgeUtils.INSTANCE.BackgroundUtils(screen));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
