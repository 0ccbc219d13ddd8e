/*
 * Supplies grid cells whose row_photo_grid layout is itself an ImageView, filled from each
 * GalleryData's getImageUrl.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaberio.data.GalleryData;
import com.quaberio.ebsfm.R;

import java.util.ArrayList;

/**
 * Lists an album's photos as square thumbnails of PhotoGridFragment's grid.
 */
public class PhotoGridListAdapter extends BaseListAdapter<GalleryData> {
    public PhotoGridListAdapter(Context context, ArrayList<GalleryData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView ivImage;
        if (convertView == null) {
            // The cast holds only while row_photo_grid's root view is an ImageView; a recycled
            // cell is reused unchanged.
            ivImage = (ImageView) mInflater.inflate(R.layout.row_photo_grid, parent, false);
        } else {
            ivImage = (ImageView) convertView;
        }

        loadImage(ivImage, mList.get(position).getImageUrl());
        return ivImage;
    }
}
