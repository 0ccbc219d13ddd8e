/*
 * Serializable record of a song's artist, title, lyrics and its artwork100 string.
 */
package com.quaberio.data;

import java.io.Serializable;

public class CoverLyricData implements Serializable {
    public String artist;
    public String song;
    public String lyrics;
    public String artwork100;
}
