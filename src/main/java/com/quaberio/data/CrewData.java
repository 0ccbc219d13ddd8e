/*
 * Holds a crew member's profile fields; getImageUrl returns the first photo's smallest non-empty
 * URL, or an empty string when there are no photos.
 */
package com.quaberio.data;

import java.io.Serializable;

public class CrewData implements Serializable{

	public long id;
	public String name;
	public String nickname;
	public ImageData[] photo;
	public String email;
	public String birthdate;
	public String interest;
	public String instagram;
	public String favorite_singer_band;
	public String motto;
	public String about_me;
	public String facebook;
	public String twitter;
	public String telp;
	public String pinbb;
	public String misc;
	
	/**
	 * Checks sma, then med; ori is returned even if empty, but a null ori becomes "".
	 */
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
}
