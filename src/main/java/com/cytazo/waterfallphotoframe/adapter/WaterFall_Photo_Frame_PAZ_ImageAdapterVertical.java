/*
 * Binds three parallel string lists into a RecyclerView, where each row has an image address, a
 * caption and a link. Glide loads the image and the caption is set as text. Tapping the row's
 * frame opens its link with a VIEW intent. The item count comes from the image list alone, so the
 * name and link lists must each hold at least as many entries, or binding throws
 * IndexOutOfBoundsException.
 */
package com.cytazo.waterfallphotoframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytazo.waterfallphotoframe.R;

import java.util.ArrayList;

public class WaterFall_Photo_Frame_PAZ_ImageAdapterVertical extends RecyclerView.Adapter<WaterFall_Photo_Frame_PAZ_ImageAdapterVertical.ImageViewHolder> {

    Context context;
    LayoutInflater inflater;

    ArrayList<String> imagegallary = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    ArrayList<String> link = new ArrayList<>();

    public WaterFall_Photo_Frame_PAZ_ImageAdapterVertical(Context context, ArrayList<String> imagegallary, ArrayList<String> name, ArrayList<String> links) {
        this.context = context;
        this.imagegallary = imagegallary;
        this.name = name;
        this.link = links;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Holds the row's frame, caption, icon and ad views so that binding does not repeat the view
     * lookups.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgIcon;
        private final TextView name;
        private final FrameLayout frm;
        private TextView ad;

        public ImageViewHolder(View itemView) {
            super(itemView);
            frm = itemView.findViewById(R.id.frm);
            name = itemView.findViewById(R.id.name);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            ad = itemView.findViewById(R.id.ad);
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.list_gallary, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        // A new listener is set on every bind, so a recycled holder always opens the link for the
        // position it now shows.
        holder.frm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse accepts any string. If no installed app handles the resulting VIEW
                // intent, startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.get(position))));

            }
        });
        Glide.with(context).load(imagegallary.get(position)).into(holder.imgIcon);
        // The zoom animation restarts on every bind, including when a row scrolls back into view.
        holder.imgIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoominout));
        holder.name.setText(name.get(position));

    }

    @Override
    public int getItemCount() {
        return imagegallary.size();
    }
}
