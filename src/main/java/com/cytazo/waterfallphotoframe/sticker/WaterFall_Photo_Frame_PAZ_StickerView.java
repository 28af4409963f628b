/*
 * A View that draws one bitmap through a matrix and turns touches into changes of that matrix. A
 * down chooses the gesture by testing, in order, the delete, to-top and resize handles and then
 * the picture; later moves either translate the matrix (DRAG) or rebuild it from a saved start
 * matrix (SCALE_ROTATE). Handles are hit-tested against the mapped corners and the picture against
 * the inverse-mapped touch point, so both follow any scale or rotation. Events reach the outside
 * through protected hooks that call the listener, and a subclass can override those hooks to
 * report to a listener of its own.
 */
package com.cytazo.waterfallphotoframe.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cytazo.waterfallphotoframe.R;

/**
 * A picture laid over the photo frame. The view fills the frame and draws its bitmap through a
 * matrix, centred at first. In edit state it draws a border and three handles on the picture's
 * corners: delete (top left), to top (top right) and scale-and-rotate (bottom right). A touch
 * outside the picture and its handles is not taken, so the views beneath get it.
 */
public class WaterFall_Photo_Frame_PAZ_StickerView extends View {

    /**
     * onDeleteClick carries no view, while onEdit and onTop are handed this sticker.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(WaterFall_Photo_Frame_PAZ_StickerView stickerView);

        void onTop(WaterFall_Photo_Frame_PAZ_StickerView stickerView);
    }

    /**
     * NONE holds between gestures; a down on the resize handle or the picture sets a mode, and up
     * or cancel clears it.
     */
    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    /**
     * The matrix as it was at the resize down. Each move starts again from this copy, so scale and
     * angle are measured from the start of the gesture and do not build up move by move.
     */
    private final Matrix startMatrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap deleteHandle, topHandle, resizeHandle;
    /**
     * Pixels the finger must move away from the down point before a drag stops counting as a tap.
     */
    private final int touchSlop;
    private Bitmap bitmap;
    /**
     * Set once the bitmap has been placed in the middle. setBitmap clears it so a new bitmap is
     * centred again; otherwise it stays set, so a later size change does not undo the user's
     * moves.
     */
    private boolean centred;
    private boolean inEdit;
    private OperationListener operationListener;
    private int mode = NONE;
    private boolean moved;
    /**
     * downX/downY hold the drag's first point and lastX/lastY the previous move. centreX/centreY,
     * startDistance and startAngle hold the pivot and the finger's distance and angle from it at
     * the resize down.
     */
    private float downX, downY, lastX, lastY, centreX, centreY, startDistance, startAngle;

