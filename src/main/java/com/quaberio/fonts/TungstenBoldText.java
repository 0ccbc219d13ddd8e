/*
 * Text view, built from layout XML, that applies the shared Tungsten bold face loaded once and
 * cached by FontManager.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TungstenBoldText extends TextView {

    public TungstenBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontManager.getTungstenBoldTypeface(context);
        setTypeface(tf);
    }

}
