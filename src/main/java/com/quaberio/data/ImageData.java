/*
 * Serializable holder of three URL strings, read in order by VideoData.getImageUrl.
 */
package com.quaberio.data;

import java.io.Serializable;

/**
 * One image in three sizes: small, medium and original.
 */
public class ImageData implements Serializable {
    public String sma;
    public String med;
    public String ori;
}
