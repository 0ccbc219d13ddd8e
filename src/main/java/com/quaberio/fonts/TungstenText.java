/*
 * Text view, built from layout XML, that applies the shared Tungsten medium face loaded once and
 * cached by FontManager.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TungstenText extends TextView {

    public TungstenText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontManager.getTungstenTypeface(context);
        setTypeface(tf);
    }

}
