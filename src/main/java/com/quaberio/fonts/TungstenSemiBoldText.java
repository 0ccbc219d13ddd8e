/*
 * Text view, built from layout XML, that applies the shared Tungsten semibold face from
 * FontManager; HeaderTitleText inherits this.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TungstenSemiBoldText extends TextView {

    public TungstenSemiBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontManager.getTungstenSemiBoldTypeface(context);
        setTypeface(tf);
    }

}
