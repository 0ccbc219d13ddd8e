/*
 * Describes one program entry with its type, day and time text and images. Three getters pick a
 * URL from the first image, one preferring the small size and two preferring the original.
 */
package com.quaberio.data;

import java.io.Serializable;

public class ProgramData implements Serializable {
    public long id;
    public String type = "";
    public String title = "";
    public String day_time = "";
    public String text = "";
    public ImageData[] image;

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

    /**
     * When neither original nor medium is set, the small URL is returned unchecked, so the result
     * can be null, unlike getImageUrl, which falls back to an empty string.
     */
    public String getOriImageUrl() {
        String result = "";
        if (image != null && image.length > 0) {
            if (image[0].ori != null && image[0].ori.length() > 0)
                result = image[0].ori;
            else if (image[0].med != null && image[0].med.length() > 0)
                result = image[0].med;
            else
                result = image[0].sma;
        }
        return result;
    }

    /**
     * Follows the same original, medium, small order as getOriImageUrl.
     */
    public String getBigImageUrl() {
        String result = "";
        if (image != null && image.length > 0) {
            if (image[0].ori != null && image[0].ori.length() > 0)
                result = image[0].ori;
            else if (image[0].med != null && image[0].med.length() > 0)
                result = image[0].med;
            else
                result = image[0].sma;
        }
        return result;
    }
}
