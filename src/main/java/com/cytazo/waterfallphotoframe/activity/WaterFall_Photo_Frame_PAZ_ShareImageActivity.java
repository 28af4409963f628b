package com.cytazo.waterfallphotoframe.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.cytazo.waterfallphotoframe.R;

import java.io.File;

/**
 * Shows the saved image whose path comes under the "imgPath" extra, and shares that file with
 * other apps.
 */
public class WaterFall_Photo_Frame_PAZ_ShareImageActivity extends AppCompatActivity {

    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        imgPath = getIntent().getStringExtra("imgPath");
        ((ImageView) findViewById(R.id.img_share)).setImageBitmap(BitmapFactory.decodeFile(imgPath));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
    }

    /**
     * The file goes out as a content URI of the app's FileProvider, readable by the receiving app.
     */
    private void shareImage() {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imgPath));
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, "Share Image"));
    }
}
