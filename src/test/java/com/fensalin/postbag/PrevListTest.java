package com.fensalin.postbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PrevListTest {
    File folder;

    /**
     * FileProvider keeps the external-path root of its first call in a static cache, while
     * Robolectric gives every test a new external storage folder.
     */
    static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
        folder = new File(Environment.getExternalStorageDirectory(), "PostBag");
    }

    File share(String name, int day, int hour, int minute) throws Exception {
        folder.mkdirs();
        File fl = new File(folder, name);
        new FileOutputStream(fl).close();
        Calendar time = Calendar.getInstance();
        time.set(2026, Calendar.MARCH, day, hour, minute, 0);
        fl.setLastModified(time.getTimeInMillis());
        return fl;
    }

    PrevList open() {
        PrevList list = Robolectric.setupActivity(PrevList.class);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    RecyclerView rows(PrevList list) {
        return list.findViewById(R.id.recycler_view);
    }

    void tapInRow(PrevList list, int row, int viewId) {
        rows(list).getChildAt(row).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSharesNewestFirstWithTheirDate() throws Exception {
        share("a.png", 2, 9, 30);
        share("b.png", 4, 14, 5);
        share("c.png", 3, 11, 0);
        RecyclerView rows = rows(open());
        assertEquals(3, rows.getChildCount());
        String[] expected = {"2026-03-04 14:05", "2026-03-03 11:00", "2026-03-02 09:30"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) rows.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
    }

    @Test
    public void noFolderOrAnEmptyOneShowsTheNoFileText() {
        for (int run = 0; run < 2; run++) {
            PrevList list = open();
            assertEquals(View.GONE, rows(list).getVisibility());
            assertEquals(View.VISIBLE, list.findViewById(R.id.no_net_tv).getVisibility());
            folder.mkdirs();
        }
    }

    @Test
    public void deleteAsksFirstAndOnlyYesDeletes() throws Exception {
        File older = share("a.png", 2, 9, 30);
        File newer = share("b.png", 4, 14, 5);
        PrevList list = open();

        tapInRow(list, 0, R.id.image_delete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, rows(list).getChildCount());

        tapInRow(list, 0, R.id.image_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, rows(list).getChildCount());
    }

    @Test
    public void shareOffersTheFileAgain() throws Exception {
        share("a.png", 2, 9, 30);
        File newer = share("b.png", 4, 14, 5);
        PrevList list = open();
        tapInRow(list, 0, R.id.image_share);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FileProvider.getUriForFile(list, "com.fensalin.postbag.provider", newer),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
