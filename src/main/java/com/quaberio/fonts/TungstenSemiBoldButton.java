/*
 * Button, built from layout XML, that applies the shared Tungsten semibold face loaded once and
 * cached by FontManager.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class TungstenSemiBoldButton extends Button {

    public TungstenSemiBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontManager.getTungstenSemiBoldTypeface(context);
        setTypeface(tf);
    }

}
