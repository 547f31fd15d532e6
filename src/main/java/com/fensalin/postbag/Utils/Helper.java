/*
 * Builds LinearLayout parameters sized as a percentage of the default display, and shows a message
 * dialog with a single button. setDynamicLayout scales height and width separately, while
 * setDynamicSquareLayout uses the width-derived size for both sides. showAlertResponse stores its
 * close flag and context in static fields, replacing them on each call. The button listener reads
 * those fields when clicked, not when the dialog is built.
 */
package com.fensalin.postbag.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensalin.postbag.R;

public class Helper {
    public static final String IMAGE_RECEIVED = "IMAGE_RECEIVED";
    public static final int CAMERA_PIC_REQUEST = 1004;
    public static final int SELECT_FILE1 = 1005;
    /**
     * Shared across calls, so the button always dismisses whichever dialog was built most
     * recently.
     */
    static Dialog mWarnDialog;
    /**
     * Read by the button at click time, so a later call's value applies to a dialog that is
     * already open.
     */
    static boolean shouldClose = false;
    static Context context;

    /**
     * marginArray needs at least four entries; for example, a 1080-pixel-wide display with width
     * 50 gives 1080*50/100 = 540.
     */
    public static ViewGroup.LayoutParams setDynamicLayout(Context context,
                                                          int gravity, int height, int width, int[] marginArray) {
        int layoutWidth = 0;
        int layoutHeight = 0;

        // height and width are percentages of the display; non-positive means full size
        Display display = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (height > 0) {
            // Multiplying before dividing keeps integer precision; for example, a height of 1920
            // at 25 gives 480.
            layoutHeight = display.getHeight() * height / 100;
        } else {
            layoutHeight = display.getHeight() * 100 / 100;
        }
        if (width > 0) {
            layoutWidth = display.getWidth() * width / 100;

        } else {
            layoutWidth = display.getWidth() * 100 / 100;
        }

        Log.v(context.getClass().getName(), "RawStar width [" + layoutWidth
                + "]height[" + layoutHeight + "]");
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                layoutWidth, layoutHeight);
        // Margins go in left, top, right, bottom order, and an array shorter than four throws
        // ArrayIndexOutOfBoundsException.
        llp.setMargins(marginArray[0], marginArray[1], marginArray[2], marginArray[3]);
        llp.gravity = gravity;
        return llp;
    }
    public static ViewGroup.LayoutParams setDynamicSquareLayout(Context context,
                                                          int gravity, int width, int[] marginArray) {
        int layoutWidth = 0;
        int layoutHeight = 0;

        Display display = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();

        if (width > 0) {
            layoutWidth = display.getWidth() * width / 100;
            // The height copies the width, so the view stays square at any screen height; for
            // example, 1080 at 30 gives 324 by 324.
            layoutHeight = layoutWidth;

        } else {
            layoutWidth = display.getWidth() * 100 / 100;
            layoutHeight = layoutWidth;
        }

        Log.v(context.getClass().getName(), "RawStar width [" + layoutWidth
                + "]height[" + layoutHeight + "]");
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                layoutWidth, layoutHeight);
        llp.setMargins(marginArray[0], marginArray[1], marginArray[2], marginArray[3]);
        llp.gravity = gravity;
        return llp;
    }

    /**
     * The context must be an Activity, because it is cast for runOnUiThread and finish. The
     * cancelable flag governs back-button dismissal, while touches outside the dialog never
     * dismiss it.
     */
    public static void showAlertResponse(final Context context, final String msg, boolean shouldClose1, final boolean cancelable) {

        shouldClose = shouldClose1;
        Helper.context = context;

        ((Activity)Helper.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWarnDialog = new Dialog(context);
                // Android requires window features to be requested before setContentView is
                // called.
                mWarnDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mWarnDialog.setContentView(R.layout.common_dialog_layout);
                mWarnDialog.setCanceledOnTouchOutside(false);

                TextView msgTV = mWarnDialog.findViewById(R.id.message);


                mWarnDialog.setCancelable(cancelable);


                msgTV.setText(msg);
                LinearLayout okLayout = mWarnDialog.findViewById(R.id.singleButton);

                okLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mWarnDialog.dismiss();
                        // When the latest call passed true, the stored Activity is finished after
                        // the dialog is dismissed.
                        if (shouldClose){
                            ((Activity)Helper.context).finish();
                        }
                    }
                });
                mWarnDialog.show();
            }
        });

    }

}
