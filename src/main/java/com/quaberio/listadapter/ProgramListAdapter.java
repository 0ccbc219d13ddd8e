package com.quaberio.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.data.ProgramData;
import com.quaberio.ebsfm.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists the station's programs with their image, title and air time.
 */
public class ProgramListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final ArrayList<ProgramData> mList;

    public ProgramListAdapter(Context context, ArrayList<ProgramData> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ProgramData getItem(int position) {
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
            convertView = mInflater.inflate(R.layout.row_program, parent, false);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtDayTime = (TextView) convertView.findViewById(R.id.txtDayTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProgramData data = mList.get(position);
        holder.txtTitle.setText(data.title);
        holder.txtDayTime.setText(data.day_time);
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
        TextView txtDayTime;
    }
}
