/*
 * Shared base for tests that need the backend. Before each test it starts ApiServer on a free port
 * and sets a system property to the server's base URL. After each test it clears the property and
 * stops the server. Requests made through Api report into a Reply, and waitFor polls the main
 * looper until a condition holds, so async replies and toasts can be awaited. Its static helpers
 * for started screens and text fields are also used by tests that do not extend it.
 */
package com.seltarel.camerascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.seltarel.camerascan.net.Api;
import com.seltarel.lib_base.funinterfaces.IBaseRequestImp;
import com.seltarel.lib_base.net.BaseBack;
import example.backend.ApiServer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public abstract class Steps {
    ApiServer server;
    Api api;

    @Before
    public void startServer() {
        // Port 0 lets the server choose a free port, and baseUrl then supplies the address the app
        // should use.
        server = ApiServer.start(0);
        System.setProperty("camerascan.backend", server.baseUrl());
        api = new Api(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // The property is cleared first so that a later test cannot pick up the address of a
        // stopped server.
        System.clearProperty("camerascan.backend");
        server.stop();
    }

    /**
     * Captures whichever callback fires. done becomes true on either success or error, so waiting
     * ends in both cases and the caller then inspects data or error.
     */
    static class Reply<T> implements IBaseRequestImp<T> {
        T data;
        String error;
        boolean done;

        public void onRequestSuccess(T d) { data = d; done = true; }

        public void onRequestError(int code, String msg) { error = msg; done = true; }
    }

    static <T> Reply<T> send(Consumer<IBaseRequestImp<T>> request) throws InterruptedException {
        Reply<T> r = new Reply<>();
        request.accept(r);
        waitFor(() -> r.done);
        return r;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds 20 ms apart, about ten seconds in all. Each round runs queued
        // main-looper work before checking, because replies and toasts are posted there. The sleep
        // sits in the update clause, so no sleep follows a successful check.
        for (int i = 0; i < 500; i++, Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    void register(String phone, String password) throws InterruptedException {
        // Registration needs a valid code, so the server's record of the last code sent to the
        // phone is fed into toRegister.
        Reply<BaseBack> r = send(cb -> api.sendCode(phone, 1, cb));
        assertTrue(r.error, r.data.isSuccess());
        r = send(cb -> api.toRegister(phone, server.lastSmsCode(phone), password, cb));
        assertEquals("注册成功", r.data.getMessage());
    }

    /**
     * Reads and consumes the next started intent and asserts that it targets the given class. The
     * assertion fails if nothing was started.
     */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the target screen from the intent that was actually started, so that intent's extras
     * reach the new activity.
     */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
