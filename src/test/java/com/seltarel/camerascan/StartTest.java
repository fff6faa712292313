/*
 * Starts the app the way the launcher would. The application object comes from the Robolectric
 * runtime and its statics are checked. The launch intent is resolved from the package manager and
 * used to build the main screen. The visible texts of the view tree are gathered and printed, and
 * three button labels are compared. The decor view is then drawn into a bitmap under native
 * graphics and written out as PNG.
 */
package com.seltarel.camerascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start as the host does it: App from the manifest, then the launcher activity. Also the
 * README's start command: writes the main screen to target/main-screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void appStartsAndShowsTheMainScreen() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstans());
        assertNotNull(App.wxApi);
        assertNotNull(App.instance);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Building with the resolved launch intent starts whatever the manifest declares as the
        // launcher, and the next assertion confirms that this is the main activity.
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Main screen shows: " + texts);
        assertEquals("摄像头检测", ((TextView) main.findViewById(R.id.cameraClick)).getText().toString());
        assertEquals("WiFi检测", ((TextView) main.findViewById(R.id.wifiClick)).getText().toString());
        assertEquals("设置", ((TextView) main.findViewById(R.id.settingClick)).getText().toString());

        View root = main.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup having already laid
        // out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen written to " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk in tree order. A view that is not VISIBLE is skipped along with its whole
     * subtree. Each TextView with non-empty text is added, and every child of a ViewGroup is
     * visited. For example, a GONE layout that holds a labelled button adds nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
