/*
 * Fills each cell of the crew grid from one CrewData item, showing its nickname and the image
 * fetched by the inherited loadImage. getView builds a row_crew cell only when no recycled view is
 * offered, and stores its two child views in a ViewHolder tag so later binds can skip the lookups.
 */
package com.quaberio.listadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.data.CrewData;
import com.quaberio.ebsfm.R;

import java.util.ArrayList;

/**
 * Lists the crew members as photo and nickname cells of CrewFragment's grid.
 */
public class CrewListAdapter extends BaseListAdapter<CrewData> {
    public CrewListAdapter(Context context, Activity activity, ArrayList<CrewData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing false for attachToRoot lets the parent attach the cell itself.
            convertView = mInflater.inflate(R.layout.row_crew, parent, false);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.txtNickname = (TextView) convertView.findViewById(R.id.txtNickname);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        CrewData data = mList.get(position);
        holder.txtNickname.setText(data.nickname);
        loadImage(holder.ivImage, data.getImageUrl());
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivImage;
        TextView txtNickname;
    }
}
