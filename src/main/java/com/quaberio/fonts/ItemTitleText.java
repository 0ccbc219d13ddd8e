/*
 * Text view for item titles whose code and layout-inflation constructors each apply the shared
 * Helvetica condensed medium face from FontManager.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ItemTitleText extends TextView {

    public ItemTitleText(Context context) {
        super(context);
        Typeface tf = FontManager.getHelveticaCondensedMediumTypeface(context);
        setTypeface(tf);
    }

    public ItemTitleText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontManager.getHelveticaCondensedMediumTypeface(context);
        setTypeface(tf);
    }

}
