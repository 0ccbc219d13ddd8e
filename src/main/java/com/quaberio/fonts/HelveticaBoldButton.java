/*
 * Button, built from layout XML, that replaces its typeface with the shared Helvetica bold face
 * cached by FontManager.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class HelveticaBoldButton extends Button {

    public HelveticaBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontManager.getHelveticaBoldTypeface(context);
        setTypeface(tf);
    }

}
