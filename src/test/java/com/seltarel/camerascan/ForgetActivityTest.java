/*
 * Drives the password-reset screen against the local backend that Steps starts. A request with no
 * phone only shows a toast. With a phone, the code button counts down and stays unclickable until
 * its default label comes back. The code the backend logs for the phone is then read back: a wrong
 * code keeps the screen open, and a fresh screen given the logged code finishes.
 */
package com.seltarel.camerascan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.seltarel.camerascan.activitys.ForgetActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ForgetActivityTest extends Steps {

    @Test
    public void codeCountsDownAndChangesThePassword() throws Exception {
        ForgetActivity a = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        View get = a.findViewById(R.id.getCodeClick);
        get.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(a, R.id.phoneEdit, "13800000003");
        get.performClick();
        // After a successful request the label counts down from 119, so the button's own text
        // serves as the timer.
        waitFor(() -> text(a, R.id.getCodeClick).equals("119"));
        assertFalse(get.isClickable());
        // After 118 more seconds the countdown is near its end but not finished, so taps must
        // still be blocked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(118));
        assertFalse(get.isClickable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5)); // frames add ~15 ms a tick
        assertEquals("获取验证码", text(a, R.id.getCodeClick));
        assertTrue(get.isClickable());

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ContrastBackend");
        // The newest line under this tag ends with the sent code as its last space-separated word,
        // and the second screen types that word in.
        String line = logs.get(logs.size() - 1).msg;
        assertTrue(line, line.startsWith("SMS to 13800000003: "));
        type(a, R.id.passwordEdit, "newpass");
        type(a, R.id.codeEdit, "wrong");
        a.findViewById(R.id.pushClick).performClick();
        waitForToast("验证码错误");

        Thread.sleep(1500); // PictureSelector's ToastUtils drops a toast within 1.5 s of the last
        ForgetActivity b = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(b, R.id.phoneEdit, "13800000003");
        type(b, R.id.passwordEdit, "newpass");
        type(b, R.id.codeEdit, line.substring(line.lastIndexOf(' ') + 1));
        b.findViewById(R.id.pushClick).performClick();
        waitForToast("密码修改成功");
        assertTrue(b.isFinishing());
    }
}
