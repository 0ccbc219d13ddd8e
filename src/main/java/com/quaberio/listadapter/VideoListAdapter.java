package com.quaberio.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists the videos of PhotoVideoFragment's video tab.
 */
public class VideoListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final ArrayList<VideoData> mList;

    public VideoListAdapter(Context context, ArrayList<VideoData> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public VideoData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_video, parent, false);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VideoData data = mList.get(position);
        holder.txtTitle.setText(data.title);
        loadImage(holder.ivImage, data.getImageUrl());
        return convertView;
    }

    private void loadImage(ImageView imageView, String url) {
        if (url != null && url.trim().length() > 0) {
            Picasso.get().load(url).into(imageView);
        } else {
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }
    }

    private static class ViewHolder {
        ImageView ivImage;
        TextView txtTitle;
    }
}
