/*
 * Holds one gallery photo entry with its images, and returns the first image's URL preferring
 * small, then medium, then original, or an empty string if none exists.
 */
package com.quaberio.data;

import java.io.Serializable;

public class PhotoData implements Serializable {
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
}
