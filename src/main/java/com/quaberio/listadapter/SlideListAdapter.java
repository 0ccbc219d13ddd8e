/*
 * Binds MenuData entries to row_slide rows with a main text and two optional texts. All three use
 * one colour, chosen from ThemeManager by the entry's mIsStationOn flag. A disabled entry is only
 * dimmed through the row's alpha; the row itself stays clickable.
 */
package com.quaberio.listadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberio.data.MenuData;
import com.quaberio.ebsfm.R;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;

/**
 * Lists the entries of MainActivity's sliding station and navigation panels.
 */
public class SlideListAdapter extends BaseListAdapter<MenuData> {
    /**
     * Alpha of a disabled entry, drawing it at 40% opacity.
     */
    private static final float DISABLED_ALPHA = 0.4f;

    
    public SlideListAdapter(Context context, ArrayList<MenuData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_slide, parent, false);
            holder = new ViewHolder();
            holder.txtText = (TextView) convertView.findViewById(R.id.txtText);
            holder.txtSubText = (TextView) convertView.findViewById(R.id.txtSubText);
            holder.txtBelowText = (TextView) convertView.findViewById(R.id.txtBelowText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuData data = mList.get(position);
        // Every entry whose station flag is off gets getSlidingColorOff, including non-station
        // entries.
        int color = data.mIsStationOn ? ThemeManager.getSlidingStationColorOn() : ThemeManager.getSlidingColorOff();

        holder.txtText.setText(data.mText);
        holder.txtText.setTextColor(color);
        bindOptionalText(holder.txtSubText, data.mSubText, color);
        bindOptionalText(holder.txtBelowText, data.mBelowText, color);

        // Alpha is set in both states because a recycled row keeps the value from its last entry.
        convertView.setAlpha(data.mIsEnabled ? 1f : DISABLED_ALPHA);
        return convertView;
    }

    private void bindOptionalText(TextView textView, String text, int color) {
        // Null or empty text hides the view with GONE so the row shrinks. The text is also cleared
        // so no stale value stays behind.
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setTextColor(color);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private static class ViewHolder {
        TextView txtText;
        TextView txtSubText;
        TextView txtBelowText;
    }
}
