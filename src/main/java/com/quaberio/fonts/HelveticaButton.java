/*
 * Button, built from layout XML, that applies the shared Helvetica regular face cached by
 * FontManager.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class HelveticaButton extends Button {

    public HelveticaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontManager.getHelveticaTypeface(context);
        setTypeface(tf);
    }

}
