/*
 * Covers the Wifi entry on the main screen in both permission states. Without permissions, a tap
 * starts PermissionUtils.PermissionActivity, which must request exactly App.mPermission. Answering
 * with every permission denied shows a toast and finishes that activity. With permissions granted
 * up front, the tap leads to the Wifi setting screen, and its start button leads to the device
 * list. The list size and count label must both match the entries in the machine's ARP table.
 */
package com.seltarel.camerascan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.seltarel.camerascan.Steps.open;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.seltarel.camerascan.activitys.WifiActivity;
import com.seltarel.camerascan.activitys.WifiSettingActivity;
import com.seltarel.camerascan.utils.PermissionUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {

    @Test
    public void withoutPermissionsTheEntryAsksAndADenialToasts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wifiClick).performClick();

        // The intent is taken from the application's record of started activities rather than from
        // the main activity's record.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PermissionUtils.PermissionActivity asking = Robolectric
                .buildActivity(PermissionUtils.PermissionActivity.class, request).setup().get();
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(App.mPermission, asked);
        // The grant results array is the same length as the requested names, and every entry is
        // set to denied.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(1, asked, denied);

        assertEquals("您没有给予必要权限,部分功能无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(asking.isFinishing());
    }

    @Test
    public void withPermissionsTheEntryLeadsToTheDevicesOnTheNetwork() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(App.mPermission);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wifiClick).performClick();
        WifiSettingActivity entry = open(main, WifiSettingActivity.class);
        entry.findViewById(R.id.startClick).performClick();
        WifiActivity wifi = open(entry, WifiActivity.class);

        // Counts table lines after the header and drops entries whose hardware address is all
        // zeros. Because the screen must show the same number, the result depends on the network
        // state of the machine running the test.
        long devices = Files.readAllLines(new File("/proc/net/arp").toPath()).stream()
                .skip(1).filter(line -> !line.contains("00:00:00:00:00:00")).count();
        assertEquals(devices, ((ListView) wifi.findViewById(R.id.deviceList)).getAdapter().getCount());
        assertEquals("共发现" + devices + "台设备", ((TextView) wifi.findViewById(R.id.countTv)).getText().toString());
    }
}
