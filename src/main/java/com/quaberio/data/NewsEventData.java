/*
 * Carries one news or event item with its images and gallery. Getters choose a URL from the first
 * image in either small-first or original-first order, and run the title and text through
 * Utils.formatHTML.
 */
package com.quaberio.data;

import com.quaberio.tools.Utils;

import java.io.Serializable;

public class NewsEventData implements Serializable {
    public long id;
    public String category = "";
    public String title = "";
    public String text = "";
    public ImageData[] image;
    public GalleryData[] gallery;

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
     * Tries original first, then medium; otherwise it returns the small URL as is, which may be
     * null or empty.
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
    public String getTitleNoHtml() {
        return Utils.formatHTML(title);
    }

    public String getDetailsNoHtml() {
        return Utils.formatHTML(text);
    }
}
