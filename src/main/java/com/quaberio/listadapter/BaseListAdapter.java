/*
 * Holds the context, an inflater and the item list for its subclasses. It answers count and item
 * lookups straight from that list, and gives every subclass one loadImage helper for row images.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Base of the list adapters: shows the very list it is given, which the callers clear, refill and
 * notify.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final ArrayList<T> mList;

    public BaseListAdapter(Context context, ArrayList<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list is refilled in a
        // different order.
        return position;
    }

    /**
     * Picasso refuses an empty path, so an image without a URL is cleared instead.
     */
    protected static void loadImage(ImageView imageView, String url) {
        if (url != null && url.trim().length() > 0) {
            Picasso.get().load(url).into(imageView);
        } else {
            // Cancelling first keeps a load still pending for a recycled view from later filling
            // it with an earlier row's image.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }
    }
}
