/*
 * Reuses the image sticker's drawing and touch handling and re-routes all four hooks to a listener
 * of its own type. Every callback of that listener takes this text view, and the tap hook, a no-op
 * in the base class, becomes onClick. Because every hook is overridden, a listener set through the
 * base class's setter is never called for this view.
 */
package com.cytazo.waterfallphotoframe.textsticker;

import android.content.Context;

/**
 * A text picture laid over the photo frame. It draws and handles touch as the image sticker does,
 * and its listener is handed this view on every event, taps included.
 */
public class WaterFall_Photo_Frame_PAZ_StickerView extends com.cytazo.waterfallphotoframe.sticker.WaterFall_Photo_Frame_PAZ_StickerView {

    public interface OperationListener {
        void onDeleteClick(WaterFall_Photo_Frame_PAZ_StickerView stickerView);

        void onEdit(WaterFall_Photo_Frame_PAZ_StickerView stickerView);

        void onTop(WaterFall_Photo_Frame_PAZ_StickerView stickerView);

        void onClick(WaterFall_Photo_Frame_PAZ_StickerView stickerView);
    }

    private OperationListener operationListener;
    private boolean isText;

    public WaterFall_Photo_Frame_PAZ_StickerView(Context context) {
        super(context);
    }

    public void setIsText(boolean isText) {
        this.isText = isText;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Unlike the base hook, this one passes the view, so one listener can tell which text to
     * remove.
     */
    @Override
    protected void onDeleteTouched() {
        if (operationListener != null) {
            operationListener.onDeleteClick(this);
        }
    }

    @Override
    protected void onTopTouched() {
        if (operationListener != null) {
            operationListener.onTop(this);
        }
    }

    @Override
    protected void onPictureTouched() {
        if (operationListener != null) {
            operationListener.onEdit(this);
        }
    }

    @Override
    protected void onPictureTapped() {
        if (operationListener != null) {
            operationListener.onClick(this);
        }
    }
}
