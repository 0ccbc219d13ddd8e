/*
 * Supplies the gallery's items as bare ImageViews built in code with no layout file, each loaded
 * from its GalleryData's original-size URL.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.quaberio.data.GalleryData;

import java.util.ArrayList;

/**
 * Lists full-size photos as the items of an android.widget.Gallery, one photo filling the gallery.
 */
@SuppressWarnings("deprecation")
public class PhotoGalleryListAdapter extends BaseListAdapter<GalleryData> {
    public PhotoGalleryListAdapter(Context context, ArrayList<GalleryData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView ivImage;
        // An instanceof test rather than a null check, so a recycled view that is not an ImageView
        // is replaced instead of failing the cast.
        if (convertView instanceof ImageView) {
            ivImage = (ImageView) convertView;
        } else {
            ivImage = new ImageView(mContext);
            // Gallery.LayoutParams because the parent is a Gallery. FIT_CENTER scales the whole
            // photo to fit while keeping its aspect ratio.
            ivImage.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        loadImage(ivImage, mList.get(position).getOriImageUrl());
        return ivImage;
    }
}
