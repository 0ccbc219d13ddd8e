/*
 * Text view whose code and layout-inflation constructors each apply the shared Helvetica condensed
 * light face, loaded once and cached by FontManager.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaCondensedLightText extends TextView {

    public HelveticaCondensedLightText(Context context) {
        super(context);
        Typeface tf = FontManager.getHelveticaCondensedLightTypeface(context);
        setTypeface(tf);
    }

    public HelveticaCondensedLightText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontManager.getHelveticaCondensedLightTypeface(context);
        setTypeface(tf);
    }

}
