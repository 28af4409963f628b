/*
 * Runs the editing screen: the bitmap in
 * WaterFall_Photo_Frame_PAZ_MainActivity.finalEditedBitmapImage is shown in a square frame, the
 * user lays image stickers and styled text stickers over it, and the result is saved as a PNG.
 * Image stickers come from a drawable grid, are added to frm_Main and are tracked in
 * mStickerViews, with mCurrentView as the one in edit. Every text-panel control writes a shared
 * styling field and redraws txt_preview through displayPreviewText. On Done the preview is drawn
 * to a bitmap that becomes a text sticker in fl_Sticker, tracked in mTextViews and described by a
 * tagged TextDetails entry in Constant.mTextDetailArray. Save clears edit state and shows
 * whichever interstitial is loaded. SaveImageTask starts when that ad closes, or at once if none
 * is loaded; it snapshots frm_Main and opens the share screen with the path in Global._url.
 */
package com.cytazo.waterfallphotoframe.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.cytazo.waterfallphotoframe.R;
import com.cytazo.waterfallphotoframe.adapter.WaterFall_Photo_Frame_PAZ_ColorAdapter;
import com.cytazo.waterfallphotoframe.adapter.WaterFall_Photo_Frame_PAZ_StickerAdapter;
import com.cytazo.waterfallphotoframe.adapter.WaterFall_Photo_Frame_PAZ_TextGradientAdapter;
import com.cytazo.waterfallphotoframe.adapter.WaterFall_Photo_Frame_PAZ_TextPatternAdapter;
import com.cytazo.waterfallphotoframe.adapter.WaterFall_Photo_Frame_PAZ_TextStyleAdapter;
import com.cytazo.waterfallphotoframe.sticker.WaterFall_Photo_Frame_PAZ_StickerView;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Constant;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_CustomTextView;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_TextDetails;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_comman;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class WaterFall_Photo_Frame_PAZ_PhotoEditingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Drawable ids offered in the sticker grid; a grid position is an index into this list.
     * setarraylist6 must fill it before setUpStickerGrid hands it to the adapter.
     */
    ArrayList<Integer> arrayList6;
    LinearLayout ll_txt_tools;
    /**
     * Index of the selected text-tool icon. fillUpTextToolsIcons marks the icon at this index as
     * selected when it builds the row, so it starts on icon 0, the enter-text tool.
     */
    int grid_previous_text_index = 0;
    /**
     * Text sticker currently in edit. Only setCurrentTextEdit moves it, and Save takes it out of
     * edit before the snapshot.
     */
    com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView mCurrentTextView;
    SeekBar seekbar_txt_shadow;
    /**
     * The tool icon view that is currently selected; it is deselected when another icon is tapped.
     */
    View grid_previous_text = null;
    /**
     * Starts as white with alpha 0, so the preview draws an invisible shadow until a color is
     * picked from the shadow grid.
     */
    int txt_added_shadow_color = Color.argb(0, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE));
    /**
     * Index into Constant.txt_pattern; it is used only while textColor is "pattern".
     */
    int font_pattern = 0;
    /**
     * Shadow offset, applied to both x and y by setShadowLayer. The shadow seek bar stores its
     * progress here unchanged, so progress 5 gives an offset of (5, 5).
     */
    float distance = 1f;
    /**
     * Tag of the text sticker being re-edited. When it is null or empty, Done creates a new
     * sticker. A tap on a text sticker sets it, and the Text button clears it.
     */
    String tag_edited;
    /**
     * Snapshot of frm_Main taken on the UI thread when a save starts; it is what the file holds.
     */
    public static Bitmap bmpFinalSave;
    EditText edt_txt_text;
    GridView grid_text_pattern;
    TextView txt_preview;
    /**
     * Alpha of the preview, taken as seek bar progress / 10: progress 7 gives 0.7. When a text is
     * reopened the value is turned back into progress as opacity * 10.
     */
    float opacity = 1.0f;
    GridView grid_text_color;
    SeekBar seekbar_txt_size;
    /**
     * Text loaded from a TextDetails entry when an existing text sticker is reopened.
     */
    String text_data;
    GridView grid_text_styles;
    SeekBar seekbar_txt_opacity;
    /**
     * Passed to TextView.setTextSize(float), which takes scaled pixels. The size seek bar
     * overwrites it with its progress.
     */
    int font_size = 30;
    /**
     * Filled from R.color.white in onCreate.
     */
    private int initColor;
    AVLoadingIndicatorView img_save_loader;
    FrameLayout frm_Main;
    GridView grid_text_gradient;
    /**
     * Index into Constant.font_name; it picks the typeface asset for the preview.
     */
    int font_index = 0;
    /**
     * frm_Main's own LayoutParams, resized in onCreate to a square of screen width. The same
     * object is passed to addView for every image and text sticker, so each sticker gets that
     * square size.
     */
    ViewGroup.LayoutParams params;
    /**
     * Selects the fill mode in displayPreviewText: "color", "gradient" or "pattern". It is stored
     * per text as color_status.
     */
    String textColor = "color";
    GridView grid_text_shadow_color;
    /**
     * Image sticker currently in edit; it is null until the first sticker is added.
     */
    private WaterFall_Photo_Frame_PAZ_StickerView mCurrentView;
    private InterstitialAd interstitialAd;
    /**
     * Image stickers in frm_Main, kept in the same order as their drawing order.
     */
    private ArrayList<WaterFall_Photo_Frame_PAZ_StickerView> mStickerViews;
    private ImageView orgImage;
    /**
     * Text stickers added to fl_Sticker, in drawing order. addPhotoView uses it to find an earlier
     * view with the same tag.
     */
    private ArrayList<com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView> mTextViews;
    private GridView strickergrid;
    private AdView adView;
    private LinearLayout llSticker;
    private FrameLayout fl_Sticker;
    /**
     * Second interstitial, shown on Save only when the first one has no ad loaded.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    private WaterFall_Photo_Frame_PAZ_CustomTextView ic_back, save;
    //Banner
    private com.google.android.gms.ads.AdView mAdView;
    private LinearLayout llText;
    /**
     * Solid text color used while textColor is "color"; it starts as black.
     */
    int txt_added_color = Color.BLACK;

    static {
        // Runs once when the class is initialised, before any instance exists. If the library
        // cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the activity class
        // fails to load.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Initialises the Mobile Ads SDK with a string resource and loads a default AdRequest into the
     * layout's R.id.adView.
     */
    private void showbanner() {
        MobileAds.initialize(this, getString(R.string.banner_footer));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private static final int REQUEST_READ_LOCATION = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindView must run before the frm_Main params are read below, because bindView is where
        // frm_Main is looked up.
        super.onCreate(savedInstanceState);
        initColor = getResources().getColor(R.color.white);
        setContentView(R.layout.activity_image_editing);
        // Both sticker lists are created before any view that can add a sticker gets a click
        // listener.
        mStickerViews = new ArrayList<>();
        mTextViews = new ArrayList<>();
        bindView();
        showfbbanner();
        showbanner();
        // Facebook interstitial; it is requested now so it can be ready when the user taps Save.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_full_screen_fb));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The next ad is requested before the save starts, so a later Save can show an ad
                // again. The save begins only after the ad is dismissed.
                interstitialAd.loadAd();
                new SaveImageTask().execute();
            }


            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }


            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }


        });

        mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAdMob.setAdUnitId(getString(R.string.interstitial_full_screen_ad));

        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Same pattern as the Facebook listener: request a fresh ad, then start the save
                // once the ad has closed.
                mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
                new SaveImageTask().execute();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        // Makes frm_Main a square whose width and height are both the screen width. The same
        // params object is later reused for every sticker.
        params = frm_Main.getLayoutParams();
        params.width = WaterFall_Photo_Frame_PAZ_comman.GetScreenWidth(this);
        params.height = WaterFall_Photo_Frame_PAZ_comman.GetScreenWidth(this);
        frm_Main.setLayoutParams(params);
        // Cancel and Done buttons of the text panel; onClick handles both.
        findViewById(R.id.btn_cancel_text).setOnClickListener(this);
        findViewById(R.id.txt_done).setOnClickListener(this);
        // --------- find xml views -------//
        grid_text_styles = findViewById(R.id.grid_text_styles);
        grid_text_color = findViewById(R.id.grid_text_color);
        grid_text_shadow_color = findViewById(R.id.grid_text_shadow_color);
        grid_text_gradient = findViewById(R.id.grid_text_gradient);
        grid_text_pattern = findViewById(R.id.grid_text_pattern);
        ll_txt_tools = findViewById(R.id.ll_txt_tools);
        seekbar_txt_shadow = findViewById(R.id.seekbar_txt_shadow);
        seekbar_txt_opacity = findViewById(R.id.seekbar_txt_opacity);
        seekbar_txt_size = findViewById(R.id.seekbar_txt_size);
        // change text shadow
        seekbar_txt_shadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // The progress is used as the shadow offset without scaling.
                distance = progress;
                displayPreviewText();
            }
        });
        // change text opacity
        seekbar_txt_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Example: progress 10 gives full opacity 1.0, and progress 3 gives 0.3.
                opacity = progress / 10.0f;
                displayPreviewText();
            }
        });
        // change text size
        seekbar_txt_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // The raw progress becomes the text size in scaled pixels.
                font_size = progress;
                displayPreviewText();
            }
        });
        // change text editing
        edt_txt_text = findViewById(R.id.edt_txt_text);
        txt_preview = findViewById(R.id.txt_preview);
        edt_txt_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The preview is redrawn on every keystroke so it always shows the current text.
                displayPreviewText();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Builds the tool icon row that switches between the style panels set up below.
        fillUpTextToolsIcons();
        // ------------ change text font -----------//
        grid_text_styles.setAdapter(new WaterFall_Photo_Frame_PAZ_TextStyleAdapter(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this, this));
        grid_text_styles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A grid position is used directly as the index into Constant.font_name.
                font_index = position;
                displayPreviewText();
            }
        });
        // ------------- change text color ---------//
        WaterFall_Photo_Frame_PAZ_ColorAdapter adapter = new WaterFall_Photo_Frame_PAZ_ColorAdapter(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this, this);
        grid_text_color.setAdapter(adapter);
        grid_text_shadow_color.setAdapter(adapter);
        grid_text_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Picking a solid color also switches the fill mode back to "color", which drops
                // any gradient or pattern shader.
                txt_added_color = WaterFall_Photo_Frame_PAZ_Constant.color[position];
                textColor = "color";
                displayPreviewText();
            }
        });
        grid_text_shadow_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Picking a shadow color does not change the fill mode; only the shadow changes.
                txt_added_shadow_color = WaterFall_Photo_Frame_PAZ_Constant.color[position];
                displayPreviewText();
            }
        });
        // ------------- change text color gradient ---------//
        grid_text_gradient.setAdapter(new WaterFall_Photo_Frame_PAZ_TextGradientAdapter(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this, this));
        grid_text_gradient.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Switches to gradient fill; the position is the index into Constant.gradient.
                font_gradient = position;
                textColor = "gradient";
                displayPreviewText();
            }
        });
        // ------------- change text color pattern ---------//
        grid_text_pattern.setAdapter(new WaterFall_Photo_Frame_PAZ_TextPatternAdapter(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this));
        grid_text_pattern.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Switches to pattern fill; the position is the index into Constant.txt_pattern.
                font_pattern = position;
                textColor = "pattern";
                displayPreviewText();
            }
        });
    }

    /**
     * Looks up the views and wires their clicks. setarraylist6 must run before setUpStickerGrid
     * because the grid adapter is built from arrayList6.
     */
    private void bindView() {
        strickergrid = findViewById(R.id.strickergrid);
        setarraylist6();
        ic_back = findViewById(R.id.ic_back);
        ic_back.setOnClickListener(this);
        setUpStickerGrid();
        save = findViewById(R.id.save);
        save.setOnClickListener(this);
        llText = findViewById(R.id.ll_text);
        llText.setOnClickListener(this);
        frm_Main = findViewById(R.id.frm_Main);
        frm_Main.setOnClickListener(this);
        frm_Main.setDrawingCacheEnabled(true);
        // Measures frm_Main with UNSPECIFIED specs, lays it out at the measured size and builds
        // its drawing cache, so it has a size before the first real layout pass. The save snapshot
        // is drawn by getbitmap, not taken from this cache.
        frm_Main.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        frm_Main.layout(0, 0, frm_Main.getMeasuredWidth(), frm_Main.getMeasuredHeight());
        frm_Main.buildDrawingCache(true);
        llSticker = findViewById(R.id.ll_sticker);
        llSticker.setOnClickListener(this);
        fl_Sticker = findViewById(R.id.fl_Sticker);
        orgImage = findViewById(R.id.org_Img);
        // Shows the bitmap left in a static field by the main activity; the image appears only if
        // that field holds one.
        orgImage.setImageBitmap(WaterFall_Photo_Frame_PAZ_MainActivity.finalEditedBitmapImage);
        img_save_loader = findViewById(R.id.img_save_loader);
    }

    @Override
    public void onBackPressed() {
        // Back closes the open panel first, sticker grid before text panel. Only when neither is
        // open does it leave the screen.
        if (strickergrid.getVisibility() == View.VISIBLE) {
            strickergrid.setVisibility(View.GONE);
        } else if (findViewById(R.id.include_text).getVisibility() == View.VISIBLE) {
            findViewById(R.id.include_text).setVisibility(View.GONE);
        } else {
            // Starts the main activity for result with request code 1. This screen is not
            // finished, so it stays in the back stack.
            Intent i = new Intent(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this, WaterFall_Photo_Frame_PAZ_MainActivity.class);
            startActivityForResult(i, 1);
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch handles one view id and returns, so the text-panel branches at the end run
        // only for the cancel and done buttons.
        if (view.getId() == R.id.ll_text) {
            // A text started from the Text button is a new sticker, not an edit of the last one.
            tag_edited = null;
            strickergrid.setVisibility(View.GONE);
            findViewById(R.id.include_text).setVisibility(View.VISIBLE);
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            return;
        }
        // A tap on the empty frame hides the sticker grid and takes the current image sticker out
        // of edit.
        if (view.getId() == R.id.frm_Main) {
            strickergrid.setVisibility(View.GONE);
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            return;
        }
        if (view.getId() == R.id.ic_back) {
            onBackPressed();
            return;
        }
        // The sticker grid and the text panel replace each other, so at most one of them is open
        // after this tap.
        if (view.getId() == R.id.ll_sticker) {
            strickergrid.setVisibility(View.VISIBLE);
            findViewById(R.id.include_text).setVisibility(View.GONE);
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            return;
        }

        if (view.getId() == R.id.save) {
            strickergrid.setVisibility(View.GONE);
            // Both current stickers leave edit mode before the save, so neither is in edit when
            // frm_Main is drawn into bmpFinalSave.
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentTextView != null) {
                mCurrentTextView.setInEdit(false);
            }
            // Order of preference: the Facebook ad, then the Google ad, then a direct save. With
            // an ad shown, the save starts from that ad's close callback.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else if (mInterstitialAdMob.isLoaded()) {
                mInterstitialAdMob.show();


            } else {
                new SaveImageTask().execute();
            }
            return;
        }

        if (view.getId() == R.id.btn_cancel_text) {
            findViewById(R.id.include_text).setVisibility(View.GONE);
        } else if (view.getId() == R.id.txt_done) {
            // Only an empty field is rejected; text made of spaces is accepted and drawn.
            if (edt_txt_text.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this, "Please Enter Text!!", Toast.LENGTH_SHORT).show();
            } else {
                // createTextImage draws txt_preview as it is now, so every style change must
                // already be applied to the preview.
                createTextImage(edt_txt_text.getText().toString());
                findViewById(R.id.include_text).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends a media-scan broadcast for the single file at path p, so the gallery picks it up.
     */
    private static void refreshGallery(String p, Context c) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(p);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        c.sendBroadcast(mediaScanIntent);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap at its current width and height. A view of size 0
     * makes Bitmap.createBitmap throw IllegalArgumentException. It is called from onPreExecute, on
     * the UI thread.
     */
    private Bitmap getbitmap(View v) {

        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }


    /**
     * Writes bmpFinalSave, frm_Main as drawn on the UI thread, under the edit folder on external storage.
     * It records the path in Global._url and asks the media scanner to index it.
     */
    private File saveImage() {


        File folder = Environment.getExternalStorageDirectory();
        String folder_main = WaterFall_Photo_Frame_PAZ_Global.Edit_Folder_name;
        File f = new File(folder.getAbsolutePath() + "/" + folder_main);
        // The result of mkdirs is not checked; if the folder already exists it returns false and
        // nothing changes.
        f.mkdirs();
        // The file name is an 8-digit date, '_', a 6-digit time and ".png". Two saves in the same
        // second get the same name, and the existing file is deleted first, so the second save
        // replaces the first.
        SimpleDateFormat nameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        String timestamp = nameFormat.format(date);
        String fileName = timestamp + ".png";
        File file = new File(f, fileName);
        // The path is stored before writing. If the write fails, _url still names the deleted
        // file, and onPostExecute finds no file and shows "Image not saved".
        WaterFall_Photo_Frame_PAZ_Global._url = folder.getAbsolutePath() + "/" + folder_main + "/" + fileName;
        if (file.exists())
            file.delete();
        // On a write error the partly written file is deleted, so the share screen does not open.
        try (OutputStream fout = new FileOutputStream(file)) {
            bmpFinalSave.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();

        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
        // On KitKat and later a scan request is sent for the storage root; on earlier versions an
        // ACTION_MEDIA_MOUNTED broadcast for the root is sent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.parse("file://"
                    + Environment.getExternalStorageDirectory());
            mediaScanIntent.setData(contentUri);
            WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this.sendBroadcast(mediaScanIntent);

        } else {
            WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                    + Environment.getExternalStorageDirectory())));
        }

        // A scan for the saved file itself is requested here, and refreshGallery then sends the
        // same request again, built from the path string.
        WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        refreshGallery(WaterFall_Photo_Frame_PAZ_Global._url, WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this);
        return file;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * The view snapshot is taken in onPreExecute and only the file write happens in the
     * background.
     */
    public class SaveImageTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            img_save_loader.show();
            // Drawing views has to happen on the UI thread, so frm_Main is captured here.
            // doInBackground only compresses the bitmap that is ready.
            bmpFinalSave = getbitmap(frm_Main);
        }

        // Save the edited image in background.
        @Override
        protected Bitmap doInBackground(String... path) {
            saveImage();
            // The result is always null; onPostExecute checks the file at Global._url instead.
            return null;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            super.onPostExecute(bitmap);
            img_save_loader.hide();
            // The file's existence on disk decides success, because doInBackground always returns
            // null.
            if (!new File(WaterFall_Photo_Frame_PAZ_Global._url).exists()) {
                Toast.makeText(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent shareIntent = new Intent(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this, WaterFall_Photo_Frame_PAZ_ShareImageActivity.class);
            // The share screen receives the saved file's absolute path under the key "imgPath".
            shareIntent.putExtra("imgPath", WaterFall_Photo_Frame_PAZ_Global._url);
            startActivity(shareIntent);


        }
    }

    /**
     * str is a drawable resource id taken from arrayList6. The new sticker is attached to
     * frm_Main, appended to mStickerViews and made the current edit.
     */
    private void addStickerView(final int str) {

        final WaterFall_Photo_Frame_PAZ_StickerView sticker = new WaterFall_Photo_Frame_PAZ_StickerView(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this);
        sticker.setImageResource(str);
        sticker
                .setOperationListener(new WaterFall_Photo_Frame_PAZ_StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // The sticker leaves both the list and the frame, so the list keeps
                        // matching frm_Main's children.
                        mStickerViews.remove(sticker);
                        frm_Main.removeView(sticker);
                    }

                    @Override
                    public void onEdit(WaterFall_Photo_Frame_PAZ_StickerView view) {
                        mCurrentView.setInEdit(false);
                        mCurrentView = view;
                        mCurrentView.setInEdit(true);
                    }

                    @Override
                    public void onTop(WaterFall_Photo_Frame_PAZ_StickerView view) {
                        // Moves the sticker to the end of mStickerViews and of frm_Main's children, so it
                        // draws above everything else in frm_Main and takes touches first.
                        int position = mStickerViews.indexOf(view);
                        // A sticker that is already last is already drawn on top, so nothing
                        // changes. Example: with stickers [A, B, C], onTop(A) gives [B, C, A].
                        if (position == mStickerViews.size() - 1) {
                            return;
                        }
                        WaterFall_Photo_Frame_PAZ_StickerView stickerView = mStickerViews.remove(position);
                        mStickerViews.add(mStickerViews.size(), stickerView);
                        frm_Main.bringChildToFront(stickerView);
                    }
                });
        // Uses the shared square params of frm_Main.
        frm_Main.addView(sticker, params);
        mStickerViews.add(sticker);
        // A newly added sticker always starts in edit, and the previous one leaves edit.
        setCurrentEdit(sticker);
    }

    /**
     * Takes the old sticker out of edit before the new one enters it, so this path leaves only one
     * image sticker in edit.
     */
    private void setCurrentEdit(WaterFall_Photo_Frame_PAZ_StickerView mCurrentEdit) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = mCurrentEdit;
        mCurrentView.setInEdit(true);
    }

    /**
     * Does the same for text stickers, using mCurrentTextView.
     */
    private void setCurrentTextEdit(com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView mCurrentEdit) {
        if (mCurrentTextView != null) {
            mCurrentTextView.setInEdit(false);
        }
        mCurrentTextView = mCurrentEdit;
        mCurrentTextView.setInEdit(true);
    }


    /**
     * The order of adds is the grid order. Inserting or removing an id shifts every later grid
     * position.
     */
    private void setarraylist6() {
        arrayList6 = new ArrayList<>();
        arrayList6.add(R.drawable.a1);
        arrayList6.add(R.drawable.a2);
        arrayList6.add(R.drawable.a3);
        arrayList6.add(R.drawable.a5);
        arrayList6.add(R.drawable.a6);
        arrayList6.add(R.drawable.a7);
        arrayList6.add(R.drawable.a8);
        arrayList6.add(R.drawable.a9);
        arrayList6.add(R.drawable.a10);
        arrayList6.add(R.drawable.a11);
        arrayList6.add(R.drawable.a12);
        arrayList6.add(R.drawable.a13);
        arrayList6.add(R.drawable.a14);
        arrayList6.add(R.drawable.a15);
        arrayList6.add(R.drawable.a16);
        arrayList6.add(R.drawable.a17);
        arrayList6.add(R.drawable.a18);
        arrayList6.add(R.drawable.a19);
        arrayList6.add(R.drawable.a20);
        arrayList6.add(R.drawable.a21);
        arrayList6.add(R.drawable.a22);
        arrayList6.add(R.drawable.a23);
        arrayList6.add(R.drawable.a24);
        arrayList6.add(R.drawable.a25);
        arrayList6.add(R.drawable.a26);
        arrayList6.add(R.drawable.a27);
        arrayList6.add(R.drawable.a21);
        arrayList6.add(R.drawable.a29);
        arrayList6.add(R.drawable.a30);
        arrayList6.add(R.drawable.a31);
        arrayList6.add(R.drawable.a32);
        arrayList6.add(R.drawable.a34);
        arrayList6.add(R.drawable.a35);
        arrayList6.add(R.drawable.a36);
        arrayList6.add(R.drawable.a37);
        arrayList6.add(R.drawable.a38);
        arrayList6.add(R.drawable.a39);
        arrayList6.add(R.drawable.a40);
        arrayList6.add(R.drawable.a41);
        arrayList6.add(R.drawable.a44);
        arrayList6.add(R.drawable.a45);
        arrayList6.add(R.drawable.a46);
        arrayList6.add(R.drawable.a47);
        arrayList6.add(R.drawable.a48);
        arrayList6.add(R.drawable.a49);
        arrayList6.add(R.drawable.a50);
        arrayList6.add(R.drawable.a51);
        arrayList6.add(R.drawable.a52);
        arrayList6.add(R.drawable.a53);
        arrayList6.add(R.drawable.a54);
        arrayList6.add(R.drawable.a55);
    }


    /**
     * A tap closes the grid and adds a sticker built from the drawable id at that position in
     * arrayList6.
     */
    private void setUpStickerGrid() {
        strickergrid.setAdapter(new WaterFall_Photo_Frame_PAZ_StickerAdapter(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.this, arrayList6));
        strickergrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                strickergrid.setVisibility(View.GONE);
                addStickerView(arrayList6.get(position));
            }
        });
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }


    // --------- txt styling ----------//
    int font_gradient = 0;

    // method to display text once view is changed
    private void displayPreviewText() {
        // Applies every styling field on each call, so any one control can change and the preview
        // still shows the full state. The typeface is loaded from assets again each time.
        txt_preview.setText(edt_txt_text.getText().toString());
        txt_preview.setAlpha(opacity);
        txt_preview.setTypeface(Typeface.createFromAsset(getAssets(), WaterFall_Photo_Frame_PAZ_Constant.font_name[font_index]));
        // The blur radius is fixed at 4; only the offset and the color change.
        txt_preview.setShadowLayer(4, distance, distance, txt_added_shadow_color);
        txt_preview.setTextSize(font_size);
        if (textColor.equals("color")) {
            // A shader on the Paint takes the place of the text color, so it must be cleared for a
            // solid color to show.
            txt_preview.getPaint().setShader(null);
            txt_preview.setTextColor(txt_added_color);
        } else if (textColor.equals("gradient")) {
            // The gradient image is tiled with REPEAT in both directions, so text larger than the
            // image still gets filled.
            BitmapShader bitmapShader = new BitmapShader(BitmapFactory.decodeResource(getResources(), WaterFall_Photo_Frame_PAZ_Constant.gradient[font_gradient]), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            txt_preview.getPaint().setShader(bitmapShader);
        } else if (textColor.equals("pattern")) {
            BitmapShader bitmapShader = new BitmapShader(BitmapFactory.decodeResource(getResources(), WaterFall_Photo_Frame_PAZ_Constant.txt_pattern[font_pattern]), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            txt_preview.getPaint().setShader(bitmapShader);
        }
    }

    // init text styling icons
    private void fillUpTextToolsIcons() {
        // The row is cleared first, so calling this again rebuilds it instead of appending a
        // second set of icons.
        ll_txt_tools.removeAllViews();
        for (int i = 0; i < WaterFall_Photo_Frame_PAZ_Constant.txt_tools_icons.length; i++) {
            View convertView = getLayoutInflater().inflate(R.layout.text_icon_scroll_layout, null);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag is the loop index set on the view below, so index is the icon's
                    // position in txt_tools_icons.
                    int index = Integer.parseInt(v.getTag().toString());
                    if (grid_previous_text != null) {
                        grid_previous_text.setSelected(false);
                    }
                    v.setSelected(true);
                    grid_previous_text = v;
                    grid_previous_text_index = index;
                    // Each case shows one panel and hides the other seven. The case numbers follow
                    // the order of Constant.txt_tools_icons, and any index beyond 7 leaves the
                    // panels as they are.
                    switch (index) {
                        case 0: // for enter text
                            edt_txt_text.setVisibility(View.VISIBLE);
                            grid_text_styles.setVisibility(View.GONE);
                            findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            grid_text_gradient.setVisibility(View.GONE);
                            findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            grid_text_pattern.setVisibility(View.GONE);
                            break;
                        case 1: // for enter text font style
                            grid_text_styles.setVisibility(View.VISIBLE);
                            findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            edt_txt_text.setVisibility(View.GONE);
                            grid_text_gradient.setVisibility(View.GONE);
                            findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            grid_text_pattern.setVisibility(View.GONE);
                            break;
                        case 2: // for size
                            findViewById(R.id.ll_txt_size).setVisibility(View.VISIBLE);
                            grid_text_styles.setVisibility(View.GONE);
                            findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            edt_txt_text.setVisibility(View.GONE);
                            grid_text_gradient.setVisibility(View.GONE);
                            findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            grid_text_pattern.setVisibility(View.GONE);
                            break;
                        case 3: // for color
                            findViewById(R.id.ll_text_color).setVisibility(View.VISIBLE);
                            grid_text_styles.setVisibility(View.GONE);
                            findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            edt_txt_text.setVisibility(View.GONE);
                            grid_text_gradient.setVisibility(View.GONE);
                            findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            grid_text_pattern.setVisibility(View.GONE);
                            break;
                        case 4: // for gradient
                            grid_text_gradient.setVisibility(View.VISIBLE);
                            grid_text_styles.setVisibility(View.GONE);
                            findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            edt_txt_text.setVisibility(View.GONE);
                            findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            grid_text_pattern.setVisibility(View.GONE);
                            break;
                        case 5: // for pattern
                            grid_text_pattern.setVisibility(View.VISIBLE);
                            findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            grid_text_styles.setVisibility(View.GONE);
                            findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            edt_txt_text.setVisibility(View.GONE);
                            grid_text_gradient.setVisibility(View.GONE);
                            findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            break;
                        case 6: // for shadow
                            findViewById(R.id.ll_text_shadow).setVisibility(View.VISIBLE);
                            grid_text_styles.setVisibility(View.GONE);
                            findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            edt_txt_text.setVisibility(View.GONE);
                            grid_text_gradient.setVisibility(View.GONE);
                            findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            grid_text_pattern.setVisibility(View.GONE);

                            break;
                        case 7: //for text-alignment
                            findViewById(R.id.ll_text_alignment).setVisibility(View.VISIBLE);
                            grid_text_styles.setVisibility(View.GONE);
                            findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            edt_txt_text.setVisibility(View.GONE);
                            grid_text_gradient.setVisibility(View.GONE);
                            findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            grid_text_pattern.setVisibility(View.GONE);
                            break;

                        default:
                            break;
                    }

                }
            });
            // Marks the icon for the last chosen tool as selected, so the highlight survives a
            // rebuild of the row.
            if (i == grid_previous_text_index) {
                convertView.setSelected(true);
                grid_previous_text = convertView;
            }
            ((ImageView) convertView
                    .findViewById(R.id.img_scroll_sticker_icon))
                    .setImageResource(WaterFall_Photo_Frame_PAZ_Constant.txt_tools_icons[i]);
            // Stored as an Integer; the click handler reads it back with toString and parseInt.
            convertView.setTag(i);
            ll_txt_tools.addView(convertView);
        }
    }

    // display full view of added text
    private void createTextImage(String text) {
        // Draws txt_preview at its current laid-out size into a bitmap, which becomes the sticker
        // image. The preview must already have a non-zero size.
        Bitmap b = Bitmap.createBitmap(txt_preview.getWidth(), txt_preview.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        txt_preview.draw(c);
        WaterFall_Photo_Frame_PAZ_TextDetails textDetails = new WaterFall_Photo_Frame_PAZ_TextDetails();
        textDetails.color = txt_added_color;
        textDetails.text = text;
        textDetails.shadow_color = txt_added_shadow_color;
        textDetails.opacity = opacity;
        textDetails.space = distance;
        textDetails.style = font_index;
        textDetails.color_status = textColor;
        textDetails.gradient = font_gradient;
        textDetails.pattern = font_pattern;
        textDetails.font_size = font_size;
        // New tags are "T" followed by 0 to 99999. The leading "T" is what the text sticker's
        // click handler checks before it looks up the details.
        String tag = "T" + new Random().nextInt(100000);
        // When re-editing, every entry with the edited tag is updated in place and the textDetails
        // built above is dropped. The old tag is kept, so addPhotoView replaces the old sticker
        // view.
        if (tag_edited != null && !tag_edited.isEmpty()) {
            for (WaterFall_Photo_Frame_PAZ_TextDetails td : WaterFall_Photo_Frame_PAZ_Constant.mTextDetailArray) {
                if (tag_edited.equals(td.tag)) {
                    td.color = txt_added_color;
                    td.text = text;
                    td.shadow_color = txt_added_shadow_color;
                    td.opacity = opacity;
                    td.space = distance;
                    td.style = font_index;
                    td.color_status = textColor;
                    td.gradient = font_gradient;
                    td.pattern = font_pattern;
                    td.font_size = font_size;
                }
            }
            tag = tag_edited;
        } else {
            // Only a new text gets a fresh tag and a new entry in the shared details list.
            textDetails.tag = tag;
            WaterFall_Photo_Frame_PAZ_Constant.mTextDetailArray.add(textDetails);
        }
        // In both cases the sticker view is created from the newly drawn bitmap.
        addPhotoView(b, tag);

    }

    // add full view of text in image
    private void addPhotoView(Bitmap b, String tag) {
        // Creates a text sticker holding bitmap b. Its tag links it to its TextDetails entry and
        // to any earlier view that it replaces.
        final com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView sticker = new com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView(this);
        sticker.setIsText(false);
        sticker.setBitmap(b);
        // Delete, edit and replace all find views by comparing this tag's string form.
        sticker.setTag(tag);
        sticker
                .setOperationListener(new com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick(com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView view) {
                        // Removes from fl_Sticker every view whose tag matches. mTextViews keeps its
                        // entries.
                        String string = view.getTag()
                                .toString();
                        for (com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView ss : mTextViews) {
                            if (string.equals(ss.getTag().toString())) {
                                fl_Sticker.removeView(ss);
                            }
                        }
                    }

                    @Override
                    public void onEdit(com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView view) {
                        // Tapping the top text sticker changes nothing, not even edit mode. Any
                        // other sticker is raised to the top and made the current text edit.
                        int position = mTextViews
                                .indexOf(view);
                        if (position == mTextViews.size() - 1) {
                        } else {
                            com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView stickerView = mTextViews
                                    .remove(position);
                            // Removing and re-adding the view puts it last among fl_Sticker's
                            // children, so it draws above the other text. mTextViews is reordered to
                            // match.
                            fl_Sticker.removeView(stickerView);
                            fl_Sticker.addView(stickerView);
                            mTextViews.add(mTextViews.size(), stickerView);
                            setCurrentTextEdit(view);
                        }
                    }

                    @Override
                    public void onTop(com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView view) {
                    }

                    @Override
                    public void onClick(com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView view) {
                        // Reopens the text panel with the stored settings of the tapped sticker,
                        // so Done later updates that sticker instead of adding a new one.
                        String string = view.getTag()
                                .toString();
                        // An image sticker in edit is taken out of edit while text is being
                        // edited.
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                        // The inner loop scans the list again for the same tag and applies each
                        // matching entry.
                        if (string.startsWith("T")) {
                            for (WaterFall_Photo_Frame_PAZ_TextDetails ss : WaterFall_Photo_Frame_PAZ_Constant.mTextDetailArray) {
                                if (string.equals(ss.tag)) {
                                    tag_edited = string;
                                    findViewById(R.id.include_text).setVisibility(View.VISIBLE);
                                    for (WaterFall_Photo_Frame_PAZ_TextDetails ss1 : WaterFall_Photo_Frame_PAZ_Constant.mTextDetailArray) {
                                        if (string.equals(ss1.tag)) {
                                            distance = ss1.space;
                                            opacity = ss1.opacity;
                                            txt_added_color = ss1.color;
                                            txt_added_shadow_color = ss1.shadow_color;
                                            font_index = ss1.style;
                                            text_data = ss1.text;
                                            edt_txt_text.setText(text_data);
                                            // setProgress calls the seek bar listeners, which set
                                            // opacity and distance from the progress again.
                                            // Example: opacity 0.7 gives progress 7 and then 0.7
                                            // again.
                                            seekbar_txt_opacity.setProgress((int) (opacity * 10.0f));
                                            seekbar_txt_shadow.setProgress((int) distance);
                                            // font_size is not assigned directly here; the size
                                            // seek bar's listener sets it when setProgress changes
                                            // the progress.
                                            seekbar_txt_size.setProgress(ss1.font_size);
                                            font_gradient = ss1.gradient;
                                            font_pattern = ss1.pattern;
                                            textColor = ss1.color_status;
                                            // Called once more after every field is restored,
                                            // because the listener calls above ran while fill mode
                                            // and pattern were still the old ones.
                                            displayPreviewText();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    public void onClick(WaterFall_Photo_Frame_PAZ_StickerView view) {
                        String string = view.getTag()
                                .toString();
                        mCurrentView.setInEdit(true);
                        if (string.startsWith("T")) {
                            for (WaterFall_Photo_Frame_PAZ_TextDetails ss : WaterFall_Photo_Frame_PAZ_Constant.mTextDetailArray) {
                                if (string.equals(ss.tag)) {
                                    tag_edited = string;
                                    findViewById(R.id.include_text).setVisibility(View.VISIBLE);
                                    for (WaterFall_Photo_Frame_PAZ_TextDetails ss1 : WaterFall_Photo_Frame_PAZ_Constant.mTextDetailArray) {
                                        if (string.equals(ss1.tag)) {
                                            distance = ss1.space;
                                            opacity = ss1.opacity;
                                            txt_added_color = ss1.color;
                                            txt_added_shadow_color = ss1.shadow_color;
                                            font_index = ss1.style;
                                            text_data = ss1.text;
                                            seekbar_txt_opacity.setProgress((int) (opacity * 10.0f));
                                            seekbar_txt_shadow.setProgress((int) distance);
                                            seekbar_txt_size.setProgress(font_size);
                                            font_gradient = ss1.gradient;
                                            font_pattern = ss1.pattern;
                                            textColor = ss1.color_status;
                                            displayPreviewText();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    public void onDeleteClick(WaterFall_Photo_Frame_PAZ_StickerView view) {
                        String string = view.getTag()
                                .toString();
                        for (WaterFall_Photo_Frame_PAZ_StickerView ss : mTextViews) {
                            if (string.equals(ss.getTag().toString())) {
                                fl_Sticker.removeView(ss);
                            }
                        }
                    }

                    public void onEdit(WaterFall_Photo_Frame_PAZ_StickerView view) {
                    }

                    public void onTop(WaterFall_Photo_Frame_PAZ_StickerView view) {
                    }
                });
        // replace an earlier view that carries the same tag, in fl_Sticker and in mTextViews
        for (com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView element : mTextViews) {
            if (tag.equals(element.getTag().toString())) {
                fl_Sticker.removeView(element);
                mTextViews.remove(element);
                break;
            }
        }
        // The sticker gets the shared square params, the same size as frm_Main.
        fl_Sticker.addView(sticker, params);
        mTextViews.add(sticker);
        // The new or replacing text sticker becomes the current text edit, and the previous one
        // leaves edit.
        setCurrentTextEdit(sticker);
    }

    private void showfbbanner() {
        // Facebook banner created in code at the 90-pixel-high size; showfbbanner adds it to
        // banner_container before loading it.
        adView = new AdView(this, getString(R.string.banner_ad_fb), AdSize.BANNER_HEIGHT_90);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        adView.loadAd();
    }


}
