/*
 * Loads each typeface from the app's assets on its first request and keeps it in a static field.
 * Later calls return that same object, so every view using a font shares one Typeface. The text
 * and button classes in this package call these getters from their constructors.
 */
package com.quaberio.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    /**
     * Each field stays null until its getter first runs, then holds the loaded face; this class
     * never resets it.
     */
    private static Typeface msTungstenBold;
    private static Typeface msTungstenSemiBold;
    private static Typeface msTungsten;

    private static Typeface msHelveticaRegular;
    private static Typeface msHelveticaBold;
    private static Typeface msHelveticaCondensed;
    private static Typeface msHelveticaCondensedMedium;
    private static Typeface msHelveticaCondensedLight;

    /**
     * Only the first call uses the context to read the asset; later calls ignore the context and
     * return the cached face.
     */
    public static Typeface getTungstenBoldTypeface(Context context) {
        if (msTungstenBold == null) {
            msTungstenBold = Typeface.createFromAsset(context.getAssets(), "tungsten-bold.ttf");
        }
        return msTungstenBold;
    }

    public static Typeface getTungstenSemiBoldTypeface(Context context) {
        if (msTungstenSemiBold == null) {
            msTungstenSemiBold = Typeface.createFromAsset(context.getAssets(), "tungsten-semibold.otf");
        }
        return msTungstenSemiBold;
    }

    public static Typeface getTungstenTypeface(Context context) {
        if (msTungsten == null) {
            msTungsten = Typeface.createFromAsset(context.getAssets(), "tungsten-medium.otf");
        }
        return msTungsten;
    }

    /**
     * Helvetica regular, used by HelveticaText and HelveticaButton, including the equalizer
     * screen's labels.
     */
    public static Typeface getHelveticaTypeface(Context context) {
        if (msHelveticaRegular == null) {
            msHelveticaRegular = Typeface.createFromAsset(context.getAssets(), "helvetica.ttf");
        }
        return msHelveticaRegular;
    }

    public static Typeface getHelveticaCondensedTypeface(Context context) {
        if (msHelveticaCondensed == null) {
            msHelveticaCondensed = Typeface.createFromAsset(context.getAssets(), "helvetica-condensed-bold.ttf");
        }
        return msHelveticaCondensed;
    }

    public static Typeface getHelveticaCondensedLightTypeface(Context context) {
        if (msHelveticaCondensedLight == null) {
            msHelveticaCondensedLight = Typeface.createFromAsset(context.getAssets(), "helvetica-condensed-light.ttf");
        }
        return msHelveticaCondensedLight;
    }

    public static Typeface getHelveticaCondensedMediumTypeface(Context context) {
        if (msHelveticaCondensedMedium == null) {
            msHelveticaCondensedMedium = Typeface.createFromAsset(context.getAssets(), "helvetica-medium-condensed.ttf");
        }
        return msHelveticaCondensedMedium;
    }

    public static Typeface getHelveticaBoldTypeface(Context context) {
        if (msHelveticaBold == null) {
            msHelveticaBold = Typeface.createFromAsset(context.getAssets(), "helvetica-bold.ttf");
        }
        return msHelveticaBold;
    }

}
