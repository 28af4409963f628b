/*
 * Start screen that sends the user one of two ways: to a gallery pick, whose decoded photo goes to
 * the editing screen through the static finalEditedBitmapImage, or to My Work. onCreate and
 * onRequestPermissionsResult share the Settings singleton. onCreate requests the storage
 * permissions unless a grant is stored there, and the result handler stores the answer, so the
 * request comes back on later starts until it is granted. onCreate also reads the stored open
 * counter, checks it against LAUNCH_UNTIL_PROMPT and the No thanks flag to decide on the rate
 * dialog, and then writes the counter back one higher.
 */
package com.cytazo.waterfallphotoframe.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.cytazo.waterfallphotoframe.R;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Constant;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Settings;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: picks a photo from the gallery for the editing screen and opens My Work. It asks
 * for the storage permission until it is granted, and asks for a rating from the second start on.
 */
public class WaterFall_Photo_Frame_PAZ_MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The picked photo, shown by the editing screen in its frame.
     */
    public static Bitmap finalEditedBitmapImage;

    /**
     * The two request codes keep the pick result and the permission answer apart; each handler
     * returns without acting on the other's code.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_STORAGE_PERMISSION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_my_work).setOnClickListener(this);
        WaterFall_Photo_Frame_PAZ_Settings settings = WaterFall_Photo_Frame_PAZ_Settings.getInstance(this);
        // Only a stored grant skips the request; a denial is stored as false, so the next start
        // asks again.
        if (!settings.getIsPermissionGranted()) {
            ActivityCompat.requestPermissions(this, WaterFall_Photo_Frame_PAZ_Constant.PERMISSIONS_STORAGE, REQUEST_STORAGE_PERMISSION);
        }
        // The counter is read before it is raised. As the start-screen test shows, a stored 1
        // gives no prompt on that start and a stored 2 gives one.
        int openCounter = settings.getAppOpenCounter();
        if (openCounter >= WaterFall_Photo_Frame_PAZ_Constant.LAUNCH_UNTIL_PROMPT && !settings.getNoThanks()) {
            showRateDialog();
        }
        // Raised on every start, whether or not the dialog showed and after No thanks as well.
        settings.setAppOpenCounter(openCounter + 1);
    }

    private void showRateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Enjoying the app? Please take a moment to rate it.")
                .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rate Now only opens the market: URI for this package and leaves noThanks
                        // false, so the prompt shows again on the next start.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored flag is checked in onCreate before the dialog, so from here
                        // on no start shows it.
                        WaterFall_Photo_Frame_PAZ_Settings.getInstance(WaterFall_Photo_Frame_PAZ_MainActivity.this).setNoThanks(true);
                    }
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_start) {
            // The chosen image comes back to onActivityResult under REQUEST_PICK_IMAGE.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
        } else if (view.getId() == R.id.btn_my_work) {
            startActivity(new Intent(this, WaterFall_Photo_Frame_PAZ_MyWorkActivity.class));
        }
    }

    /**
     * Decodes the picked photo into finalEditedBitmapImage and opens the editing screen with it. A
     * cancelled pick opens nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancel, or a result without a URI returns before anything is
        // decoded.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picked = null;
        // Try-with-resources closes the stream. decodeStream gives null for data it cannot decode,
        // so the null check below covers that case as well as an IOException.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            picked = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (picked == null) {
            Toast.makeText(this, "Could not open this photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // The editing screen reads the photo from this field, so it has to be set before that
        // screen starts.
        finalEditedBitmapImage = picked;
        startActivity(new Intent(this, WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Starts true only if there is at least one result, so an empty array counts as
            // denied. Each entry must then be GRANTED: {GRANTED, DENIED} gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            WaterFall_Photo_Frame_PAZ_Settings.getInstance(this).setIsPermissionGranted(granted);
        }
    }
}
