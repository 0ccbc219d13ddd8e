/*
 * Widens ListView so that one listener, assigned to the public field, learns the new width and
 * height each time the view's size changes.
 */
package com.quaberio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that reports its size changes to mMyListViewInterface.
 */
public class MyListView extends ListView {
    public MyListViewInterface mMyListViewInterface;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no listener set the change is ignored, and only the new size is passed on, not the
        // old one.
        if (mMyListViewInterface != null) {
            mMyListViewInterface.onListViewSizeChanged(this, w, h);
        }
    }

    public interface MyListViewInterface {
        public void onListViewSizeChanged(ListView listView, int w, int h);
    }
}
