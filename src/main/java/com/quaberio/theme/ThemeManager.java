/*
 * Maps one process-wide station selection, held in the static mCurrTheme, to every value that
 * differs per station: streaming and API addresses, drawable resource IDs, colour ints, a display
 * name and a privacy-policy file name. Callers pick a station with setTheme and then call the
 * getters. Each getter compares mCurrTheme against the THEME_ constants in the same order and
 * returns the value for the first match. The endpoint getters append a fixed path to getBaseUrl,
 * so they follow the selection without branches of their own. Any value outside the eleven known
 * constants takes each getter's fallback branch, and that fallback differs from method to method.
 */
package com.quaberio.theme;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import com.quaberio.data.CrewData;
import com.quaberio.ebsfm.R;

/**
 * Every member is static, so one selection serves every caller in the process and no instance ever
 * needs to be created or passed around.
 */
public class ThemeManager {
	private final static String TAG = "ThemeManager";
	
	/**
	 * Station identifiers that every getter compares with ==. The values 0 through 10 each have a
	 * branch in every per-station getter, and any other int falls through to that getter's final
	 * else.
	 */
	public static int THEME_MERDEKA = 1;
	public static int THEME_SUZANA = 2;
	public static int THEME_SUARA_GIRI = 3;
	public static int THEME_STRATO = 4;
	public static int THEME_PANORAMA = 5;
	public static int THEME_MEDIA = 6;
	public static int THEME_PUSPITA = 7;
	public static int THEME_ANGKASA = 8;
	public static int THEME_BAHTERA = 9;
	public static int THEME_CAKRAWALA = 10;
	/**
	 * THEME_EBS is 0, which is also the default value of an unassigned static int field. Until
	 * setTheme runs, every getter therefore returns the THEME_EBS values.
	 */
	public static int THEME_EBS = 0;
	/**
	 * No getter has a branch for -1, so selecting it yields the fallback everywhere. That means ""
	 * from the URL and privacy-file getters, the generic square launcher icon, the THEME_EBS
	 * notification icon and name, and 0 from the other resource and colour getters.
	 */
	public static int THEME_UNKNOWN = -1;
    
	/**
	 * Shared selection read at call time by every getter. Nothing derived from it is cached here,
	 * so a later setTheme changes the next result, but it does not change values a caller has
	 * already stored.
	 */
	public static int mCurrTheme;
	
	/**
	 * Stores the value as given with no range check. For example, setTheme(42) is accepted, and
	 * afterwards getBaseUrl and getStreamingURL both return "".
	 */
	public static void setTheme(int type){
		mCurrTheme = type;
	}
	
	/**
	 * Returns the stream address for the selected station. It returns "" rather than null when the
	 * selection matches no constant, so callers must test for an empty string.
	 */
	public static String getStreamingURL(){
		// The order of the comparisons does not affect the result, because the eleven constants
		// hold distinct values and at most one branch can match.
		if(mCurrTheme == THEME_EBS)
			return "http://streaming.station1.example:8100";
		else if(mCurrTheme == THEME_MERDEKA)
			return "http://streaming.station2.example:8020";
		else if(mCurrTheme == THEME_SUZANA)
			return "http://streaming.station3.example:8000";
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return "http://streaming.station4.example:8010";
		else if(mCurrTheme == THEME_STRATO)
			return "http://streaming.station5.example:8300";
		else if(mCurrTheme == THEME_PANORAMA)
			return "http://streaming.station6.example:8200";
		else if(mCurrTheme == THEME_MEDIA)
			return "http://streaming.station7.example:8400";
		else if(mCurrTheme == THEME_PUSPITA)
			return "http://streaming.station8.example:8030";
		else if(mCurrTheme == THEME_ANGKASA)
			return "http://streaming.station9.example:8500";
		else if(mCurrTheme == THEME_BAHTERA)
			return "http://streaming.station10.example:8050";
		else if(mCurrTheme == THEME_CAKRAWALA)
			return "http://streaming.station11.example:8040";
		else
			return "";
	}
	
