/*
 * Shows drawable resource ids from a caller-supplied list as a grid of sticker images, one
 * sticker_item row per id. A row is reused whenever convertView is passed in. The image is set
 * again on each call, so a recycled row never keeps an earlier sticker.
 */
package com.cytazo.waterfallphotoframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cytazo.waterfallphotoframe.R;

import java.util.ArrayList;

public class WaterFall_Photo_Frame_PAZ_StickerAdapter extends BaseAdapter {

    private Context mContext;
    ArrayList<Integer> arrayList1;

    public WaterFall_Photo_Frame_PAZ_StickerAdapter(Context context, ArrayList<Integer> arcategory) {
        mContext = context;
        arrayList1 = arcategory;

    }

    public int getCount() {
        return arrayList1.size();
    }

    public Object getItem(int position)
    {
        // Returns the drawable resource id as an Integer, not a view.
        return arrayList1.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sticker_item, parent, false);

        }
        ImageView imgHero = convertView.findViewById(R.id.image_editing);
        imgHero.setImageResource(arrayList1.get(position));

        return convertView;
    }
}
