/*
 * Logs in through the local backend after Steps.register creates the account. An empty phone is
 * refused with a toast. A wrong password keeps the screen open and stores no token. The right
 * password finishes the screen and leaves a non-empty token under apptoken.
 */
package com.seltarel.camerascan;

import static org.junit.Assert.*;

import com.seltarel.camerascan.activitys.login.LoginActivity;
import com.seltarel.lib_base.utils.SPUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends Steps {

    @Test
    public void logsInThroughTheServer() throws Exception {
        register("13800000002", "secret");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.loginClick).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(a, R.id.phoneEdit, "13800000002");
        type(a, R.id.passwordEdit, "wrong");
        a.findViewById(R.id.loginClick).performClick();
        waitForToast("账号或密码错误");
        assertFalse(a.isFinishing());
        assertNull(SPUtil.getString(a, "apptoken", "apptoken_key"));

        type(a, R.id.passwordEdit, "secret");
        a.findViewById(R.id.loginClick).performClick();
        // The login reply arrives asynchronously, so the test polls until the screen finishes
        // instead of asserting right after the click.
        waitFor(a::isFinishing);
        assertFalse(SPUtil.getString(a, "apptoken", "apptoken_key").isEmpty());
    }
}
