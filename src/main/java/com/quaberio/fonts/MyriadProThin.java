/*
 * Text view that sets the thin Myriad Pro face, read straight from assets in each constructor, so
 * every instance loads its own Typeface instead of a cached one.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyriadProThin extends TextView {

    public MyriadProThin(Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"myriad-set-pro_thin.ttf");
        setTypeface(tf);
    }

    public MyriadProThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"myriad-set-pro_thin.ttf");
        setTypeface(tf);
    }

}
