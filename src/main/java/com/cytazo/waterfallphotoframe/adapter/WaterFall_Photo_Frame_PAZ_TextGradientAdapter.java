/*
 * Lists text gradient swatches, one per drawable id in the constant gradient array. Each id is
 * shown as the background of an image view in a newly inflated row. The array sets both the count
 * and the item returned for each position.
 */
package com.cytazo.waterfallphotoframe.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cytazo.waterfallphotoframe.R;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Constant;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Settings;

public class WaterFall_Photo_Frame_PAZ_TextGradientAdapter  extends BaseAdapter{

	Context context;
	WaterFall_Photo_Frame_PAZ_Settings setting;
	Activity activity;
	public WaterFall_Photo_Frame_PAZ_TextGradientAdapter(Context context,
                                                         Activity activity) {
		this.context = context;
		setting=WaterFall_Photo_Frame_PAZ_Settings.getInstance(context);
		this.activity=activity;
	}

	@Override
	public int getCount() {
		return WaterFall_Photo_Frame_PAZ_Constant.gradient.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable resource id, boxed, not the drawable itself.
		return WaterFall_Photo_Frame_PAZ_Constant.gradient[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView = inflater.inflate(R.layout.txt_pattern_layout, null);
		ImageView im=gridView.findViewById(R.id.img_txt_pattern);

		// setBackground only exists from API 16 (Jelly Bean), so older devices go through
		// setBackgroundDrawable instead. Both branches apply the same drawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			
			// Resources.getDrawable(int) without a theme is deprecated, which is why the warning
			// is suppressed. It throws Resources.NotFoundException if the id does not name a
			// drawable.
			im.setBackgroundDrawable(context.getResources().getDrawable(
					WaterFall_Photo_Frame_PAZ_Constant.gradient[position]));

		}
		else
		{
			
			im.setBackground(context.getResources().getDrawable(
					WaterFall_Photo_Frame_PAZ_Constant.gradient[position]));
		}
		
		

		return gridView;
	
	}

	
	
}
