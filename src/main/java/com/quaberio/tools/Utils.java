/*
 * Static helpers for converting dip to pixels, extracting a YouTube id, logging an intent, reading
 * an asset's text and flattening HTML to plain text.
 */
package com.quaberio.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * The id follows "v=" in watch links, "youtu.be/" in short links and "embed/" in embed links,
     * and ends at the next "?", "&", "#" or "/". A link of none of these forms gives "".
     */
    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([^?&#/]+)");

    public static int convertDiptoPix(Context context, int dip) {
        // applyDimension returns a float that the cast truncates; 11 dip at density 1.5 gives
        // 16.5, returned as 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static String getYoutubeVideoId(String link) {
        if (link != null) {
            Matcher matcher = YOUTUBE_ID.matcher(link);
            // find rather than matches, so the id may sit anywhere in the link:
            // "watch?v=abc123&t=10" and "youtu.be/abc123?t=5" both give "abc123".
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return "";
    }

    public static void dumpIntent(Intent intent) {
        // Logs the action first and then one line per extra, all with Log.e.
        Log.e(TAG, "Intent action=" + intent.getAction());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.e(TAG, "  " + key + "=" + extras.get(key));
            }
        }
    }

    /**
     * Returns "" when the asset cannot be read.
     */
    public static String readFileAsset(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at the end of the stream, which ends the loop; each chunk is at most
            // 4 KB.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            // Bytes are decoded as UTF-8 only after the whole asset is read, so a multi-byte
            // character split across two chunks stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "readFileAsset " + name, e);
            return "";
        }
    }

    public static String formatHTML(String html) {
        if (html == null) {
            return "";
        }
        // Html.fromHtml drops the tags and decodes entities, and trim removes the surrounding
        // whitespace, so "<b>Hi</b> " gives "Hi".
        return Html.fromHtml(html).toString().trim();
    }
}
