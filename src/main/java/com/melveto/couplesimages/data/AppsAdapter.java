/*
 * Binds a list of KeyValue pairs to rows inflated from gmylocalcart: each key is loaded by Glide
 * as the thumbnail image and each value is the row's text. The list is held by reference, so the
 * row count follows its current size, and RecyclerView shows changes only after the owner notifies
 * the adapter.
 */
package com.melveto.couplesimages.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melveto.couplesimages.R;

import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ItemViewHolder> {


    /**
     * getItemCount and onBindViewHolder read this list directly on every call.
     */
    List<KeyValue> items;
    Context context;

    public AppsAdapter(List<KeyValue> items, Context context) {
        this.items = items;
        this.context=context;
    }

    /**
     * Looks up both child views once per inflated row, so binding does not search the view tree
     * again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder  {

        public ImageView thumbnail;

        public TextView nameText;


        public ItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.VolleyImageView);
            nameText = itemView.findViewById(R.id.txtName);

        }


    }
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {


        KeyValue itemData = items.get(position);

        // While loading, the thumbnail shows icon128, and ic_dialog_alert is shown on error. Glide
        // cancels a recycled row's earlier load, so no other item's icon lands in it.
        Glide.with(context).load(itemData.getKey()).placeholder(R.mipmap.icon128).error(android.R.drawable.ic_dialog_alert).into(holder.thumbnail);

        holder.nameText.setText(itemData.getValue());
        // A TextView marquee scrolls only while the view is selected, so this starts scrolling for
        // long names if the layout uses marquee ellipsizing.
        holder.nameText.setSelected(true);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
       // gives the row correct layout params.
       View  view=LayoutInflater.from(parent.getContext()).inflate(R.layout.gmylocalcart,parent , false);

        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }
}
