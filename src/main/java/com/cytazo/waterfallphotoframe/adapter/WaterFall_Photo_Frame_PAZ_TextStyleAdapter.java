/*
 * Lists font samples, one per asset path in the constant font name array. Each row is a newly
 * inflated text view whose typeface is loaded from that asset, so its sample text previews the
 * font. The array sets both the count and the path returned for each position.
 */
package com.cytazo.waterfallphotoframe.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytazo.waterfallphotoframe.R;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Constant;
import com.cytazo.waterfallphotoframe.utils.WaterFall_Photo_Frame_PAZ_Settings;

public class WaterFall_Photo_Frame_PAZ_TextStyleAdapter extends BaseAdapter{

	Context context;
	WaterFall_Photo_Frame_PAZ_Settings setting;
	Activity activity;
	public WaterFall_Photo_Frame_PAZ_TextStyleAdapter(Context context,
                                                      Activity activity) {
		this.context = context;
		setting=WaterFall_Photo_Frame_PAZ_Settings.getInstance(context);
		this.activity=activity;
	}

	@Override
	public int getCount() {
		return WaterFall_Photo_Frame_PAZ_Constant.font_name.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the font's asset path string, which is the same value getView loads.
		return WaterFall_Photo_Frame_PAZ_Constant.font_name[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView = inflater.inflate(R.layout.txt_style_layout, null);
		TextView tx=gridView.findViewById(R.id.txt_style_sample);
		// createFromAsset reads the font file from the app's assets each time a row is built. It
		// throws a RuntimeException if the path does not name a readable font.
		tx.setTypeface(Typeface.createFromAsset(context.getAssets(), WaterFall_Photo_Frame_PAZ_Constant.font_name[position]));
		return gridView;
	
	}

}
