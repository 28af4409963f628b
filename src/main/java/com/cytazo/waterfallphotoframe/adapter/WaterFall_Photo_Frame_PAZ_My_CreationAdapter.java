/*
 * Backs a gallery grid of saved image files, given as path strings. Glide loads each row's image,
 * and tapping it passes the file's path to the hosting activity's callIntent. For that reason the
 * adapter must be built with that particular activity class. A separate share helper asks the
 * media scanner to index a file, and once it has a content URI it opens a share chooser for that
 * file.
 */
package com.cytazo.waterfallphotoframe.adapter;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cytazo.waterfallphotoframe.R;
import com.cytazo.waterfallphotoframe.activity.WaterFall_Photo_Frame_PAZ_MyWorkActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WaterFall_Photo_Frame_PAZ_My_CreationAdapter extends BaseAdapter {

    private Activity activity;
    ArrayList<String> imagegallary = new ArrayList<>();
    SparseBooleanArray mSparseBooleanArray;
    private static LayoutInflater inflater = null;

    /**
     * The list is held by reference, so the caller's later changes to it show up once the grid is
     * refreshed.
     */
    public WaterFall_Photo_Frame_PAZ_My_CreationAdapter(Activity activity, ArrayList<String> imagegallary) {
        this.activity = activity;
        this.imagegallary = imagegallary;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSparseBooleanArray = new SparseBooleanArray(this.imagegallary.size());

    }

    @Override
    public int getCount() {
        return imagegallary.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path stored at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then reused. The holder is stored as the view's tag, so a
        // recycled row gets its views back without another findViewById.
        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(R.layout.list_gallarynew, parent, false);
            holder = new ViewHolder();
            holder.frm = convertView.findViewById(R.id.frm);
            holder.imgIcon = convertView.findViewById(R.id.imgIcon);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Bound on every call so recycled rows open their current image
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Concatenating the File with an empty string gives File.toString(), which is the
                // path as File normalises it. The cast throws ClassCastException if the activity
                // is not WaterFall_Photo_Frame_PAZ_MyWorkActivity.
                File file = new File(imagegallary.get(position));
                ((WaterFall_Photo_Frame_PAZ_MyWorkActivity) activity).callIntent(file + "");

            }

        });
        // Glide loads the path asynchronously. When an image view is recycled, Glide replaces the
        // earlier request for that view, so an old image does not land in a reused row.
        Glide.with(activity).load(imagegallary.get(position)).into(holder.imgIcon);
        System.gc();
        return convertView;
    }

    static class ViewHolder {
        public FrameLayout frm;


        ImageView imgIcon;
    }



    /**
     * Scanning first records the file in the media store, so the callback receives a content URI
     * that other apps can read. If the scan fails, that uri can be null and the share then carries
     * no stream.
     */
    public void shareImage(final String title, String absolutePath) {
        MediaScannerConnection.scanFile(activity,
                new String[]{absolutePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("image/*");
                        // The title travels as EXTRA_TEXT next to the image, and the chooser is
                        // started from the activity that the adapter holds.
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, title);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // NEW_DOCUMENT lets the chosen share target open as its own entry in the
                        // recent tasks list.
                        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        WaterFall_Photo_Frame_PAZ_My_CreationAdapter.this.activity.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                    }
                });
    }

    private void setWallpaper(String strDpURL, String absolutePath) {
        WallpaperManager myWallpaperManager = WallpaperManager
                .getInstance(this.activity);
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitImg = BitmapFactory.decodeFile(absolutePath, opt);

            myWallpaperManager.setBitmap(bitImg);

            myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(this.activity, "Wallpaper Set", Toast.LENGTH_LONG).show();


        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
