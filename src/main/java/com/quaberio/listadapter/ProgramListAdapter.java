/*
 * Binds ProgramData items to row_program rows with the title, the day_time text and the image.
 * Views are reused through a holder in the row's tag.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.data.ProgramData;
import com.quaberio.ebsfm.R;

import java.util.ArrayList;

/**
 * Lists the station's programs with their image, title and air time.
 */
public class ProgramListAdapter extends BaseListAdapter<ProgramData> {
    public ProgramListAdapter(Context context, ArrayList<ProgramData> list) {
        super(context, list);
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
        // day_time is shown exactly as the item holds it, with no formatting.
        holder.txtDayTime.setText(data.day_time);
        // An empty URL clears the image so a recycled row drops the previous program's picture.
        loadImage(holder.ivImage, data.getImageUrl());
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivImage;
        TextView txtTitle;
        TextView txtDayTime;
    }
}