	/**
	 * Every known station's base address ends with "/", so the endpoint getters below append their
	 * path with no separator. When the selection is unknown this returns "", and getNewsURL then
	 * yields just "posting/news" with no scheme or host.
	 */
	public static String getBaseUrl(){
		if(mCurrTheme == THEME_EBS)
			return "http://api.station1.example/api/";
		else if(mCurrTheme == THEME_MERDEKA)
			return "http://api.station2.example/api/";
		else if(mCurrTheme == THEME_SUZANA)
			return "http://api.station3.example/api/";
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return "http://api.station4.example/api/";
		else if(mCurrTheme == THEME_STRATO)
			return "http://api.station5.example/api/";
		else if(mCurrTheme == THEME_PANORAMA)
			return "http://api.station6.example/api/";
		else if(mCurrTheme == THEME_MEDIA)
			return "http://api.station7.example/api/";
		else if(mCurrTheme == THEME_PUSPITA)
			return "http://api.station8.example/api/";
		else if(mCurrTheme == THEME_ANGKASA)
			return "http://api.station9.example/api/";
		else if(mCurrTheme == THEME_BAHTERA)
			return "http://api.station10.example/api/";
		else if(mCurrTheme == THEME_CAKRAWALA)
			return "http://api.station11.example/api/";
		else
			return "";
	}
	
	/**
	 * Unlike most resource getters here, the fallback is a generic square drawable rather than 0.
	 * This method therefore returns a resource ID for any selection.
	 */
	public static int getLauncherIcon(){
		if(mCurrTheme == THEME_EBS)
			return R.drawable.ic_icon_square_ebs;
		else if(mCurrTheme == THEME_MERDEKA)
			return R.drawable.ic_icon_square_merdeka;
		else if(mCurrTheme == THEME_SUZANA)
			return R.drawable.ic_icon_square_suzana;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return R.drawable.ic_icon_square_suaragiri;
		else if(mCurrTheme == THEME_STRATO)
			return R.drawable.ic_icon_square_strato;
		else if(mCurrTheme == THEME_PANORAMA)
			return R.drawable.ic_icon_square_panorama;
		else if(mCurrTheme == THEME_MEDIA)
			return R.drawable.ic_icon_square_media;
		else if(mCurrTheme == THEME_PUSPITA)
			return R.drawable.ic_icon_square_puspita;
		else if(mCurrTheme == THEME_ANGKASA)
			return R.drawable.ic_icon_square_angkasa;
		else if(mCurrTheme == THEME_BAHTERA)
			return R.drawable.ic_icon_square_bahtera;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return R.drawable.ic_icon_square_cakrawala;
		else
			return R.drawable.ic_icon_square;
	}
	
