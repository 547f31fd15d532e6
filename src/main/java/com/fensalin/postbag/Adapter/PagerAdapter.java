/*
 * Supplies the pages of a view pager: position 0 builds a new MsgView and position 1 a new
 * SettingsView, each created whenever the pager asks for it. The page count comes from the
 * constructor argument, not from the switch.
 */
package com.fensalin.postbag.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fensalin.postbag.Fragment.MsgView;
import com.fensalin.postbag.Fragment.SettingsView;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int num = 0;
    public PagerAdapter(FragmentManager fm, int num) {
        super(fm);
        this.num = num;
    }



    @Override
    public Fragment getItem(int position) {
        Fragment fr = null;
        switch (position){
            case 0:
                fr = new MsgView();
                break;

            case 1:
                fr = new SettingsView();
                break;
        }
        return fr;
    }

    @Override
    public int getCount() {
        return num;
    }
}
