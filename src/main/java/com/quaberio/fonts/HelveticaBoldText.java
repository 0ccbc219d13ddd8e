/*
 * Text view whose two constructors, one for code and one for layout inflation, each apply the
 * shared Helvetica bold face from FontManager.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaBoldText extends TextView{

    public HelveticaBoldText(Context context) {
        super(context);
        Typeface tf = FontManager.getHelveticaBoldTypeface(context);
        setTypeface(tf);
    }

    public HelveticaBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = FontManager.getHelveticaBoldTypeface(context);
        setTypeface(tf);
    }

}
