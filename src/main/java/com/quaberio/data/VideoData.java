/*
 * Serializable video entry with a YouTube link, a title and an image array; only the first image
 * is used as the thumbnail.
 */
package com.quaberio.data;

import java.io.Serializable;

public class VideoData implements Serializable {
    public String youtube;
    public String title;
    public ImageData[] image;

    /**
     * Small first, then medium, then original. Returns an empty string when there is no image.
     */
    public String getImageUrl() {
        String result = "";
        if (image != null && image.length > 0) {
            // Only image[0] is read. An empty small URL falls through to the medium one, while the
            // original URL is taken whenever it is not null, even if it is empty.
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
