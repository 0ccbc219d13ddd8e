/*
 * Widens ImageView so that one listener, assigned straight to the public field, hears every size
 * change after the superclass has recorded it.
 */
package com.quaberio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that reports its size changes to mMyImageViewInterface.
 */
public class MyImageView extends ImageView {
    public MyImageViewInterface mMyImageViewInterface;

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is optional, so size changes that happen before one is assigned are dropped
        // and never replayed.
        if (mMyImageViewInterface != null) {
            mMyImageViewInterface.onMyImageViewSizeChanged(this, w, h);
        }
    }

    public interface MyImageViewInterface {
        public void onMyImageViewSizeChanged(ImageView imageView, int w, int h);
    }
}
