package com.fensalin.postbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {
    MsgActivity activity;
    ViewPager pager;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MsgActivity.class);
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    void showPage(int page) {
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheEditorWithTheSettingsPageBeside() {
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.msg).isShown());
        showPage(1);
        assertTrue(activity.findViewById(R.id.callouts_grids).isShown());
    }
}
