/*
 * Text view that sets the Myriad Pro text face, read straight from assets in each constructor, so
 * every instance loads its own Typeface instead of using FontManager's cache.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyriadPro extends TextView {

    public MyriadPro(Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"myriad-set-pro_text.ttf");
        setTypeface(tf);
    }

    public MyriadPro(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"myriad-set-pro_text.ttf");
        setTypeface(tf);
    }

}
