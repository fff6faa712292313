/*
 * Builds the pay screen and checks that the old price is drawn struck through. It then opens the
 * payment dialog and taps each option row, showing that the two check boxes act as a pair where
 * checking one unchecks the other. Finally it taps the notice link, and Steps.open confirms that
 * the protocol screen was started.
 */
package com.seltarel.camerascan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seltarel.camerascan.activitys.PayActivity;
import com.seltarel.camerascan.activitys.PayProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void payScreenStrikesTheOldPriceAndSwitchesThePaymentChoice() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        TextView oldMoney = pay.findViewById(R.id.old_money);
        // A bitwise test on the paint flags, so any other flags set on the view do not affect the
        // result.
        assertTrue((oldMoney.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        pay.findViewById(R.id.to_pay_click).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CheckBox wx = dialog.findViewById(R.id.wx_check);
        CheckBox zfb = dialog.findViewById(R.id.zfb_check);
        dialog.findViewById(R.id.zfb_click).performClick();
        assertTrue(zfb.isChecked());
        assertFalse(wx.isChecked());
        dialog.findViewById(R.id.wx_click).performClick();
        assertTrue(wx.isChecked());
        assertFalse(zfb.isChecked());

        // The main looper is drained before and after the tap so posted click handling runs before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.pay_notice_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Steps.open(pay, PayProtocolActivity.class);
    }
}
