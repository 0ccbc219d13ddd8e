package com.quaberio.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quaberio.data.GalleryData;
import com.quaberio.ebsfm.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists an album's photos as square thumbnails of PhotoGridFragment's grid.
 */
public class PhotoGridListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final ArrayList<GalleryData> mList;

    public PhotoGridListAdapter(Context context, ArrayList<GalleryData> list) {
        mInflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            ivImage = (ImageView) mInflater.inflate(R.layout.row_photo_grid, parent, false);
        } else {
            ivImage = (ImageView) convertView;
        }

        loadImage(ivImage, mList.get(position).getImageUrl());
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
