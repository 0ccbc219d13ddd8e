/*
 * Holds one netcast entry as cached through Gson, and picks a display image URL from its first
 * image.
 */
package com.quaberio.data;

public class NetcastData {
    public long id;
    public String title = "";
    public String text = "";
    public ImageData[] image;
    public String rtmp;
    public String mp3 = "";

    public boolean mIsShowFull = false;

    /**
     * Prefers the small size, then medium, then original, and returns an empty string when there
     * is no image.
     */
    public String getImageUrl() {
        String result = "";
        if (image != null && image.length > 0) {
            if (image[0].sma != null && image[0].sma.length() > 0)
                result = image[0].sma;
            else if (image[0].med != null && image[0].med.length() > 0)
                result = image[0].med;
            else if (image[0].ori != null)
                result = image[0].ori;
        }
        return result;
    }
}
