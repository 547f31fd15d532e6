// Stand-in for the colour picker library's listener: the library is served by no registry here,
// so this folder holds only the members that PostBag calls.
package com.turkialkhateeb.materialcolorpicker;

import android.view.View;

public interface ColorListener {
    void OnColorClick(View v, int color);
}
