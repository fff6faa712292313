/*
 * Exercises the app's Api against the server through the Steps base class. register creates an
 * account, and send runs one Api call and returns a Reply whose data or error holds the outcome.
 * The tests cover login with the right and a wrong password, uploading two files and downloading
 * them back unchanged, and posting comments, which needs a login and lists newest first.
 */
package com.seltarel.camerascan;

import static org.junit.Assert.*;

import com.seltarel.camerascan.beans.CommunityBean;
import com.seltarel.camerascan.beans.LoginBean;
import com.seltarel.lib_base.net.BaseBack;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ApiTest extends Steps {
    static final String PHONE = "13800000001";

    @Test
    public void registeredUserLogsInAndWrongPasswordIsRefused() throws Exception {
        register(PHONE, "secret");
        Reply<LoginBean> ok = send(cb -> api.toLogin(PHONE, "secret", cb));
        assertFalse(ok.data.getToken().isEmpty());
        Reply<LoginBean> bad = send(cb -> api.toLogin(PHONE, "wrong", cb));
        assertNull(bad.data);
        assertEquals("账号或密码错误", bad.error);
        // The server's message reaches the callback as error and is also shown as a toast, without
        // LoginActivity showing one itself.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadedFilesDownloadWithTheSameBytes() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Different lengths (3 and 4 bytes) and extensions make any mix-up between the two files
        // fail as a byte mismatch.
        byte[][] bytes = {{1, 2, 3}, {4, 5, 6, 7}};
        File a = new File(dir, "a.png"), b = new File(dir, "b.jpg");
        Files.write(a.toPath(), bytes[0]);
        Files.write(b.toPath(), bytes[1]);
        Reply<List<String>> up = send(cb -> api.upload(Arrays.asList(a.getPath(), b.getPath()), cb));
        assertEquals(2, up.data.size());
        String out = new File(dir, "down").getPath();
        for (int i = 0; i < 2; i++) {
            // Both downloads go to the same folder as f0 and f1; each check reads back the file
            // the call reports.
            String url = up.data.get(i), name = "f" + i;
            Reply<File> got = send(cb -> api.download(url, out, name, cb));
            assertArrayEquals(bytes[i], Files.readAllBytes(got.data.toPath()));
        }
    }

    @Test
    public void commentsNeedLoginAndListNewestFirst() throws Exception {
        Reply<BaseBack> push = send(cb -> api.pushComment("1", "early", cb));
        // Posting before any login is refused with the 请先登录 message.
        assertEquals("请先登录", push.error);
        register(PHONE, "secret");
        assertNull(this.<LoginBean>send(cb -> api.toLogin(PHONE, "secret", cb)).error);
        for (String c : new String[]{"first", "second"}) {
            assertNull(this.<BaseBack>send(cb -> api.pushComment("1", c, cb)).error);
        }
        Reply<List<CommunityBean.DataBean>> list = send(cb -> api.commentList("1", 1, cb));
        assertEquals(2, list.data.size());
        // The newer comment comes first: "second" at index 0, then "first".
        assertEquals("second", list.data.get(0).getContent());
        assertEquals("first", list.data.get(1).getContent());
    }
}
