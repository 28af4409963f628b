/*
 * Robolectric tests for the share screen and the My Work gallery. Both tests write image files
 * into the app's edit folder on external storage through saved(). They then build the activities,
 * click their views and read back the intents that Robolectric's shadow records. The gallery test
 * saves files only after its first build and then builds a second activity, so the new listing is
 * read during that second setup.
 */
package com.cytazo.waterfallphotoframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.cytazo.waterfallphotoframe.activity.WaterFall_Photo_Frame_PAZ_Global;
import com.cytazo.waterfallphotoframe.activity.WaterFall_Photo_Frame_PAZ_MyWorkActivity;
import com.cytazo.waterfallphotoframe.activity.WaterFall_Photo_Frame_PAZ_ShareImageActivity;
import com.cytazo.waterfallphotoframe.adapter.WaterFall_Photo_Frame_PAZ_My_CreationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaterFall_Photo_Frame_PAZ_ShareAndMyWorkTest {

    /**
     * The tests expect both activities to read from and share files in this same folder.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), WaterFall_Photo_Frame_PAZ_Global.Edit_Folder_name);

    /**
     * Copies the raw bytes of drawable a2 under the given name. mkdirs() does nothing if the
     * folder already exists, but Files.copy throws if the target file exists, so each name is
     * written only once per test.
     */
    private File saved(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (InputStream png = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.a2)) {
            Files.copy(png, file.toPath());
        }
        return file;
    }

    @Test
    public void shareScreenShowsTheImageAndSendsThatFile() throws Exception {
        File file = saved("20261218_120000.jpeg");
        WaterFall_Photo_Frame_PAZ_ShareImageActivity share = Robolectric.buildActivity(WaterFall_Photo_Frame_PAZ_ShareImageActivity.class,
                new Intent().putExtra("imgPath", file.getPath())).setup().get();
        // Checks that the screen decoded the file named in the "imgPath" extra; the tests expect a
        // bitmap 80 pixels wide from a2.
        assertEquals(80, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_share)).getDrawable()).getBitmap().getWidth());
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the stream through the content resolver and comparing bytes shows that the Uri
        // leads to the saved file, whatever its scheme.
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    @Config(shadows = IndexingScanner.class)
    public void myWorkListsSavedImagesAndATapOpensOneInTheShareScreen() throws Exception {
        WaterFall_Photo_Frame_PAZ_MyWorkActivity myWork = Robolectric.buildActivity(WaterFall_Photo_Frame_PAZ_MyWorkActivity.class).setup().get();
        GridView grid = myWork.findViewById(R.id.grid_my_work);
        // Nothing has been saved yet, so the grid has no items.
        assertEquals(0, grid.getAdapter().getCount());

        saved("20261201_080000.jpeg");
        File newest = saved("20261202_080000.jpeg");
        // Three files now sit in the folder, but the text file must be left out, which gives a
        // count of 2.
        new File(folder, "notes.txt").createNewFile();
        myWork = Robolectric.buildActivity(WaterFall_Photo_Frame_PAZ_MyWorkActivity.class).setup().get();
        grid = myWork.findViewById(R.id.grid_my_work);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 0 is expected to hold the file named 20261202, the later of the two names.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgIcon).performClick();
        Intent share = shadowOf(myWork).getNextStartedActivity();
        assertEquals(WaterFall_Photo_Frame_PAZ_ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newest.getPath(), share.getStringExtra("imgPath"));

        // the adapter's own share sends the image with the Uri that the media scanner gives
        new WaterFall_Photo_Frame_PAZ_My_CreationAdapter(myWork, new ArrayList<>(List.of(newest.getPath()))).shareImage("Frame", newest.getPath());
        // The started activity is a chooser, and the send intent is carried inside its
        // EXTRA_INTENT.
        Intent send = shadowOf(myWork).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(newest), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", send.getType());
    }

    /** A media scanner that indexes each path at once and reports it with its file Uri. */
    @Implements(MediaScannerConnection.class)
    public static class IndexingScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }
}
