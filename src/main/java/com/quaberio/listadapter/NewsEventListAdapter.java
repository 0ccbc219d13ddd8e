package com.quaberio.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.data.NewsEventData;
import com.quaberio.ebsfm.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists news or event items with their image, title and the start of their text.
 */
public class NewsEventListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final ArrayList<NewsEventData> mList;

    public NewsEventListAdapter(Context context, ArrayList<NewsEventData> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public NewsEventData getItem(int position) {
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
            convertView = mInflater.inflate(R.layout.row_news_event, parent, false);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtDetails = (TextView) convertView.findViewById(R.id.txtDetails);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewsEventData data = mList.get(position);
        holder.txtTitle.setText(data.getTitleNoHtml());
        holder.txtDetails.setText(data.getDetailsNoHtml());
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
        TextView txtDetails;
    }
}
