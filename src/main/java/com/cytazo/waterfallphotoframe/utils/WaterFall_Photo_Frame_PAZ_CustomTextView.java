/*
 * TextView that can take its typeface from XML. When it is inflated from a layout, the
 * two-argument constructor reads font_name from the PeawCustomTextView styleable and loads a font
 * from the assets; instances built in code keep the default typeface.
 */
package com.cytazo.waterfallphotoframe.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cytazo.waterfallphotoframe.R;

public class WaterFall_Photo_Frame_PAZ_CustomTextView extends TextView
{

    public WaterFall_Photo_Frame_PAZ_CustomTextView(Context context)
    {
        super(context);
    }

    public WaterFall_Photo_Frame_PAZ_CustomTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // getIndexCount and getIndex cover only attributes actually set, so a view without
        // font_name skips the switch body.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.PeawCustomTextView);
        final int N = styledAttrs.getIndexCount();
        for (int i = 0; i < N; ++i)
        {
            int attr = styledAttrs.getIndex(i);
            switch (attr)
            {
                case R.styleable.PeawCustomTextView_font_name:

                    String fontName = styledAttrs.getString(attr);

                    // The name gets the "fonts/" folder and ".ttf" added, so "Roboto" loads
                    // fonts/Roboto.ttf. createFromAsset throws if that file is missing.
                    Typeface myTypeface = Typeface.createFromAsset(getContext()
                            .getAssets(), "fonts/" + fontName + ".ttf");
                    setTypeface(myTypeface);
                    break;
            }
        }
        // Must come after the loop, because a recycled TypedArray can't be read again.
        styledAttrs.recycle();
    }


}
