package com.quaberio.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.quaberio.data.GalleryData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists full-size photos as the items of an android.widget.Gallery, one photo filling the gallery.
 */
@SuppressWarnings("deprecation")
public class PhotoGalleryListAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<GalleryData> mList;

    public PhotoGalleryListAdapter(Context context, ArrayList<GalleryData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GalleryData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView ivImage;
        if (convertView instanceof ImageView) {
            ivImage = (ImageView) convertView;
        } else {
            ivImage = new ImageView(mContext);
            ivImage.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        loadImage(ivImage, mList.get(position).getOriImageUrl());
        return ivImage;
    }

    private void loadImage(ImageView imageView, String url) {
        if (url != null && url.trim().length() > 0) {
            Picasso.get().load(url).into(imageView);
        } else {
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }
    }
}
