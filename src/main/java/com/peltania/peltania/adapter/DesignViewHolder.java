/*
 * Holds the image and name views of a design row, looked up once by the item_design_img and
 * item_design_name ids when the holder is created.
 */
package com.peltania.peltania.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.peltania.R;

class DesignViewHolder extends RecyclerView.ViewHolder {
    ImageView image;
    TextView name;

    public DesignViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.item_design_img);
        name = (TextView) itemView.findViewById(R.id.item_design_name);

    }
}
