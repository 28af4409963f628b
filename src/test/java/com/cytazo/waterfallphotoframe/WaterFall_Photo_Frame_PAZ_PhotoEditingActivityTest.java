/*
 * Robolectric tests that drive the editing screen as a user would: clicks, grid item picks and raw
 * touch sequences dispatched into the frame. They read back the views, the private sticker list
 * and the shared static text detail list. openEditor seeds the static photo and clears the static
 * text list before each case, because both outlive a single activity. Coordinates are worked out
 * from the frame's centre c, where each new sticker is placed.
 */
package com.cytazo.waterfallphotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytazo.waterfallphotoframe.activity.WaterFall_Photo_Frame_PAZ_Global;
import com.cytazo.waterfallphotoframe.activity.WaterFall_Photo_Frame_PAZ_MainActivity;
import com.cytazo.waterfallphotoframe.activity.WaterFall_Photo_Frame_PAZ_PhotoEditingActivity;
import com.cytazo.waterfallphotoframe.activity.WaterFall_Photo_Frame_PAZ_ShareImageActivity;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Constant;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_TextDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaterFall_Photo_Frame_PAZ_PhotoEditingActivityTest {

    private WaterFall_Photo_Frame_PAZ_PhotoEditingActivity editor;
    private ViewGroup frame, texts, panel;
    /**
     * A blank 60x40 bitmap; the first test checks it by identity, not by content.
     */
    private final Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);

    @Before
    public void openEditor() {
        // Must be set before buildActivity, because the editor reads the photo during setup.
        WaterFall_Photo_Frame_PAZ_MainActivity.finalEditedBitmapImage = photo;
        WaterFall_Photo_Frame_PAZ_Constant.mTextDetailArray.clear();
        editor = Robolectric.buildActivity(WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.class).setup().get();
        frame = editor.findViewById(R.id.frm_Main);
        texts = editor.findViewById(R.id.fl_Sticker);
        panel = editor.findViewById(R.id.include_text);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(int gridId, int position) {
        GridView grid = editor.findViewById(gridId);
        // A null item view is enough, because the grid's listener is driven by the position.
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch through the frame, as the window hands it on: down, an optional move, up. */
    private void touch(float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp and go through the frame's own dispatch, which
        // offers them to its children top-most first. An unchanged end point skips the move, so
        // the sticker sees a tap.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (toX != x || toY != y) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(float x, float y) {
        touch(x, y, x, y);
    }

    private View addSticker(int position) {
        click(R.id.ll_sticker);
        pick(R.id.strickergrid, position);
        // The new sticker is the frame's last child, the one drawn and hit-tested first.
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    /** Adds a text sticker and returns the size of its picture, the preview's size. */
    private int[] addText(String text) {
        click(R.id.ll_text);
        ((EditText) editor.findViewById(R.id.edt_txt_text)).setText(text);
        // Running the looper lets the preview lay out with the new text before its size is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView preview = editor.findViewById(R.id.txt_preview);
        int[] size = {preview.getWidth(), preview.getHeight()};
        click(R.id.txt_done);
        return size;
    }

    @SuppressWarnings("unchecked")
    private List<View> imageStickers() throws Exception {
        // Reads the activity's private sticker list by reflection; the field name has to match.
        Field field = WaterFall_Photo_Frame_PAZ_PhotoEditingActivity.class.getDeclaredField("mStickerViews");
        field.setAccessible(true);
        return (List<View>) field.get(editor);
    }

    @Test
    public void opensWithPhotoInSquareFrameAndFilledPanels() {
        assertSame(photo, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.org_Img)).getDrawable()).getBitmap());
        int screenWidth = editor.getResources().getDisplayMetrics().widthPixels;
        // The frame is a square as wide as the screen.
        assertEquals(screenWidth, frame.getWidth());
        assertEquals(screenWidth, frame.getHeight());
        assertEquals(51, ((GridView) editor.findViewById(R.id.strickergrid)).getAdapter().getCount());
        assertEquals(7, ((ViewGroup) editor.findViewById(R.id.ll_txt_tools)).getChildCount());
        assertEquals(36, ((GridView) editor.findViewById(R.id.grid_text_styles)).getAdapter().getCount());
        assertEquals(WaterFall_Photo_Frame_PAZ_Constant.color.length, ((GridView) editor.findViewById(R.id.grid_text_color)).getAdapter().getCount());
        assertEquals(46, ((GridView) editor.findViewById(R.id.grid_text_gradient)).getAdapter().getCount());
        assertEquals(41, ((GridView) editor.findViewById(R.id.grid_text_pattern)).getAdapter().getCount());
        // the back and save views take their font from the layout's font_name attribute
        Typeface font = ((TextView) editor.findViewById(R.id.ic_back)).getTypeface();
        assertNotSame(Typeface.DEFAULT, font);
        assertTrue(font != null);
        // the Facebook banner stand-in sits in its container
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void stickerFromGridIsAddedInEditAndItsDeleteHandleRemovesIt() {
        View sticker = addSticker(0);
        // Picking a sticker also hides the grid.
        assertEquals(View.GONE, editor.findViewById(R.id.strickergrid).getVisibility());
        assertEquals(3, frame.getChildCount());
        float c = frame.getWidth() / 2f;
        // the 80 px sticker is centred; its delete handle sits on the top-left corner
        tap(c - 42, c - 42);
        assertEquals(-1, frame.indexOfChild(sticker));
    }

    @Test
    public void oneStickerInEditAtATimeAndTouchMovesAndSelects() throws Exception {
        float c = frame.getWidth() / 2f;
        View first = addSticker(0);
        // After a -100 drag the first spans c-140..c-60, with its delete corner at (c-140, c-140).
        touch(c, c, c - 100, c - 100);   // drag the first sticker up and left
        View second = addSticker(1);
        // the first left edit: its delete corner is no longer a handle, and the touch falls
        // through to the frame
        tap(c - 142, c - 142);
        assertTrue(frame.indexOfChild(first) >= 0);
        // (c-100, c-100) is the first's centre, clear of the second.
        tap(c - 100, c - 100);           // touching the first makes it the one in edit
        tap(c - 142, c - 142);
        assertEquals(-1, frame.indexOfChild(first));
        assertEquals(List.of(second), imageStickers());
        // a touch on the second's delete corner does nothing now, as it is out of edit
        tap(c - 42, c - 42);
        assertTrue(frame.indexOfChild(second) >= 0);
    }

    @Test
    public void topHandleRaisesAndCornerHandleScalesAndRotates() throws Exception {
        float c = frame.getWidth() / 2f;
        View first = addSticker(0);
        // The first spans c-90..c-10 and overlaps the second on the square c-40..c-10.
        touch(c, c, c - 50, c - 50);     // the first now spans c-90..c-10, under the second
        View second = addSticker(1);
        // (c-70, c-70) lies on the first only, because the second starts at c-40.
        tap(c - 70, c - 70);             // first in edit
        // The first's top-right corner is (c-10, c-90).
        tap(c - 10, c - 90);             // its to-top handle, on the top-right corner
        // Both the list and the frame's children now end with the first, so it is drawn and
        // hit-tested on top.
        assertEquals(List.of(second, first), imageStickers());
        assertSame(first, frame.getChildAt(frame.getChildCount() - 1));
        // a touch on the overlap reaches the raised first, which stays in edit: its delete
        // handle removes it
        tap(c - 25, c - 25);
        // 2.8 px from the first's delete corner at (c-90, c-90).
        tap(c - 92, c - 92);
        assertEquals(-1, frame.indexOfChild(first));
        // the second's corner handle, dragged from (c+40, c+40) to (c-80, c+80): the corner
        // turns a quarter clockwise about the centre and lies twice as far out
        tap(c, c);
        // The resize corner starts at (40, 40) from the pivot c: 45° and about 56.6 px. It ends at
        // (-80, 80): 135° and about 113.1 px, so the scale is 2 and the turn is +90°.
        touch(c + 40, c + 40, c - 80, c + 80);
        // so the delete handle, once at the top-left corner, now lies at (c+80, c-80)
        tap(c + 80, c - 80);
        assertEquals(-1, frame.indexOfChild(second));
    }

    @Test
    public void textPanelStylesThePreviewAndDoneAddsTheText() {
        click(R.id.ll_text);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) editor.findViewById(R.id.edt_txt_text)).setText("Hello");
        TextView preview = editor.findViewById(R.id.txt_preview);
        // Typing updates the preview at once, before done.
        assertEquals("Hello", preview.getText().toString());

        ViewGroup tools = editor.findViewById(R.id.ll_txt_tools);
        int[] panels = {R.id.edt_txt_text, R.id.grid_text_styles, R.id.ll_txt_size, R.id.ll_text_color,
                R.id.grid_text_gradient, R.id.grid_text_pattern, R.id.ll_text_shadow};
        // The tools row's children map in order onto the seven panels; each click must show only
        // its own panel and select only its own tool.
        for (int i = 0; i < panels.length; i++) {
            tools.getChildAt(i).performClick();
            for (int j = 0; j < panels.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, editor.findViewById(panels[j]).getVisibility());
                assertEquals(i == j, tools.getChildAt(j).isSelected());
            }
        }
        Typeface before = preview.getTypeface();
        pick(R.id.grid_text_styles, 3);
        assertNotSame(before, preview.getTypeface());
        ((SeekBar) editor.findViewById(R.id.seekbar_txt_size)).setProgress(50);
        // Size progress maps straight to the preview's text size: 50 gives 50.
        assertEquals(50f, preview.getTextSize(), 0.01f);
        ((SeekBar) editor.findViewById(R.id.seekbar_txt_opacity)).setProgress(5);
        // Opacity progress is in tenths: 5 gives an alpha of 0.5.
        assertEquals(0.5f, preview.getAlpha(), 0.01f);
        ((SeekBar) editor.findViewById(R.id.seekbar_txt_shadow)).setProgress(4);
        pick(R.id.grid_text_shadow_color, 7);
        // Shadow progress 4 gives a shadow offset of 4, and the colour is taken from the shared
        // palette at the picked index.
        assertEquals(4f, preview.getShadowDx(), 0.01f);
        assertEquals(WaterFall_Photo_Frame_PAZ_Constant.color[7], preview.getShadowColor());
        // Gradient and pattern picks each install a new BitmapShader, and a plain colour pick
        // removes the shader, so the last of these picks decides the fill.
        pick(R.id.grid_text_gradient, 2);
        Shader gradient = preview.getPaint().getShader();
        assertTrue(gradient instanceof BitmapShader);
        pick(R.id.grid_text_pattern, 4);
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
        assertNotSame(gradient, preview.getPaint().getShader());
        pick(R.id.grid_text_color, 5);
        assertNull(preview.getPaint().getShader());
        assertEquals(WaterFall_Photo_Frame_PAZ_Constant.color[5], preview.getCurrentTextColor());

        click(R.id.txt_done);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, texts.getChildCount());
        assertTrue(texts.getChildAt(0) instanceof com.cytazo.waterfallphotoframe.textsticker.WaterFall_Photo_Frame_PAZ_StickerView);
        WaterFall_Photo_Frame_PAZ_TextDetails details = WaterFall_Photo_Frame_PAZ_Constant.mTextDetailArray.get(0);
        // The sticker's tag links it to its detail entry, which records the last fill kind
        // ("color"), the style index and the size.
        assertEquals(texts.getChildAt(0).getTag(), details.tag);
        assertEquals("color", details.color_status);
        assertEquals(WaterFall_Photo_Frame_PAZ_Constant.color[5], details.color);
        assertEquals(3, details.style);
        assertEquals(50, details.font_size);
    }

    @Test
    public void emptyTextIsRefusedAndCancelClosesThePanel() {
        click(R.id.ll_text);
        click(R.id.txt_done);
        // Empty text shows a toast and leaves the panel open with no sticker added.
        assertEquals("Please Enter Text!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, texts.getChildCount());
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(R.id.btn_cancel_text);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void tappedTextReopensWithItsSettingsAndDoneReplacesItThenNewTextAddsAnother() {
        click(R.id.ll_text);
        ((SeekBar) editor.findViewById(R.id.seekbar_txt_size)).setProgress(50);
        pick(R.id.grid_text_pattern, 4);
        addText("Hello");
        String tag = (String) texts.getChildAt(0).getTag();
        // different settings typed since, then cancelled
        click(R.id.ll_text);
        ((EditText) editor.findViewById(R.id.edt_txt_text)).setText("World");
        ((SeekBar) editor.findViewById(R.id.seekbar_txt_size)).setProgress(20);
        pick(R.id.grid_text_color, 5);
        click(R.id.btn_cancel_text);

        float c = frame.getWidth() / 2f;
        // The text is centred at c. A tap without a move reaches onClick and reopens the panel
        // from the stored details.
        tap(c, c);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Hello", ((EditText) editor.findViewById(R.id.edt_txt_text)).getText().toString());
        assertEquals(50, ((SeekBar) editor.findViewById(R.id.seekbar_txt_size)).getProgress());
        assertTrue(((TextView) editor.findViewById(R.id.txt_preview)).getPaint().getShader() instanceof BitmapShader);

        ((EditText) editor.findViewById(R.id.edt_txt_text)).setText("Hi");
        click(R.id.txt_done);
        assertEquals(1, texts.getChildCount());
        // Done on a reopened text replaces it in place: the tag stays the same and there is still
        // one detail entry.
        assertEquals(tag, texts.getChildAt(0).getTag());
        assertEquals(1, WaterFall_Photo_Frame_PAZ_Constant.mTextDetailArray.size());
        assertEquals("Hi", WaterFall_Photo_Frame_PAZ_Constant.mTextDetailArray.get(0).text);
        // a second edit of the same text replaces the shown sticker again
        tap(c, c);
        ((EditText) editor.findViewById(R.id.edt_txt_text)).setText("Yo");
        click(R.id.txt_done);
        assertEquals(1, texts.getChildCount());

        addText("New");
        assertEquals(2, texts.getChildCount());
        // A text started from the tool, not from a tap, gets a new tag.
        assertNotEquals(tag, texts.getChildAt(1).getTag());
    }

    @Test
    public void touchedTextIsRaisedAndItsDeleteHandleRemovesIt() {
        int[] wide = addText("A much longer line");
        View longText = texts.getChildAt(0);
        addText("Hi");
        float c = frame.getWidth() / 2f;
        float left = c - wide[0] / 2f;
        // Both texts are centred at c, and the short one is narrower, so left + 3 lies only on the
        // long one.
        tap(left + 3, c);                // on the long text only
        // Index 1, the last child, is the top.
        assertEquals(1, texts.indexOfChild(longText));
        // The long text's top-left corner, where its delete handle sits.
        tap(left, c - wide[1] / 2f);     // its delete handle
        assertEquals(-1, texts.indexOfChild(longText));
        assertEquals(1, texts.getChildCount());
    }

    @Test
    public void saveWritesTheFrameAndOpensTheShareScreen() throws Exception {
        addSticker(0);
        // Runs the save's AsyncTask inline, so the save finishes within the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // a file where the folder belongs: the write fails, and no share screen opens
        File blocker = new File(Environment.getExternalStorageDirectory(), WaterFall_Photo_Frame_PAZ_Global.Edit_Folder_name);
        // A plain file under the folder's name, so the save cannot write its image.
        assertTrue(blocker.createNewFile());
        click(R.id.save);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        blocker.delete();
        // With the blocker gone, the same save succeeds.
        click(R.id.save);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(WaterFall_Photo_Frame_PAZ_ShareImageActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("imgPath");
        File saved = new File(path);
        assertEquals(new File(Environment.getExternalStorageDirectory(), WaterFall_Photo_Frame_PAZ_Global.Edit_Folder_name), saved.getParentFile());
        Bitmap written = BitmapFactory.decodeFile(path);
        // The written image has the frame's size, so the whole frame is rendered into it.
        assertEquals(frame.getWidth(), written.getWidth());
        assertEquals(frame.getHeight(), written.getHeight());
    }

    /** A finger's tap at the centre of a view, sent through the window. */
    private void tapThroughWindow(int id) {
        View view = editor.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sent through the activity's own dispatch, so any view drawn over the target point would
        // take the tap first.
        editor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannersTakeNoRoomSoSaveAndTheStickerGridCanBeReached() {
        tapThroughWindow(R.id.ll_sticker);
        View grid = editor.findViewById(R.id.strickergrid);
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        assertEquals(View.VISIBLE, grid.getVisibility());
        int height = grid.getLayoutParams().height;   // its full 200 dp, inside the window
        assertEquals(height, grid.getHeight());
        // The grid lies fully inside the window at its full layout height.
        assertTrue(at[1] >= 0 && at[1] + height <= editor.getWindow().getDecorView().getHeight());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tapThroughWindow(R.id.save);
        assertEquals(WaterFall_Photo_Frame_PAZ_ShareImageActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesStickerGridThenTextPanelThenOpensStartScreen() {
        click(R.id.ll_sticker);
        // The first back press only closes the open sticker grid.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.strickergrid).getVisibility());
        click(R.id.ll_text);
        click(R.id.ic_back);
        assertEquals(View.GONE, panel.getVisibility());
        // The back view closes the text panel and starts nothing.
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.onBackPressed();
        // With nothing open, back starts the start screen for a result.
        assertEquals(WaterFall_Photo_Frame_PAZ_MainActivity.class.getName(),
                shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
