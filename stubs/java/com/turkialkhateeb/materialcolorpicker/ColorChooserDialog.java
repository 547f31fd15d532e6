// Stand-in for the colour picker library's dialog: the library is served by no registry here, so
// this small picker, built in code, shows a palette of swatches, reports the tapped colour to the
// ColorListener and closes.
package com.turkialkhateeb.materialcolorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

public class ColorChooserDialog extends Dialog {
    static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF4CAF50, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, 0xFF795548};
    ColorListener listener;

    public ColorChooserDialog(Context context) {
        super(context);
        GridLayout palette = new GridLayout(context);
        palette.setColumnCount(4);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnColorClick(v, color);
                    }
                    dismiss();
                }
            });
            palette.addView(swatch);
        }
        setContentView(palette);
    }

    public void setColorListener(ColorListener listener) {
        this.listener = listener;
    }
}
