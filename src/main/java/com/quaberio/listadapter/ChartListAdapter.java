/*
 * Binds chart entries to row_chart rows, showing this week's and last week's positions, the title,
 * the artist and the image. The rows share one play listener and one video listener. Each button's
 * tag carries the entry and is rewritten on every bind, so a recycled row reports its current
 * entry. Play clicks pass the entry straight to the listener, while video clicks first build a
 * VideoData from it. The play icon follows MyApplication.mCurrPlayChartData, so it changes only
 * when rows are bound again.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.data.ChartData;
import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.MediaPlayerInterface;
import com.quaberio.main.MyApplication;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;

/**
 * Lists chart entries with their ranks and play and video buttons.
 */
public class ChartListAdapter extends BaseListAdapter<ChartData> {

    /**
     * Adds nothing to MediaPlayerInterface; this adapter calls only its onPlayMusic and
     * onPlayVideo.
     */
    public interface ChartListAdapterInterface extends MediaPlayerInterface {
    }

    private final ChartListAdapterInterface mListener;

    public ChartListAdapter(Context context, ArrayList<ChartData> list, ChartListAdapterInterface listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row looks up its views and attaches the listeners once. A recycled row gets the
        // same views back through the holder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_chart, parent, false);
            holder = new ViewHolder();
            holder.txtThisWeek = (TextView) convertView.findViewById(R.id.txtThisWeek);
            holder.txtLastWeek = (TextView) convertView.findViewById(R.id.txtLastWeek);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtArtist = (TextView) convertView.findViewById(R.id.txtArtist);
            holder.ibPlay = (ImageButton) convertView.findViewById(R.id.ibPlay);
            holder.btnVideo = (Button) convertView.findViewById(R.id.btnVideo);
            // ImageButton makes itself focusable in its constructor, which would block row clicks.
            holder.ibPlay.setFocusable(false);
            holder.ibPlay.setOnClickListener(mPlayClickListener);
            holder.btnVideo.setOnClickListener(mVideoClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChartData data = mList.get(position);
        holder.txtThisWeek.setText(data.this_week);
        holder.txtLastWeek.setText(data.last_week);
        holder.txtTitle.setText(data.title);
        holder.txtArtist.setText(data.artist);
        loadImage(holder.ivImage, data.getImageUrl());

        // Set on every bind because the shared listener reads the entry from the clicked button,
        // not from a position.
        holder.ibPlay.setTag(data);
        holder.ibPlay.setBackgroundResource(ThemeManager.getChartButton());
        // Entries are matched by id, so an entry reloaded as a new object still shows pause while
        // it plays.
        holder.ibPlay.setImageResource(isPlaying(data) ? R.drawable.player_pause : R.drawable.player_play);

        holder.btnVideo.setTag(data);
        // The visibility is set in both branches because a recycled row keeps the value from its
        // previous entry. GONE lets rows without a video link give the button's space to the other
        // views.
        if (data.youtube != null && data.youtube.length() > 0) {
            holder.btnVideo.setBackgroundResource(ThemeManager.getChartButton());
            holder.btnVideo.setVisibility(View.VISIBLE);
        } else {
            holder.btnVideo.setVisibility(View.GONE);
        }
        return convertView;
    }

    private boolean isPlaying(ChartData data) {
        return MyApplication.mCurrPlayChartData != null && MyApplication.mCurrPlayChartData.id == data.id;
    }

    private final View.OnClickListener mPlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mListener.onPlayMusic((ChartData) v.getTag());
        }
    };

    private final View.OnClickListener mVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChartData data = (ChartData) v.getTag();
            // The new VideoData carries only the link and the title, so its image array is null
            // and getImageUrl returns an empty string.
            VideoData videoData = new VideoData();
            videoData.youtube = data.youtube;
            videoData.title = data.title;
            mListener.onPlayVideo(videoData);
        }
    };

    private static class ViewHolder {
        TextView txtThisWeek;
        TextView txtLastWeek;
        ImageView ivImage;
        TextView txtTitle;
        TextView txtArtist;
        ImageButton ibPlay;
        Button btnVideo;
    }
}
