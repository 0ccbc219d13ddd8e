/*
 * Button, built from layout XML, that reads the Myriad Pro text face straight from assets on each
 * construction, without FontManager's cache.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class MyriadProButton extends Button {

    public MyriadProButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"myriad-set-pro_text.ttf");
        setTypeface(tf);
    }

}