	/**
	 * Chooses the small notification icon. The result depends on both the device's API level and
	 * the selected station.
	 */
	public static int getNotificationIcon(){
		// Below Lollipop, the same launcher drawable is returned whatever station is selected, and
		// the station chain is never evaluated.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			return R.drawable.ic_launcher;
		}
		else{
			// On Lollipop and later each station has its own drawable. An unknown selection reuses
			// the THEME_EBS drawable instead of returning 0, so this method also returns a
			// resource ID for any selection.
			if(mCurrTheme == THEME_EBS)
				return R.drawable.lollipop_ebs;
			else if(mCurrTheme == THEME_MERDEKA)
				return R.drawable.lollipop_merdeka;
			else if(mCurrTheme == THEME_SUZANA)
				return R.drawable.lollipop_suzana;
			else if(mCurrTheme == THEME_SUARA_GIRI)
				return R.drawable.lollipop_suaragiri;
			else if(mCurrTheme == THEME_STRATO)
				return R.drawable.lollipop_strato;
			else if(mCurrTheme == THEME_PANORAMA)
				return R.drawable.lollipop_panorama;
			else if(mCurrTheme == THEME_MEDIA)
				return R.drawable.lollipop_media;
			else if(mCurrTheme == THEME_PUSPITA)
				return R.drawable.lollipop_puspita;
			else if(mCurrTheme == THEME_ANGKASA)
				return R.drawable.lollipop_angkasa;
			else if(mCurrTheme == THEME_BAHTERA)
				return R.drawable.lollipop_bahtera;
			else if(mCurrTheme == THEME_CAKRAWALA)
				return R.drawable.lollipop_cakrawala;
			else
				return R.drawable.lollipop_ebs;
		}
	}
	
	/**
	 * An unknown selection falls back to the same name as THEME_EBS, never to "". A display label
	 * is always produced.
	 */
	public static String getStationName(){
		if(mCurrTheme == THEME_EBS)
			return "Station One";
		else if(mCurrTheme == THEME_MERDEKA)
			return "Station Two";
		else if(mCurrTheme == THEME_SUZANA)
			return "Station Three";
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return "Station Four";
		else if(mCurrTheme == THEME_STRATO)
			return "Station Five";
		else if(mCurrTheme == THEME_PANORAMA)
			return "Station Six";
		else if(mCurrTheme == THEME_MEDIA)
			return "Station Seven";
		else if(mCurrTheme == THEME_PUSPITA)
			return "Station Eight";
		else if(mCurrTheme == THEME_ANGKASA)
			return "Station Nine";
		else if(mCurrTheme == THEME_BAHTERA)
			return "Station Ten";
		else if(mCurrTheme == THEME_CAKRAWALA)
			return "Station Eleven";
		else
			return "Station One";
	}
	
	/**
	 * Each endpoint getter from here to getNetcastURL is getBaseUrl plus a fixed relative path.
	 * Changing the base address in getBaseUrl moves all of them together.
	 */
	public static String getSocialMediaURL(){
		return getBaseUrl() + "socialmedia";
	}
	
	public static String getEventURL(){
		return getBaseUrl() + "posting/event";
	}
	
	public static String getNewsURL(){
		return getBaseUrl() + "posting/news";
	}
	
	public static String getChartURL(){
		return getBaseUrl() + "chart";
	}
	
	/**
	 * Does not depend on the selected station. Note the path order is artist, title, album, which
	 * differs from the parameter order. Uri.encode percent-encodes reserved characters such as "/"
	 * and spaces, so each argument stays a single path segment. For example, artist "AC/DC"
	 * becomes "AC%2FDC".
	 */
	public static String getCoverLyricURL(String title, String artist, String album){
		return "http://lyrics.network.example/api/coverlyrics/" 
			+ Uri.encode(artist) + "/" + Uri.encode(title) + "/" + Uri.encode(album);
	}
	
	public static String getProgramURL(){
		return getBaseUrl() + "program";
	}
	
	public static String getCrewURL(){
		return getBaseUrl() + "crew/dj";
	}
	
	/**
	 * Appends the crew record's id field as the final path segment. Passing a null CrewData throws
	 * NullPointerException on the field access before any string is built.
	 */
	public static String getCrewDetailURL(CrewData data){
		return getBaseUrl() + "crew/detail/" + data.id;
	}
	
	public static String getGalleryURL(){
		return getBaseUrl() + "posting/gallery";
	}
	
	public static String getBannerURL(){
		return getBaseUrl() + "banner";
	}
	
	public static String getMobileThemeURL(){
		return getBaseUrl() + "mobiletheme";
	}
	
	public static String getVideoURL(){
		return getBaseUrl() + "video";
	}
	
	public static String getNetcastURL(){
		return getBaseUrl() + "netcast";
	}
	
	/**
	 * Returns the main background drawable, or 0 for an unknown selection. Android never assigns 0
	 * as a resource ID, so a caller can test for 0 to detect that case.
	 */
	public static int getMainBg(){
		if(mCurrTheme == THEME_EBS)
			return R.drawable.ebs_main_bg;
		else if(mCurrTheme == THEME_MERDEKA)
			return R.drawable.merdeka_main_bg;
		else if(mCurrTheme == THEME_SUZANA)
			return R.drawable.suzana_main_bg;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return R.drawable.giri_main_bg;
		else if(mCurrTheme == THEME_STRATO)
			return R.drawable.strato_main_bg;
		else if(mCurrTheme == THEME_PANORAMA)
			return R.drawable.panorama_main_bg;
		else if(mCurrTheme == THEME_MEDIA)
			return R.drawable.media_main_bg;
		else if(mCurrTheme == THEME_PUSPITA)
			return R.drawable.puspita_main_bg;
		else if(mCurrTheme == THEME_ANGKASA)
			return R.drawable.angkasa_main_bg;
		else if(mCurrTheme == THEME_BAHTERA)
			return R.drawable.bahtera_main_bg;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return R.drawable.cakrawala_main_bg;
		else
			return 0;
	}
	
	/**
	 * Same station-to-drawable pattern as getMainBg. It returns 0 when no constant matches.
	 */
	public static int getActionBarBg(){
		if(mCurrTheme == THEME_EBS)
			return R.drawable.ebs_actionbar_bg;
		else if(mCurrTheme == THEME_MERDEKA)
			return R.drawable.merdeka_actionbar_bg;
		else if(mCurrTheme == THEME_SUZANA)
			return R.drawable.suzana_actionbar_bg;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return R.drawable.giri_actionbar_bg;
		else if(mCurrTheme == THEME_STRATO)
			return R.drawable.strato_actionbar_bg;
		else if(mCurrTheme == THEME_PANORAMA)
			return R.drawable.panorama_actionbar_bg;
		else if(mCurrTheme == THEME_MEDIA)
			return R.drawable.media_actionbar_bg;
		else if(mCurrTheme == THEME_PUSPITA)
			return R.drawable.puspita_actionbar_bg;
		else if(mCurrTheme == THEME_ANGKASA)
			return R.drawable.angkasa_actionbar_bg;
		else if(mCurrTheme == THEME_BAHTERA)
			return R.drawable.bahtera_actionbar_bg;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return R.drawable.cakrawala_actionbar_bg;
		else
			return 0;
	}
	
	/**
	 * Returns the per-station sliding-panel background drawable, or 0 for an unknown selection.
	 */
	public static int getSlidingBg(){
		if(mCurrTheme == THEME_EBS)
			return R.drawable.ebs_slide_bg;
		else if(mCurrTheme == THEME_MERDEKA)
			return R.drawable.merdeka_slide_bg;
		else if(mCurrTheme == THEME_SUZANA)
			return R.drawable.suzana_slide_bg;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return R.drawable.giri_slide_bg;
		else if(mCurrTheme == THEME_STRATO)
			return R.drawable.strato_slide_bg;
		else if(mCurrTheme == THEME_PANORAMA)
			return R.drawable.panorama_slide_bg;
		else if(mCurrTheme == THEME_MEDIA)
			return R.drawable.media_slide_bg;
		else if(mCurrTheme == THEME_PUSPITA)
			return R.drawable.puspita_slide_bg;
		else if(mCurrTheme == THEME_ANGKASA)
			return R.drawable.angkasa_slide_bg;
		else if(mCurrTheme == THEME_BAHTERA)
			return R.drawable.bahtera_slide_bg;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return R.drawable.cakrawala_slide_bg;
		else
			return 0;
	}
	
	/**
	 * Color.parseColor runs on every call rather than once. A six-digit "#rrggbb" string yields an
	 * int with full alpha, while the fallback 0 is a fully transparent colour int.
	 */
	public static int getSlidingDividerColor(){
		if(mCurrTheme == THEME_EBS)
			return Color.parseColor("#486290");
		else if(mCurrTheme == THEME_MERDEKA)
			return Color.parseColor("#62b7ca");
		else if(mCurrTheme == THEME_SUZANA)
			return Color.parseColor("#773d49");
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return Color.parseColor("#654d76");
		else if(mCurrTheme == THEME_STRATO)
			return Color.parseColor("#5a4c4d");
		else if(mCurrTheme == THEME_PANORAMA)
			return Color.parseColor("#717399");
		else if(mCurrTheme == THEME_MEDIA)
			return Color.parseColor("#343d40");
		else if(mCurrTheme == THEME_PUSPITA)
			return Color.parseColor("#4487c0");
		else if(mCurrTheme == THEME_ANGKASA)
			return Color.parseColor("#5db3e0");
		else if(mCurrTheme == THEME_BAHTERA)
			return Color.parseColor("#4d8cc4");
		else if(mCurrTheme == THEME_CAKRAWALA)
			return Color.parseColor("#3c774e");
		else
			return 0;
	}
	
	/**
	 * Returns the per-station social-area background drawable, or 0 when the selection is unknown.
	 */
	public static int getHomeSocialBg(){
		if(mCurrTheme == THEME_EBS)
			return R.drawable.ebs_social_bg;
		else if(mCurrTheme == THEME_MERDEKA)
			return R.drawable.merdeka_social_bg;
		else if(mCurrTheme == THEME_SUZANA)
			return R.drawable.suzana_social_bg;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return R.drawable.giri_social_bg;
		else if(mCurrTheme == THEME_STRATO)
			return R.drawable.strato_social_bg;
		else if(mCurrTheme == THEME_PANORAMA)
			return R.drawable.panorama_social_bg;
		else if(mCurrTheme == THEME_MEDIA)
			return R.drawable.media_social_bg;
		else if(mCurrTheme == THEME_PUSPITA)
			return R.drawable.puspita_social_bg;
		else if(mCurrTheme == THEME_ANGKASA)
			return R.drawable.angkasa_social_bg;
		else if(mCurrTheme == THEME_BAHTERA)
			return R.drawable.bahtera_social_bg;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return R.drawable.cakrawala_social_bg;
		else
			return 0;
	}
	
	/**
	 * Returns the per-station chart button drawable, or 0 for an unknown selection.
	 */
	public static int getChartButton(){
		if(mCurrTheme == THEME_EBS)
			return R.drawable.ebs_chart_btn;
		else if(mCurrTheme == THEME_MERDEKA)
			return R.drawable.merdeka_chart_btn;
		else if(mCurrTheme == THEME_SUZANA)
			return R.drawable.suzana_chart_btn;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return R.drawable.giri_chart_btn;
		else if(mCurrTheme == THEME_STRATO)
			return R.drawable.strato_chart_btn;
		else if(mCurrTheme == THEME_PANORAMA)
			return R.drawable.panorama_chart_btn;
		else if(mCurrTheme == THEME_MEDIA)
			return R.drawable.media_chart_btn;
		else if(mCurrTheme == THEME_PUSPITA)
			return R.drawable.puspita_chart_btn;
		else if(mCurrTheme == THEME_ANGKASA)
			return R.drawable.angkasa_chart_btn;
		else if(mCurrTheme == THEME_BAHTERA)
			return R.drawable.bahtera_chart_btn;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return R.drawable.cakrawala_chart_btn;
		else
			return 0;
	}
	
	/**
	 * Drawable for the selected tab state, paired with getTabOff for the unselected state. Both
	 * return 0 for an unknown selection.
	 */
	public static int getTabOn(){
		if(mCurrTheme == THEME_EBS)
			return R.drawable.ebs_tab_on;
		else if(mCurrTheme == THEME_MERDEKA)
			return R.drawable.merdeka_tab_on;
		else if(mCurrTheme == THEME_SUZANA)
			return R.drawable.suzana_tab_on;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return R.drawable.giri_tab_on;
		else if(mCurrTheme == THEME_STRATO)
			return R.drawable.strato_tab_on;
		else if(mCurrTheme == THEME_PANORAMA)
			return R.drawable.panorama_tab_on;
		else if(mCurrTheme == THEME_MEDIA)
			return R.drawable.media_tab_on;
		else if(mCurrTheme == THEME_PUSPITA)
			return R.drawable.puspita_tab_on;
		else if(mCurrTheme == THEME_ANGKASA)
			return R.drawable.angkasa_tab_on;
		else if(mCurrTheme == THEME_BAHTERA)
			return R.drawable.bahtera_tab_on;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return R.drawable.cakrawala_tab_on;
		else
			return 0;
	}
	
	/**
	 * Unselected-tab counterpart of getTabOn, with the same per-station branches and the same 0
	 * fallback.
	 */
	public static int getTabOff(){
		if(mCurrTheme == THEME_EBS)
			return R.drawable.ebs_tab_off;
		else if(mCurrTheme == THEME_MERDEKA)
			return R.drawable.merdeka_tab_off;
		else if(mCurrTheme == THEME_SUZANA)
			return R.drawable.suzana_tab_off;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return R.drawable.giri_tab_off;
		else if(mCurrTheme == THEME_STRATO)
			return R.drawable.strato_tab_off;
		else if(mCurrTheme == THEME_PANORAMA)
			return R.drawable.panorama_tab_off;
		else if(mCurrTheme == THEME_MEDIA)
			return R.drawable.media_tab_off;
		else if(mCurrTheme == THEME_PUSPITA)
			return R.drawable.puspita_tab_off;
		else if(mCurrTheme == THEME_ANGKASA)
			return R.drawable.angkasa_tab_off;
		else if(mCurrTheme == THEME_BAHTERA)
			return R.drawable.bahtera_tab_off;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return R.drawable.cakrawala_tab_off;
		else
			return 0;
	}
	
	/**
	 * Every known station gets BLACK, so only an unknown selection changes the result, to the
	 * transparent 0. A new station needs its own branch here, or it silently gets 0.
	 */
	public static int getTabTextColorOn(){
		if(mCurrTheme == THEME_EBS)
			return Color.BLACK;
		else if(mCurrTheme == THEME_MERDEKA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_SUZANA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return Color.BLACK;
		else if(mCurrTheme == THEME_STRATO)
			return Color.BLACK;
		else if(mCurrTheme == THEME_PANORAMA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_MEDIA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_PUSPITA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_ANGKASA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_BAHTERA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return Color.BLACK;
		else
			return 0;
	}
	
	/**
	 * Every known station gets WHITE here. As with getTabTextColorOn, only an unknown selection
	 * differs, returning 0.
	 */
	public static int getTabTextColorOff(){
		if(mCurrTheme == THEME_EBS)
			return Color.WHITE;
		else if(mCurrTheme == THEME_MERDEKA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_SUZANA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return Color.WHITE;
		else if(mCurrTheme == THEME_STRATO)
			return Color.WHITE;
		else if(mCurrTheme == THEME_PANORAMA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_MEDIA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_PUSPITA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_ANGKASA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_BAHTERA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return Color.WHITE;
		else
			return 0;
	}
	
	/**
	 * Only THEME_EBS uses BLACK. The other ten known stations use WHITE, and an unknown selection
	 * returns 0.
	 */
	public static int getSocialTextColor(){
		if(mCurrTheme == THEME_EBS)
			return Color.BLACK;
		else if(mCurrTheme == THEME_MERDEKA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_SUZANA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return Color.WHITE;
		else if(mCurrTheme == THEME_STRATO)
			return Color.WHITE;
		else if(mCurrTheme == THEME_PANORAMA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_MEDIA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_PUSPITA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_ANGKASA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_BAHTERA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return Color.WHITE;
		else
			return 0;
	}
	
	/**
	 * PANORAMA, PUSPITA, ANGKASA and BAHTERA return GRAY, and the remaining seven known stations
	 * return WHITE. Any other value returns 0.
	 */
	public static int getSlidingColorOff(){
		if(mCurrTheme == THEME_EBS)
			return Color.WHITE;
		else if(mCurrTheme == THEME_MERDEKA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_SUZANA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return Color.WHITE;
		else if(mCurrTheme == THEME_STRATO)
			return Color.WHITE;
		else if(mCurrTheme == THEME_PANORAMA)
			return Color.GRAY;
		else if(mCurrTheme == THEME_MEDIA)
			return Color.WHITE;
		else if(mCurrTheme == THEME_PUSPITA)
			return Color.GRAY;
		else if(mCurrTheme == THEME_ANGKASA)
			return Color.GRAY;
		else if(mCurrTheme == THEME_BAHTERA)
			return Color.GRAY;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return Color.WHITE;
		else
			return 0;
	}
	
	/**
	 * THEME_EBS gets a parsed hex colour, while the other ten known stations get BLACK. Any other
	 * selection returns 0.
	 */
	public static int getSlidingColorOn(){
		if(mCurrTheme == THEME_EBS)
			return Color.parseColor("#ffd233");
		else if(mCurrTheme == THEME_MERDEKA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_SUZANA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return Color.BLACK;
		else if(mCurrTheme == THEME_STRATO)
			return Color.BLACK;
		else if(mCurrTheme == THEME_PANORAMA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_MEDIA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_PUSPITA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_ANGKASA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_BAHTERA)
			return Color.BLACK;
		else if(mCurrTheme == THEME_CAKRAWALA)
			return Color.BLACK;
		else
			return 0;
	}
	
	/**
	 * All eleven known stations parse the same hex string, so the per-station branches only
	 * separate known from unknown selections. Unknown selections get 0.
	 */
	public static int getSlidingStationColorOn(){
		if(mCurrTheme == THEME_EBS)
			return Color.parseColor("#ffd233");
		else if(mCurrTheme == THEME_MERDEKA)
			return Color.parseColor("#ffd233");
		else if(mCurrTheme == THEME_SUZANA)
			return Color.parseColor("#ffd233");
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return Color.parseColor("#ffd233");
		else if(mCurrTheme == THEME_STRATO)
			return Color.parseColor("#ffd233");
		else if(mCurrTheme == THEME_PANORAMA)
			return Color.parseColor("#ffd233");
		else if(mCurrTheme == THEME_MEDIA)
			return Color.parseColor("#ffd233");
		else if(mCurrTheme == THEME_PUSPITA)
			return Color.parseColor("#ffd233");
		else if(mCurrTheme == THEME_ANGKASA)
			return Color.parseColor("#ffd233");
		else if(mCurrTheme == THEME_BAHTERA)
			return Color.parseColor("#ffd233");
		else if(mCurrTheme == THEME_CAKRAWALA)
			return Color.parseColor("#ffd233");
		else
			return 0;
	}
	
	/**
	 * Returns a per-station HTML file name, not a path or URL. An unknown selection gets "", so a
	 * caller that builds a location from it would get only the prefix it supplies.
	 */
	public static String getPrivacyPolicyFile(){
		if(mCurrTheme == THEME_EBS)
			return "privacy_ebs.html";
		else if(mCurrTheme == THEME_MERDEKA)
			return "privacy_merdeka.html";
		else if(mCurrTheme == THEME_SUZANA)
			return "privacy_suzana.html";
		else if(mCurrTheme == THEME_SUARA_GIRI)
			return "privacy_giri.html";
		else if(mCurrTheme == THEME_STRATO)
			return "privacy_strato.html";
		else if(mCurrTheme == THEME_PANORAMA)
			return "privacy_panorama.html";
		else if(mCurrTheme == THEME_MEDIA)
			return "privacy_media.html";
		else if(mCurrTheme == THEME_PUSPITA)
			return "privacy_puspita.html";
		else if(mCurrTheme == THEME_ANGKASA)
			return "privacy_angkasa.html";
		else if(mCurrTheme == THEME_BAHTERA)
			return "privacy_bahtera.html";
		else if(mCurrTheme == THEME_CAKRAWALA)
			return "privacy_cakrawala.html";
		else
			return "";
	}
	
	/**
	 * Fixed address that ignores mCurrTheme. It is built without getBaseUrl, so setTheme never
	 * changes it.
	 */
	public static String getAppInfoURL(){
		return "http://www.network.example/app_info.json";
	}
}
