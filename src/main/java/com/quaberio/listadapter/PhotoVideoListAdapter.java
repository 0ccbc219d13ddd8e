/*
 * Binds photo albums to row_photo_video rows showing each PhotoData's title and image. A holder in
 * each row's tag keeps the views found when the row was created.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.data.PhotoData;
import com.quaberio.ebsfm.R;

import java.util.ArrayList;

/**
 * Lists the photo albums of PhotoVideoFragment's photo tab.
 */
public class PhotoVideoListAdapter extends BaseListAdapter<PhotoData> {
    public PhotoVideoListAdapter(Context context, ArrayList<PhotoData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_photo_video, parent, false);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PhotoData data = mList.get(position);
        holder.txtTitle.setText(data.title);
        // An album without an image URL gets a cleared image rather than the recycled row's old
        // picture.
        loadImage(holder.ivImage, data.getImageUrl());
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivImage;
        TextView txtTitle;
    }
}
