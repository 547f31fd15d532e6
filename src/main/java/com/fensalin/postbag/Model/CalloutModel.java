/*
 * Holds one callout entry: an int mipmap value and whether it is selected, both read and written
 * through plain accessors.
 */
package com.fensalin.postbag.Model;

public class CalloutModel {
    int mipmap;
    boolean isSelected;

    public int getMipmap() {
        return mipmap;
    }

    public void setMipmap(int mipmap) {
        this.mipmap = mipmap;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
