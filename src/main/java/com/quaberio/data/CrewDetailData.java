/*
 * Holds a crew member's detailed profile, with text fields defaulting to empty strings, and offers
 * two lookups over the first photo's sizes: smallest-first and largest-first.
 */
package com.quaberio.data;

import java.io.Serializable;

public class CrewDetailData implements Serializable {
	public long id;
	public ImageData[] photo;
	public String email = "";
	public String name = "";
	public String nickname = "";
	public String birthdate = "";
	public String interest = "";
	public String instagram = "";
	public String favorite_singer_band = "";
	public String motto = "";
	public String about_me = "";
	public String facebook = "";
	public String twitter = "";
	public String telp = "";
	public String pinbb = "";
	
	public String getImageUrl() {
		if(photo==null || photo.length<=0)
			return "";
		ImageData id = photo[0];
		if(id.sma!=null && id.sma.length()>0) {
			return id.sma;
		}
		
		if(id.med!=null && id.med.length()>0)
			return id.med;
		
		return id.ori!=null?id.ori:"";
	}
	/**
	 * Unlike getImageUrl, the final fallback returns sma as is, so the result can be null when ori
	 * and med are both empty.
	 */
	public String getOriImageUrl() {
		if(photo==null || photo.length<=0)
			return "";
		ImageData id = photo[0];
		if(id.ori!=null && id.ori.length()>0)
			return id.ori;
		
		if(id.med!=null && id.med.length()>0)
			return id.med;
		
		return id.sma;
	}
}
