/*
 * Binds netcast episodes to row_netcast rows with a title, a text, an image and a play button. One
 * shared listener reads the episode from the button's tag and passes it to onPlayNetcast. The
 * item's mIsShowFull flag decides whether the text is clipped or shown whole. The play icon shows
 * pause for the episode held in MyApplication.mCurrPlayNetcastData, compared by id, so both the
 * icon and the text length change only when the row is bound again.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.data.NetcastData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.MyApplication;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;

/**
 * Lists netcast episodes, each with a play/stop button and a text that a row tap expands.
 */
public class NetcastListAdapter extends BaseListAdapter<NetcastData> {
    /**
     * Line count of a collapsed text; anything past it ends in an ellipsis.
     */
    private static final int COLLAPSED_MAX_LINES = 3;

    /**
     * Of these two callbacks, this adapter calls only onPlayNetcast.
     */
    public interface NetcastFragmentInterface {
        void onPlayNetcast(NetcastData data);
        void onStopNetcast();
    }

    private final NetcastFragmentInterface mListener;

    public NetcastListAdapter(Context context, ArrayList<NetcastData> list, NetcastFragmentInterface listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_netcast, parent, false);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtText = (TextView) convertView.findViewById(R.id.txtText);
            holder.ibPlay = (ImageButton) convertView.findViewById(R.id.ibPlay);
            // ImageButton makes itself focusable in its constructor, which would block row clicks.
            holder.ibPlay.setFocusable(false);
            holder.ibPlay.setOnClickListener(mPlayClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NetcastData data = mList.get(position);
        holder.txtTitle.setText(data.title);
        holder.txtText.setText(data.text);
        // Both branches set the line limit and the ellipsis, since a recycled row keeps the
        // previous episode's settings.
        if (data.mIsShowFull) {
            holder.txtText.setMaxLines(Integer.MAX_VALUE);
            holder.txtText.setEllipsize(null);
        } else {
            holder.txtText.setMaxLines(COLLAPSED_MAX_LINES);
            holder.txtText.setEllipsize(TextUtils.TruncateAt.END);
        }
        loadImage(holder.ivImage, data.getImageUrl());

        // Rewritten on every bind so the shared listener gets this row's episode, not the one the
        // recycled view last showed.
        holder.ibPlay.setTag(data);
        // Uses the same themed button background as the chart rows.
        holder.ibPlay.setBackgroundResource(ThemeManager.getChartButton());
        holder.ibPlay.setImageResource(isPlaying(data) ? R.drawable.player_pause : R.drawable.player_play);
        return convertView;
    }

    private boolean isPlaying(NetcastData data) {
        return MyApplication.mCurrPlayNetcastData != null && MyApplication.mCurrPlayNetcastData.id == data.id;
    }

    private final View.OnClickListener mPlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mListener.onPlayNetcast((NetcastData) v.getTag());
        }
    };

    private static class ViewHolder {
        ImageView ivImage;
        TextView txtTitle;
        TextView txtText;
        ImageButton ibPlay;
    }
}
