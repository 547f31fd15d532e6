/*
 * Builds the settings page: a grid of background image choices and two swatches that open a color
 * chooser. Choices are written straight into the hosting MsgActivity's fields imagebg, bgcolor and
 * textColor, which is how they reach the rest of the app. The grid uses CalloutsAdapter with this
 * fragment's listener. A tap marks one entry selected through resetList and then either sets
 * imagebg or, for the first entry, launches a gallery picker whose result goes to the activity.
 */
package com.fensalin.postbag.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fensalin.postbag.Adapter.CalloutsAdapter;
import com.fensalin.postbag.Model.CalloutModel;
import com.fensalin.postbag.MsgActivity;
import com.fensalin.postbag.R;
import com.fensalin.postbag.Utils.Helper;
import com.turkialkhateeb.materialcolorpicker.ColorChooserDialog;
import com.turkialkhateeb.materialcolorpicker.ColorListener;

import java.util.ArrayList;

public class SettingsView extends Fragment {
    MsgActivity main;
    ArrayList<CalloutModel> cmList;
    CalloutsAdapter addapter;
    String tag = this.getClass().getName();
    View fontColor, bgColorLocal;
    public SettingsView() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings, null);
        // Index 0 must stay the gallery drawable, because the click listener treats position 0 as
        // the gallery picker. The array index also serves as the grid position.
        Integer[] mip = new Integer[]{R.drawable.gallary, R.mipmap.one, R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.ten,
                R.mipmap.eleven, R.mipmap.twelve, R.mipmap.thirteen, R.mipmap.forteen, R.mipmap.fifteen, R.mipmap.sixteen, R.mipmap.seventeen,
                R.mipmap.eighteen, R.mipmap.nineteen, R.mipmap.twenty, R.mipmap.twentyone, R.mipmap.twentytwo, R.mipmap.twentyfour,
                R.mipmap.twentyfive, R.mipmap.twentysix, R.mipmap.twentyseven, R.mipmap.twentyeight, R.mipmap.twentynine, R.mipmap.thirty,
                R.mipmap.thirtyone, R.mipmap.thirtytwo, R.mipmap.thirtythree, R.mipmap.thirtyfour, R.mipmap.thirtyfive, R.mipmap.thirtysix,
                R.mipmap.thirtyseven};

        // The list is rebuilt every time the view is created, so the selection resets to none
        // whenever the page's view is recreated.
        cmList = new ArrayList<>();
        for(int i = 0; i<mip.length; i++){
            CalloutModel cm = new CalloutModel();
            cm.setMipmap(mip[i]);
            cm.setSelected(false);
            cmList.add(cm);
        }

        // Zero means no text color has been chosen yet, so black becomes the default. A color
        // chosen earlier survives view recreation because it is kept on the activity.
        if(main.textColor == 0)
        main.textColor = getResources().getColor(R.color.black);

        addapter = new CalloutsAdapter(getActivity(), cmList, listener);
        GridView calloutsGrid = v.findViewById(R.id.callouts_grids);
        calloutsGrid.setAdapter(addapter);

        fontColor = v.findViewById(R.id.msg_color);
        // Both swatches share showColorPicker, which tells them apart by view id.
        fontColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v(tag, "Rowan id["+view.getId()+"]");
                showColorPicker(view);
            }
        });

        bgColorLocal = v.findViewById(R.id.bg_color);
        bgColorLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v(tag, "Rowan id["+view.getId()+"]");
                showColorPicker(view);
            }
        });

        return v;
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Holder set in CalloutsAdapter.getView, and its position was refreshed
            // on the last bind.
            CalloutsAdapter.Holder holder = (CalloutsAdapter.Holder)v.getTag();
            resetList(holder.position);
            // The first entry opens the gallery picker
            if(holder.position == 0){
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Started from the activity, so the result for SELECT_FILE1 goes to the
                // activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(Intent.createChooser(intent, "Select file to upload "), Helper.SELECT_FILE1);
            } else {
                // Stores the drawable resource id of the chosen image, not a color.
                main.imagebg = cmList.get(holder.position).getMipmap();
            }
        }
    };

    /**
     * Clears every flag and sets only the one at pos, so at most one entry is selected, and a pos
     * outside the list clears them all. It then redraws the grid so the highlight colors follow.
     */
    public void resetList(int pos){
        int i = 0;
        for(CalloutModel cm : cmList){
            cm.setSelected(false);
            if(i == pos)
                cm.setSelected(true);
            i++;
        }
        addapter.notifyDataSetChanged();
    }

    /**
     * The final v is captured by the listener, so the dialog remembers which swatch opened it. Its
     * id picks which field to update, and that swatch is repainted with the chosen color.
     */
    private void showColorPicker(final View v){
        Log.v(tag, "Rowan showColorPicker["+v.getId()+"]");
        ColorChooserDialog dialog = new ColorChooserDialog(getActivity());
        dialog.setTitle("Select Color");
        dialog.setColorListener(new ColorListener() {
            @Override
            public void OnColorClick(View view, int selectedColor) {
                if (v.getId() == R.id.bg_color) {
                    main.bgcolor = selectedColor;
                    bgColorLocal.setBackgroundColor(main.bgcolor);
                } else if (v.getId() == R.id.msg_color){
                    main.textColor = selectedColor;
                    fontColor.setBackgroundColor(main.textColor);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        main = (MsgActivity)context;
    }
}
