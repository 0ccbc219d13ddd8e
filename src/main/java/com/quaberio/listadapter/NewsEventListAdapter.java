/*
 * Binds news or event items to row_news_event rows. The text comes from each item's getTitleNoHtml
 * and getDetailsNoHtml and the image from its image URL. Views are looked up once per new row and
 * kept in a holder in its tag.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.data.NewsEventData;
import com.quaberio.ebsfm.R;

import java.util.ArrayList;

/**
 * Lists news or event items with their image, title and the start of their text.
 */
public class NewsEventListAdapter extends BaseListAdapter<NewsEventData> {
    public NewsEventListAdapter(Context context, ArrayList<NewsEventData> list) {
        super(context, list);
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
        // loadImage clears the image when the URL is empty, so a recycled row never keeps an
        // earlier item's picture.
        loadImage(holder.ivImage, data.getImageUrl());
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivImage;
        TextView txtTitle;
        TextView txtDetails;
    }
}
