/*
 * Looks up theme values in mobile_theme by item id (logo URL, about-us text, section titles) or by
 * title prefix (width-fitted background images). Every lookup iterates mobile_theme, so it must be
 * non-null, and returns "" when nothing matches.
 */
package com.quaberio.data;

public class MobileThemeData {
	public MobileThemeData() {
		
	}
	public MobileThemeItemData[] mobile_theme;
	
	public String getLogoUrl() {
		for(MobileThemeItemData mtid: mobile_theme) {
			if(mtid.id==1)
				return mtid.url;
		}
		return "";
	}
	public String getAboutUsContent() {
		for(MobileThemeItemData mtid: mobile_theme) {
			if(mtid.id==10)
				return mtid.text;
		}
		return "";
	}
	public String getHomeTitle() {
		return getTitleForId(11);
	}
	public String getAboutUsTitle() {
		return getTitleForId(12);
	}
	public String getChartTitle() {
		return getTitleForId(13);
	}
	public String getNewsEventTitle() {
		return getTitleForId(14);
	}
	public String getCrewTitle() {
		return getTitleForId(15);
	}
	
	public String getProgramTitle() {
		return getTitleForId(16);
	}
	public String getNetcastTitle() {
		return getTitleForId(19);
	}
	private String getTitleForId(int id) {
		for(MobileThemeItemData mtid: mobile_theme) {
			if(mtid.id==id)
				return mtid.title;
		}
		return "";
	}
	public String getActionBgUrl(int width) {
		return getUrlForPrefixAndWidth("logo-bg", width);
	}
	public String getBackgroundUrl(int width) {
		return getUrlForPrefixAndWidth("bg", width);
	}
	/**
	 * While the kept width is below the target, any wider item replaces it; once it reaches the
	 * target, only a narrower item still strictly wider than the target does. For example, widths
	 * 480, 720 and 1080 with a target of 600 end at 720.
	 */
	private String getUrlForPrefixAndWidth(String prefix, int width) {
		MobileThemeItemData mtid_temp = null;
		boolean canChange;
		for(MobileThemeItemData mtid: mobile_theme) {
			if(!mtid.title.startsWith(prefix))
				continue;
			if(mtid_temp==null) {
				mtid_temp = mtid;
				continue;
			}
			canChange = false;
			if(mtid_temp.width<width) {
				if(mtid.width>mtid_temp.width)
					canChange = true;
			}
			else {//temp>=width
				if(mtid.width>width && mtid.width<mtid_temp.width)
					canChange = true;
			}
			if(canChange) {
				mtid_temp = mtid;
			}
		}
		
		if(mtid_temp!=null)
			return mtid_temp.url;
		
		return "";
	}
}
