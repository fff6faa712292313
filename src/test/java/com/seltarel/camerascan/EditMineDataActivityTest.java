/*
 * Drives the profile editing screen under Robolectric with native graphics. With a stored token it
 * opens the screen and waits for the default avatar. It then feeds a picked 300 by 200 PNG through
 * PictureSelector's result listener, types a name and signature, and saves. It checks that one 256
 * by 256 PNG lands in DCIM/Camera and that the user's avatar file has the same bytes. A second
 * screen must show the saved values, and logging out must clear the token, set pay status "0" and
 * open MainActivity.
 */
package com.seltarel.camerascan;

import static com.seltarel.camerascan.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltarel.camerascan.activitys.EditMineDataActivity;
import com.seltarel.lib_base.utils.SPUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditMineDataActivityTest {

    @Test
    public void savesProfileWithAvatarAndLogsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A stored token makes the screen act as logged in. The same "tok" is later used to fetch
        // the user info.
        SPUtil.save(app, "apptoken", "apptoken_key", "tok");
        EditMineDataActivity a = Robolectric.buildActivity(EditMineDataActivity.class).setup().get();
        ImageView head = a.findViewById(R.id.headImg);
        // Until an avatar is set, the head view shows the default image.
        waitFor(() -> shadowOf(head.getDrawable()).getCreatedFromResId() == R.drawable.head_def_img);

        File picked = new File(app.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 300 by 200 source means the 256 by 256 file checked below proves the screen
            // resizes and reshapes the image rather than copying it.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.findViewById(R.id.headClick).performClick();
        LocalMedia media = new LocalMedia();
        media.setCutPath(picked.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Delivers the pick to the listener registered by the headClick tap, with the PNG as its
        // crop path.
        PictureSelectionConfig.listener.onResult(result);
        type(a, R.id.usernameEdit, "Alice");
        type(a, R.id.signatureEdit, "hello");
        a.findViewById(R.id.saveClick).performClick();
        waitForToast("保存成功");
        // Saving shows 保存成功 and closes the screen.
        assertTrue(a.isFinishing());

        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        // Exactly one file is in DCIM/Camera, so the save writes one image there.
        assertEquals(1, saved.length);
        BitmapFactory.Options png = new BitmapFactory.Options();
        png.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), png);
        assertEquals("image/png", png.outMimeType);
        assertEquals(256, png.outWidth);
        assertEquals(256, png.outHeight);
        File avatar = new File(App.instance.obtainUserInfo("tok").getData().getAvatar());
        // The avatar path in the user info points to a file with the same bytes as the gallery
        // copy.
        assertArrayEquals(Files.readAllBytes(saved[0].toPath()), Files.readAllBytes(avatar.toPath()));

        EditMineDataActivity b = Robolectric.buildActivity(EditMineDataActivity.class).setup().get();
        waitFor(() -> text(b, R.id.usernameEdit).equals("Alice"));
        assertEquals("hello", text(b, R.id.signatureEdit));
        ImageView head2 = b.findViewById(R.id.headImg);
        // A fresh screen reloads the stored profile, so its head view moves off the default image.
        waitFor(() -> shadowOf(head2.getDrawable()).getCreatedFromResId() != R.drawable.head_def_img);
        b.findViewById(R.id.logoutClick).performClick();
        waitFor(b::isFinishing);
        assertNull(SPUtil.getString(app, "apptoken", "apptoken_key"));
        // Logout removes the token, so getString returns null; it also stores "0" as pay status
        // and starts MainActivity.
        assertEquals("0", SPUtil.getString(app, "pay_status", "pay_status_key"));
        Intent main = shadowOf(b).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
