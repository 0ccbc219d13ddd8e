/*
 * Looks up cover and lyric data for one track, takes the first object of the "coverlyrics" array,
 * and maps it to CoverLyricData. The result is passed to the listener on this worker thread.
 * Nothing is cached. Any failure, including an empty array, yields null.
 */
package com.quaberio.thread;

import android.util.Log;

import com.google.gson.Gson;
import com.quaberio.data.CoverLyricData;
import com.quaberio.theme.ThemeManager;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCoverLyricThread extends Thread {
	private final String TAG = "GetCoverLyricThread";
	GetCoverLyricThreadInterface mInterface;
	String mArtist;
	String mTitle;
	String mAlbum;
	public GetCoverLyricThread(GetCoverLyricThreadInterface i, String artist, String title, String album) {
		mInterface = i;
		mArtist = artist;
		mTitle = title;
		mAlbum = album;
	}
	
	@Override
	public void run() {
		super.run();
		CoverLyricData cLyric = null;
		try {			
			// The URL builder takes title before artist, the reverse of the constructor's argument
			// order.
			String url = ThemeManager.getCoverLyricURL(mTitle, mArtist, mAlbum);
			
			Log.e(TAG, "url=" + url);			
			
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(url, false);
			
			Log.e(TAG, temp);
			
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = jObject.getJSONArray("coverlyrics");
			// Only element 0 is used; an empty array makes this throw JSONException, so cLyric
			// stays null.
			JSONObject jLyric = jArr.getJSONObject(0);

			Log.e(TAG, "lyricdata=" + jLyric.toString());			
			
			Gson gson = new Gson();
			
			cLyric = gson.fromJson(jLyric.toString(), CoverLyricData.class);
			
			Log.e(TAG, "lyric=" + cLyric.lyrics);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetCoverLyricThreadReturned(cLyric);
	}
	
	public interface GetCoverLyricThreadInterface {
		public void onGetCoverLyricThreadReturned (CoverLyricData cLyric);
	}
}
