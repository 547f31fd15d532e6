/*
 * Shows saved image files in a RecyclerView, with each row's title set to the file's modification
 * time and its thumbnail set to the decoded image. The share and delete icons all use the listener
 * passed in. Each icon carries its row's FileModel in its tag, so the listener knows which file
 * was tapped without tracking positions.
 */
package com.fensalin.postbag.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensalin.postbag.Model.FileModel;
import com.fensalin.postbag.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.LocalViewHolder>{
    ArrayList<FileModel> fileList;
    View.OnClickListener listener;
    Context context;
    public RecyclerViewAdapter(Context context, ArrayList<FileModel> fileList, View.OnClickListener listener) {
        this.fileList = fileList;
        this.context = context;
        this.listener = listener;
    }

    public class LocalViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public ImageView delete;
        public ImageView share;
        public FileModel fm;
        public String id;
        public TextView title;
        public TextView itemDate;

        /**
         * View lookups happen once per created holder, and the click listener is wired here rather
         * than in binding because it is the same for every row.
         */
        public LocalViewHolder(View view, View.OnClickListener clickListener) {
            super(view);
            thumbnail = view.findViewById(R.id.image_thumbnail);
            share = view.findViewById(R.id.image_share);
            delete = view.findViewById(R.id.image_delete);
            title = view.findViewById(R.id.item_title);
            itemDate = view.findViewById(R.id.item_date);

            share.setOnClickListener(clickListener);
            delete.setOnClickListener(clickListener);
        }

    }

    @Override
    public void onBindViewHolder(LocalViewHolder holder, int position) {
        FileModel fileData = fileList.get(position);
        // Tags are set again on every bind because a recycled holder may have shown a different
        // file.
        holder.delete.setTag(fileData);
        holder.share.setTag(fileData);
        // Formats as year-month-day hour:minute. The modification time is a millisecond count,
        // which format accepts as a Number.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        holder.title.setText(simpleDateFormat.format(fileData.getModiDate()));
        // decodeFile returns null when the file cannot be decoded, and setting a null bitmap
        // leaves the thumbnail empty.
        Bitmap bmp = BitmapFactory.decodeFile(fileData.getFilePath());
        holder.thumbnail.setImageBitmap(bmp);
    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_item, parent, false);

        return new LocalViewHolder(itemView, listener);
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }
}
