package com.quaberio.data;

import android.util.Log;

import java.io.Serializable;

public class BannerData implements Serializable {

	public long id;
	public ImageData[] image;
	public String title;
	public String url;
	public String text;
	public BannerData() {
		
	}
	//returns the largest available url: ori, then med, then sma
	public String getImageUrl() {
		// Only the first image is read; a missing or empty array yields an empty string.
		if(image==null || image.length<=0)
			return "";
		ImageData id = image[0];
		if(id.ori!=null && id.ori.length()>0) {
			return id.ori;
		}
		if(id.med!=null && id.med.length()>0) 
			return id.med;
		
		return id.sma!=null?id.sma:"";
	}
	
	//returns specific url based on width height
	public String getImageUrl(int width, int height) {
		String small = getImageUrl();
		// Float division: width 400 and height 500 give 1.25, so "a.jpg" becomes "a-2.jpg". Width
		// 0 gives Infinity or NaN instead of throwing.
		float ratio = (height*1.0f)/width;
		Log.e("BannerData", "ratio="+ratio);
		if(ratio>=1.15) {//tall frame: use the "-2" variant of the image
			int last = small.lastIndexOf(".");
			if(last>=0)
				return small.substring(0,last)+"-2"+small.substring(last);
		}
		
		return small;
	}
	@Override
	public String toString() {
		return "Title="+title+", image="+getImageUrl();
	}
}
