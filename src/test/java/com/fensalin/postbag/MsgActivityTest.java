package com.fensalin.postbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {
    MsgActivity activity;
    ViewPager pager;

    @Before
    public void launch() throws Exception {
        PrevListTest.forgetFileProviderRoots();
        activity = Robolectric.setupActivity(MsgActivity.class);
        pager = activity.findViewById(R.id.pager);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void showPage(int page) {
        pager.setCurrentItem(page, false);
        idle();
    }

    /** Taps a cell of the settings grid. */
    View tapCell(int position) {
        showPage(1);
        GridView grid = activity.findViewById(R.id.callouts_grids);
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        cell.performClick();
        idle();
        return cell;
    }

    /** Taps a settings swatch, then a colour of the picker; returns that colour. */
    int pickColour(int swatchId) {
        showPage(1);
        activity.findViewById(swatchId).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View colour = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        colour = ((ViewGroup) colour).getChildAt(3);
        colour.performClick();
        idle();
        assertFalse(picker.isShowing());
        return ((ColorDrawable) colour.getBackground()).getColor();
    }

    void tapMenu(int itemId) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
        idle();
    }

    File shareFolder() {
        return new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
    }

    @Test
    public void opensOnTheEditorWithTheSettingsPageBeside() {
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.msg).isShown());
        showPage(1);
        assertTrue(activity.findViewById(R.id.callouts_grids).isShown());
    }

    @Test
    public void fontShrinksAsTheMessageGrows() {
        int[][] sizeForLength = {{10, 48}, {11, 30}, {99, 30}, {100, 24}, {199, 24}, {200, 18}};
        for (int[] edge : sizeForLength) {
            activity.msg.setText(new String(new char[edge[0]]).replace('\0', 'a'));
            float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, edge[1],
                    activity.getResources().getDisplayMetrics());
            assertEquals("length " + edge[0], expected, activity.msg.getTextSize(), 0.01f);
        }
    }

    @Test
    public void onlyTheLastTappedCalloutIsHighlighted() {
        tapCell(3);
        tapCell(5);
        GridView grid = activity.findViewById(R.id.callouts_grids);
        int selected = activity.getResources().getColor(R.color.selected_callout);
        for (int i = 1; i < grid.getChildCount(); i++) {
            int colour = ((ColorDrawable) grid.getChildAt(i).getBackground()).getColor();
            assertEquals("cell " + i, i == 5, colour == selected);
        }
    }

    @Test
    public void chosenCalloutShowsBehindTheMessage() {
        tapCell(3);
        showPage(0);
        assertEquals(R.mipmap.seven, shadowOf(activity.innerView.getDrawable()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPictureBecomesTheBackground() throws Exception {
        tapCell(2);
        showPage(0);
        Drawable callout = activity.innerView.getDrawable();
        tapCell(0);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1005, request.requestCode);
        Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertSame(callout, activity.innerView.getDrawable());

        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        showPage(0);
        assertEquals(7, activity.innerView.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void pickedTextColourColoursTheMessage() {
        int colour = pickColour(R.id.msg_color);
        assertEquals(colour, ((ColorDrawable) activity.findViewById(R.id.msg_color).getBackground()).getColor());
        showPage(0);
        assertEquals(colour, activity.msg.getCurrentTextColor());
    }

    @Test
    public void pickedBackgroundColourColoursTheSquare() {
        int colour = pickColour(R.id.bg_color);
        assertEquals(colour, ((ColorDrawable) activity.findViewById(R.id.bg_color).getBackground()).getColor());
        showPage(0);
        assertEquals(colour, ((ColorDrawable) activity.msgView.getBackground()).getColor());
    }

    @Test
    public void shareSavesThePictureAndOffersIt() {
        activity.msg.setText("Hello");
        tapMenu(R.id.action_share);
        File[] saved = shareFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FileProvider.getUriForFile(activity, "com.fensalin.postbag.provider", saved[0]),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void emptyMessageOnlyWarns() {
        tapMenu(R.id.action_share);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertNotEquals("", ((TextView) warning.findViewById(R.id.message)).getText().toString());
        assertFalse(shareFolder().exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void previousShareOpensTheList() {
        tapMenu(R.id.action_prev_list);
        assertEquals(PrevList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
