/*
 * Holds one gallery item and picks a URL from its first image, trying the smallest size first or
 * the largest size first.
 */
package com.quaberio.data;

import java.io.Serializable;

public class GalleryData implements Serializable {
	public long id;
	public ImageData[] image;
	public String title;
	public GalleryData() {
		
	}
	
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
	/**
	 * Order is ori, med, sma; an empty array or a null sma gives "". For example, with ori empty
	 * and med set, med is returned.
	 */
	public String getOriImageUrl() {
		if(image==null || image.length<=0)
			return "";
		ImageData id = image[0];
		if(id.ori!=null && id.ori.length()>0)
			return id.ori;
		
		if(id.med!=null && id.med.length()>0)
			return id.med;
		
		return id.sma!=null?id.sma:"";
	}
}
