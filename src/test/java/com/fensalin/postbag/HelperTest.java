package com.fensalin.postbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensalin.postbag.Fragment.MsgView;
import com.fensalin.postbag.Utils.Helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    MsgActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MsgActivity.class);
    }

    @Test
    public void dynamicLayoutTakesDisplayPercentagesAndMargins() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Helper.setDynamicLayout(activity,
                Gravity.CENTER, 50, 25, new int[]{1, 2, 3, 4});
        assertEquals(display.getHeight() / 2, params.height);
        assertEquals(display.getWidth() / 4, params.width);
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(1, params.leftMargin);
        assertEquals(2, params.topMargin);
        assertEquals(3, params.rightMargin);
        assertEquals(4, params.bottomMargin);
        LinearLayout.LayoutParams square = (LinearLayout.LayoutParams) Helper.setDynamicSquareLayout(activity,
                Gravity.CENTER, 50, new int[]{1, 2, 3, 4});
        assertEquals(display.getWidth() / 2, square.width);
        assertEquals(square.width, square.height);
    }

    @Test
    public void alertButtonClosesTheDialogAndFinishesOnlyWhenAsked() {
        boolean[] shouldClose = {false, true};
        for (boolean close : shouldClose) {
            MsgActivity host = Robolectric.setupActivity(MsgActivity.class);
            Helper.showAlertResponse(host, "Note " + close, close, true);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Note " + close, ((TextView) dialog.findViewById(R.id.message)).getText().toString());
            dialog.findViewById(R.id.singleButton).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(close, host.isFinishing());
        }
    }

    @Test
    public void allParentsClipIsTurnedOff() {
        MsgView.setAllParentsClip(activity.msg, false);
        for (View v = activity.msg; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            ViewGroup parent = (ViewGroup) v.getParent();
            assertFalse(parent.getClipChildren());
            assertFalse(parent.getClipToPadding());
        }
        assertTrue(activity.msg.getParent() instanceof ViewGroup);
    }
}
