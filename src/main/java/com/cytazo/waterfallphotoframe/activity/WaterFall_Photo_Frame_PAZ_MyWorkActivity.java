/*
 * Rebuilds the My Work grid from the image files in the edit folder under external storage each
 * time the screen resumes. The list is built in onResume, not onCreate. callIntent opens the share
 * screen for one path, passing it in the imgPath extra that the share screen reads.
 */
package com.cytazo.waterfallphotoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.cytazo.waterfallphotoframe.R;
import com.cytazo.waterfallphotoframe.adapter.WaterFall_Photo_Frame_PAZ_My_CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Grid of the creations saved under the edit folder, newest first; a tap opens one in the share
 * screen.
 */
public class WaterFall_Photo_Frame_PAZ_MyWorkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
    }

    /**
     * Lists the folder again on every return, so a creation saved meanwhile shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<String> paths = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable; the grid then gets an
        // empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), WaterFall_Photo_Frame_PAZ_Global.Edit_Folder_name).listFiles();
        if (files != null) {
            // Reverses File's natural order, which compares path names, so the files come in
            // descending name order.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                // Folders are skipped, and names are matched case-insensitively: "a.JPG" and
                // "b.jpeg" pass, while ".png" (nothing before the dot) and "a.gif" do not.
                if (file.isFile() && file.getName().matches("(?i).+\\.(jpe?g|png)")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        ((GridView) findViewById(R.id.grid_my_work)).setAdapter(new WaterFall_Photo_Frame_PAZ_My_CreationAdapter(this, paths));
    }

    /**
     * The path is passed as the imgPath extra that the share screen decodes and shares.
     */
    public void callIntent(String path) {
        Intent intent = new Intent(this, WaterFall_Photo_Frame_PAZ_ShareImageActivity.class);
        intent.putExtra("imgPath", path);
        startActivity(intent);
    }
}
