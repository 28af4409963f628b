/*
 * Robolectric checks of two helpers: the vertical list adapter, given parallel lists of image
 * path, name and link, and the bounce interpolator's curve. The adapter test writes a real PNG
 * into the cache directory so the adapter can load the image from a path, then waits for it to
 * appear. The interpolator test pins the curve at two points.
 */
package com.cytazo.waterfallphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytazo.waterfallphotoframe.adapter.WaterFall_Photo_Frame_PAZ_ImageAdapterVertical;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_MyBounceInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaterFall_Photo_Frame_PAZ_PartsTest {

    @Test
    public void verticalListShowsEachEntrysImageAndNameAndATapOpensItsLink() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File image = new File(activity.getCacheDir(), "frame.png");
        // Copies a packaged image to a real file, because the adapter is given a file path rather
        // than a resource.
        try (InputStream png = activity.getResources().openRawResource(R.drawable.a3)) {
            Files.copy(png, image.toPath());
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Three one-entry lists at the same index: the image path, the shown name and the link the
        // row opens.
        list.setAdapter(new WaterFall_Photo_Frame_PAZ_ImageAdapterVertical(activity, new ArrayList<>(List.of(image.getPath())),
                new ArrayList<>(List.of("Garden Frame")), new ArrayList<>(List.of("https://example.com/garden"))));
        activity.setContentView(list);
        // Running the main looper lets the RecyclerView lay out and bind its first row.
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.getChildAt(0);
        assertEquals("Garden Frame", ((TextView) row.findViewById(R.id.name)).getText().toString());
        ImageView icon = row.findViewById(R.id.imgIcon);
        // The image appears asynchronously, so this polls up to 100 times at 50 ms each (about 5
        // s), running the main looper each time so a posted result can land.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());
        // The tap goes to the row's frm view, whose click starts a VIEW intent on the row's link.
        row.findViewById(R.id.frm).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/garden", open.getDataString());
    }

    @Test
    public void bounceInterpolatorIsADampedCosine() {
        WaterFall_Photo_Frame_PAZ_MyBounceInterpolator bounce = new WaterFall_Photo_Frame_PAZ_MyBounceInterpolator(0.2, 20);
        // At t = 0 both the exponential and the cosine are 1, so the value is 0. At t = 0.5 the
        // expected value is 1 - e^(-0.5/0.2)·cos(20·0.5) = 1 - e^(-2.5)·cos(10).
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6);
        assertEquals(1 - Math.exp(-2.5) * Math.cos(10), bounce.getInterpolation(0.5f), 1e-5);
    }
}
