/*
 * Text view whose code and layout-inflation constructors each apply the shared condensed bold
 * Helvetica face, loaded once and cached by FontManager.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaCondensedText extends TextView {

    public HelveticaCondensedText(Context context) {
        super(context);
        Typeface tf = FontManager.getHelveticaCondensedTypeface(context);
        setTypeface(tf);
    }

    public HelveticaCondensedText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontManager.getHelveticaCondensedTypeface(context);
        setTypeface(tf);
    }

}
