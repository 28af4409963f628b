/*
 * Lists text fill patterns, one per drawable id in the constant pattern array. Each row decodes
 * its resource into a bitmap, passes it through the shared scaleBitmap helper and shows the result
 * in an image view. The array sets both the count and the item returned for each position.
 */
package com.cytazo.waterfallphotoframe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cytazo.waterfallphotoframe.R;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Constant;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_comman;

public class WaterFall_Photo_Frame_PAZ_TextPatternAdapter extends BaseAdapter{

	Context context;
	public WaterFall_Photo_Frame_PAZ_TextPatternAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return WaterFall_Photo_Frame_PAZ_Constant.txt_pattern.length;
	}

	@Override
	public Object getItem(int position) {
		return WaterFall_Photo_Frame_PAZ_Constant.txt_pattern[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({"InflateParams", "ViewHolder"})
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView = inflater.inflate(R.layout.txt_pattern_layout, null);
		ImageView im=gridView.findViewById(R.id.img_txt_pattern);
		// A new bitmap is decoded from the resource each time a row is built. decodeResource
		// returns null if the resource cannot be decoded as an image.
		im.setImageBitmap(WaterFall_Photo_Frame_PAZ_comman.scaleBitmap(BitmapFactory.decodeResource(context.getResources(), WaterFall_Photo_Frame_PAZ_Constant.txt_pattern[position])));
		return gridView;
	}

}
