/*
 * Text view that takes its Tungsten semibold face from TungstenSemiBoldText and adds nothing of
 * its own.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.util.AttributeSet;

public class HeaderTitleText extends TungstenSemiBoldText {

    public HeaderTitleText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
