/*
 * Holds one chart entry's fields and picks a single image URL from the first ImageData, preferring
 * the smallest non-empty size.
 */
package com.quaberio.data;

public class ChartData {
	public long id;
	public String artist;
	public String album;
	public String lyrics;
	public String title;
	public String mp3;
	public ImageData[] image;
	public boolean isMusicPlaying;
	public String last_week;
	public String this_week;
	public String rtmp;
	public String youtube;
	
	/**
	 * A null or empty array gives "", and a null ori also becomes "".
	 */
	public String getImageUrl() {
		if(image==null || image.length<=0)
			return "";
		ImageData id = image[0];
		if(id.sma!=null && id.sma.length()>0) {
			return id.sma;
		}
		
		if(id.med!=null && id.med.length()>0)
			return id.med;
		
		return id.ori!=null?id.ori:"";
	}
}
