/*
 * Lists saved images from a folder named after the app on external storage, newest first, and lets
 * the user share or delete each one. onCreate scans the folder into FileModel entries, sorts them,
 * and passes them to RecyclerViewAdapter with one click listener that handles both icons. Both
 * actions read the file's FileModel from the icon's tag. Delete asks for confirmation, removes the
 * file from disk and from the shared list, then refreshes the adapter. A banner ad is loaded at
 * the end of onCreate.
 */
package com.fensalin.postbag;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fensalin.postbag.Adapter.RecyclerViewAdapter;
import com.fensalin.postbag.Model.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PrevList extends AppCompatActivity {

    ArrayList<FileModel> fmList;
    RecyclerViewAdapter recyclerViewAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prev_list);
        setTitle("Previous Share");

        RecyclerView fileRecycler = findViewById(R.id.recycler_view);
        // A span count of one makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        TextView noFile = findViewById(R.id.no_net_tv);

        fileRecycler.setLayoutManager(layoutManager);
        fileRecycler.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration turns off the cross-fade for changed items.
        fileRecycler.getItemAnimator().setChangeDuration(0);
        fileRecycler.setHasFixedSize(true);
        fileRecycler.setItemViewCacheSize(20);
        fileRecycler.setDrawingCacheEnabled(true);
        fileRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        File rootPath = Environment.getExternalStorageDirectory();

        File fl = new File(rootPath.getAbsolutePath() + File.separator + getString(R.string.app_name));
        if(fl != null) {
            // listFiles returns null when the folder does not exist or cannot be read, and an
            // empty array when it holds nothing. Both cases show the empty message instead of the
            // list.
            File[] flList = fl.listFiles();
            fmList = new ArrayList<>();
            if (flList != null) {
                if (flList.length > 0) {
                    for (int i = 0; i < flList.length; i++) {
                        FileModel fm = new FileModel();
                        fm.setFilePath(flList[i].getAbsolutePath());
                        fm.setModiDate(flList[i].lastModified());
                        fm.setFileLenght(flList[i].length());

                        fmList.add(fm);
                    }

                    // Newest files first
                    Collections.sort(fmList, new Comparator<FileModel>() {
                        public int compare(FileModel m1, FileModel m2) {
                            // The comparison is reversed to sort in descending order: when m1 is
                            // older than m2 it returns 1, placing m1 after m2, and equal times
                            // return 0.
                            return m1.getModiDate() < m2.getModiDate() ? 1 : (m1.getModiDate() > m2.getModiDate() ? -1 : 0);
                        }
                    });

                    // The adapter is created only when files exist, so recyclerViewAdapter stays
                    // null otherwise.
                    recyclerViewAdapter = new RecyclerViewAdapter(this, fmList, listener);
                    fileRecycler.setAdapter(recyclerViewAdapter);
                } else {
                    fileRecycler.setVisibility(View.GONE);
                    noFile.setVisibility(View.VISIBLE);
                }
            } else {
                fileRecycler.setVisibility(View.GONE);
                noFile.setVisibility(View.VISIBLE);
            }
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        // Holds the FileModel of the last tapped icon, which the confirmation dialog's Yes handler
        // reads when it is pressed.
        FileModel fm;
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.image_delete:
                    fm = (FileModel) v.getTag();
                    AlertDialog.Builder ald = new AlertDialog.Builder(PrevList.this).setMessage("Are you sure want to delete?").
                            setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteItem(fm);
                            dialog.cancel();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    ald.create();
                    ald.show();
                    break;

                case R.id.image_share:
                    fm = (FileModel) v.getTag();
                    ShareImage(fm.getFilePath());
                    break;
            }
        }
    };

    private void deleteItem(FileModel fm){
        // Matches paths ignoring case and stops at the first match, so at most one entry is
        // removed. The break also ends the loop right after removing from the list being iterated.
        for (FileModel fmInner : fmList) {
            if (fmInner.getFilePath().equalsIgnoreCase(fm.getFilePath())) {
                File fl = new File(fmInner.getFilePath());
                fl.delete();
                fmList.remove(fmInner);
                break;
            }
        }
        recyclerViewAdapter.notifyDataSetChanged();
    }

    public void ShareImage(String filePath) {
        Intent share = new Intent(Intent.ACTION_SEND);
        File fl = new File(filePath);
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared for the app, and the file must lie under a path that provider exposes;
        // otherwise getUriForFile throws.
        Uri screenshotUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fl);

        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        startActivity(Intent.createChooser(share, getString(R.string.app_name)));
    }
}
