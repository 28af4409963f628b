/*
 * Supplies a grid of colour swatches, one per entry in the constant colour array, each shown as
 * the background of an image view in its own row. The array length sets the count and a position
 * indexes the array directly, so the list is fixed for as long as the adapter lives.
 */
package com.cytazo.waterfallphotoframe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cytazo.waterfallphotoframe.R;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Constant;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Settings;

public class WaterFall_Photo_Frame_PAZ_ColorAdapter extends BaseAdapter {

    Context context;
    WaterFall_Photo_Frame_PAZ_Settings setting;
    Activity activity;

    public WaterFall_Photo_Frame_PAZ_ColorAdapter(Context context, Activity activity) {
        this.context = context;
        setting = WaterFall_Photo_Frame_PAZ_Settings.getInstance(context);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return WaterFall_Photo_Frame_PAZ_Constant.color.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the colour int itself, boxed, rather than a view or a resource id.
        return WaterFall_Photo_Frame_PAZ_Constant.color[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated without a parent, so layout params from the item's root are not
        // applied. The swatch is the packed ARGB int at this position, passed straight to
        // setBackgroundColor.
        View gridView = inflater.inflate(R.layout.single_color_item, null);
        ((ImageView) gridView.findViewById(R.id.img_color_box))
                .setBackgroundColor(WaterFall_Photo_Frame_PAZ_Constant.color[position]);

        return gridView;
    }
}
