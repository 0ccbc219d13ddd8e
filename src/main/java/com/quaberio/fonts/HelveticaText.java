/*
 * Text view whose code and layout-inflation constructors each apply the shared Helvetica regular
 * face from FontManager; the equalizer screen builds its labels with it.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaText extends TextView {

    public HelveticaText(Context context) {
        super(context);
        Typeface tf = FontManager.getHelveticaTypeface(context);
        setTypeface(tf);
    }

    public HelveticaText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontManager.getHelveticaTypeface(context);
        setTypeface(tf);
    }

}
