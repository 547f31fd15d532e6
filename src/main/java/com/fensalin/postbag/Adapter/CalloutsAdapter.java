/*
 * Feeds a grid of selectable background images. Each CalloutModel supplies a drawable resource and
 * a selected flag, and getView paints that drawable with a highlight color for the selected entry.
 * Rows are recycled through a Holder kept in the view's tag. The same click listener is attached
 * to every row, and it reads the Holder's position from the tag to learn which entry was tapped.
 */
package com.fensalin.postbag.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fensalin.postbag.Model.CalloutModel;
import com.fensalin.postbag.R;

import java.util.ArrayList;

public class CalloutsAdapter extends BaseAdapter {
    Context activity;
    LayoutInflater inflater;
    ArrayList<CalloutModel> cmList;
    View.OnClickListener listener;
    /**
     * The list is kept by reference, so a caller that changes selection flags and then calls
     * notifyDataSetChanged sees the change on the next redraw.
     */
    public CalloutsAdapter(Context activity, ArrayList<CalloutModel> cmList, View.OnClickListener listener) {
        this.cmList = cmList;
        this.listener = listener;
        this.activity = activity;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return cmList.size();
    }

    @Override
    public CalloutModel getItem(int i) {
        return cmList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        Holder holder;
        // A null view means there is no row to recycle, so a fresh layout is inflated and its
        // Holder is cached in the tag for later reuse.
        if(v == null){
            holder = new Holder();
            v = inflater.inflate(R.layout.single_callout, null);

            holder.view = v.findViewById(R.id.img);

            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }


        holder.view.setImageDrawable(activity.getResources().getDrawable(getItem(i).getMipmap()));
        // Both branches set the background because a recycled row may still carry the previous
        // entry's highlight.
        if(getItem(i).isSelected()){
            v.setBackgroundColor(activity.getResources().getColor(R.color.selected_callout));
        } else {
            v.setBackgroundColor(activity.getResources().getColor(R.color.light_blue));
        }
        v.setOnClickListener(listener);
        // Position is rewritten on every bind since a recycled row can stand for a different
        // entry, and click handlers rely on it.
        holder.position = i;
        return v;
    }

    public class Holder {
        ImageView view;

        public int position;
    }
}
