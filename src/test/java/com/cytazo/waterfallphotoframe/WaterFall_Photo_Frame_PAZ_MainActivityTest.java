/*
 * Robolectric tests of the start screen's two routes, its permission request and its rate prompt.
 * Each case first rebuilds the settings through settings(), since both the request and the prompt
 * depend on what is stored there. It then starts a new activity with start(), whose setup() runs
 * the lifecycle through resume, so onCreate's checks have run before the asserts.
 */
package com.cytazo.waterfallphotoframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.cytazo.waterfallphotoframe.activity.WaterFall_Photo_Frame_PAZ_MainActivity;
import com.cytazo.waterfallphotoframe.activity.WaterFall_Photo_Frame_PAZ_MyWorkActivity;
import com.cytazo.waterfallphotoframe.activity.WaterFall_Photo_Frame_PAZ_PhotoEditingActivity;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Constant;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaterFall_Photo_Frame_PAZ_MainActivityTest {

    /** Settings is a process-wide singleton: start each case from this test's application. */
    private WaterFall_Photo_Frame_PAZ_Settings settings(boolean granted, int openCounter, boolean noThanks) throws Exception {
        // Clears the private static store field by reflection so getInstance builds a new one; the
        // field name has to match the Settings class.
        Field store = WaterFall_Photo_Frame_PAZ_Settings.class.getDeclaredField("store");
        store.setAccessible(true);
        store.set(null, null);
        WaterFall_Photo_Frame_PAZ_Settings settings = WaterFall_Photo_Frame_PAZ_Settings.getInstance(RuntimeEnvironment.getApplication());
        settings.setIsPermissionGranted(granted);
        // A stored count of 1 means the next start shows no prompt; the rate test builds on this.
        settings.setAppOpenCounter(openCounter);
        settings.setNoThanks(noThanks);
        return settings;
    }

    private WaterFall_Photo_Frame_PAZ_MainActivity start() {
        return Robolectric.buildActivity(WaterFall_Photo_Frame_PAZ_MainActivity.class).setup().get();
    }

    @Test
    public void launcherIntentOpensTheStartScreenWhichOpensMyWork() throws Exception {
        settings(true, 1, false);
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starts whichever activity the manifest's launcher entry names, so the check covers the
        // manifest as well as the class.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity instanceof WaterFall_Photo_Frame_PAZ_MainActivity);
        activity.findViewById(R.id.btn_my_work).performClick();
        assertEquals(WaterFall_Photo_Frame_PAZ_MyWorkActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPhotoOpensTheEditorWithItAndACancelledPickOpensNothing() throws Exception {
        settings(true, 1, false);
        WaterFall_Photo_Frame_PAZ_MainActivity start = start();
        ShadowActivity shadow = shadowOf(start);
        start.findViewById(R.id.btn_start).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled result takes the early return in onActivityResult, so nothing is started.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The URI only has to be registered with the shadow resolver; the stream comes from a
        // drawable resource, and the width check below ties the stored bitmap to it.
        shadowOf(start.getContentResolver()).registerInputStream(photo, start.getResources().openRawResource(R.drawable.a1));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(80, WaterFall_Photo_Frame_PAZ_MainActivity.finalEditedBitmapImage.getWidth());
    }

    @Test
    public void storagePermissionIsAskedUntilGrantedAndTheAnswerRecorded() throws Exception {
        // Runs twice, denied and then granted, each time from a reset store with no grant, so
        // onCreate asks both times.
        for (boolean granted : new boolean[]{false, true}) {
            WaterFall_Photo_Frame_PAZ_Settings settings = settings(false, 1, false);
            WaterFall_Photo_Frame_PAZ_MainActivity start = start();
            ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
            assertArrayEquals(WaterFall_Photo_Frame_PAZ_Constant.PERMISSIONS_STORAGE, request.requestedPermissions);
            int answer = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            // Both answers are equal, so the AND over the results in onRequestPermissionsResult
            // gives exactly the chosen outcome.
            start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer, answer});
            assertEquals(granted, settings.getIsPermissionGranted());
        }
        // After the granted round the store holds true, so a new start makes no request.
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void ratePromptShowsFromTheSecondStartUntilNoThanks() throws Exception {
        WaterFall_Photo_Frame_PAZ_Settings settings = settings(true, 1, false);
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first start read 1, showed no prompt and stored 2.
        assertEquals(2, settings.getAppOpenCounter());

        // This start reads 2 and shows the prompt.
        WaterFall_Photo_Frame_PAZ_MainActivity start = start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's queued work on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.cytazo.waterfallphotoframe", store.getDataString());

        // Rate Now left noThanks false, so this third start shows the prompt again.
        start();
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.getNoThanks());
        start();
        // The fourth start made no new dialog: the latest is still the one closed by No thanks.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(prompt.isShowing());
    }
}