    public WaterFall_Photo_Frame_PAZ_StickerView(Context context) {
        super(context);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        topHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_top);
        resizeHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_resize);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // centre() replaces the whole matrix with a translation, dropping any earlier scale or
        // rotation. Before layout, when the width is 0, it waits, and onSizeChanged does the
        // centring.
        centred = false;
        centre();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centre();
    }

    private void centre() {
        if (!centred && bitmap != null && getWidth() > 0) {
            // Example: in a 1080-pixel square view, an 80x80 bitmap is moved to (500, 500) and
            // spans 500..580 on both axes.
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
            centred = true;
        }
    }

    /**
     * The picture's corners as drawn: top left, top right, bottom right, bottom left (x, y pairs).
     */
    private float[] corners() {
        // Needs a non-null bitmap; onDraw and onTouchEvent both return early without one.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            // Joins each corner to the next, with the modulo closing the last side: i = 6 draws
            // from (c[6], c[7]) back to (c[0], c[1]).
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            drawHandle(canvas, deleteHandle, c[0], c[1]);
            drawHandle(canvas, topHandle, c[2], c[3]);
            drawHandle(canvas, resizeHandle, c[4], c[5]);
        }
    }

    private void drawHandle(Canvas canvas, Bitmap handle, float x, float y) {
        // Offsets by half the handle's size so the handle image is centred on the corner.
        canvas.drawBitmap(handle, x - handle.getWidth() / 2f, y - handle.getHeight() / 2f, null);
    }

    private boolean onHandle(Bitmap handle, float x, float y, float handleX, float handleY) {
        // The hit area is a circle centred on the corner with a radius of half the handle's width.
        // Out of edit no handle is hit, so a down there falls through to the picture test.
        return inEdit && Math.hypot(x - handleX, y - handleY) <= handle.getWidth() / 2f;
    }

    private boolean onPicture(float x, float y) {
        // Maps the touch back into bitmap coordinates, so a scaled or rotated picture is tested
        // against its real outline. With a plain translation to (500, 500), the point (510, 530)
        // becomes (10, 30), inside an 80x80 bitmap.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The test order decides overlaps: a corner inside the picture is taken by its
                // handle before the picture.
                float[] c = corners();
                if (onHandle(deleteHandle, x, y, c[0], c[1])) {
                    onDeleteTouched();
                    return true;
                }
                if (onHandle(topHandle, x, y, c[2], c[3])) {
                    onTopTouched();
                    return true;
                }
                if (onHandle(resizeHandle, x, y, c[4], c[5])) {
                    mode = SCALE_ROTATE;
                    startMatrix.set(matrix);
                    // The midpoint of the top-left and bottom-right corners is the picture's
                    // centre under any scale, rotation or translation; the finger's distance and
                    // angle from it are kept for the moves.
                    centreX = (c[0] + c[4]) / 2;
                    centreY = (c[1] + c[5]) / 2;
                    startDistance = (float) Math.hypot(x - centreX, y - centreY);
                    startAngle = angle(x, y);
                    return true;
                }
                // Returning false lets the parent offer this down to the views beneath.
                if (!onPicture(x, y)) {
                    return false;
                }
                mode = DRAG;
                moved = false;
                downX = lastX = x;
                downY = lastY = y;
                // Called on every down on the picture, before any move, so the listener hears of
                // the touch whether it becomes a drag or a tap.
                onPictureTouched();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    // Once set, it stays set: going past the slop and then back to the down point
                    // still counts as a move.
                    moved |= Math.hypot(x - downX, y - downY) > touchSlop;
                } else if (mode == SCALE_ROTATE) {
                    // Example: pivot (540, 540), down at (580, 580), move to (460, 620). The
                    // distance grows from about 56.6 to 113.1, so the scale is 2, and atan2 goes
                    // from 45° to 135°, a +90° turn that is clockwise on screen because y grows
                    // downward.
                    float scale = (float) Math.hypot(x - centreX, y - centreY) / startDistance;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, centreX, centreY);
                    matrix.postRotate(angle(x, y) - startAngle, centreX, centreY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == DRAG && !moved) {
                    onPictureTapped();
                }
                mode = NONE;
                return true;
            // A cancelled gesture never counts as a tap.
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            // Returning true for other actions keeps the rest of the gesture coming to this view.
            default:
                return true;
        }
    }

    private float angle(float x, float y) {
        // The result lies in (-180°, 180°]. A drag across the pivot's left side jumps by 360°
        // between moves, but because the turn is always taken from startAngle, the jump only adds
        // a full turn and changes nothing.
        return (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
    }

    /**
     * A down on the delete handle.
     */
    protected void onDeleteTouched() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    /**
     * A down on the to-top handle.
     */
    protected void onTopTouched() {
        if (operationListener != null) {
            operationListener.onTop(this);
        }
    }

    /**
     * A down on the picture itself.
     */
    protected void onPictureTouched() {
        if (operationListener != null) {
            operationListener.onEdit(this);
        }
    }

    /**
     * A down and up on the picture without a move; an image sticker does nothing with it.
     */
    protected void onPictureTapped() {
    }
}
