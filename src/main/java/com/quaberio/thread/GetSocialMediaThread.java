/*
 * Downloads the "social-media" array, parses it into SocialMedia objects, applies fix() to each
 * one, then caches the list under the current theme and passes it to the listener on this worker
 * thread. Both the cache and the listener receive the objects after fix() has run. On failure the
 * listener gets null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.SocialMedia;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSocialMediaThread extends Thread {
	private final String TAG = "GetSocialMediaThread";
	GetSocialMediaThreadInterface mInterface;
	MySharedPref pref ;
	public GetSocialMediaThread(Context context, GetSocialMediaThreadInterface i) {
		mInterface = i;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		super.run();
		ArrayList<SocialMedia> datas = null;
		try {
			// Captured before the network call so the save uses the theme active when the fetch
			// began.
			int theme = ThemeManager.mCurrTheme;
			
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getSocialMediaURL());
			
			//process respond string to list of SocialMedia
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = jObject.getJSONArray("social-media");
			
			Gson gson = new Gson();
			datas = gson.fromJson(jArr.toString(), new TypeToken<List<SocialMedia>>(){}.getType());
			for(SocialMedia sM : datas){
				// Runs in place on each parsed object before saving, so nothing unfixed reaches
				// the cache.
				sM.fix();
			}
			
			pref.setSocialMediaData(theme, datas);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetSocialMediaThreadReturned(datas);
	}
	
	public interface GetSocialMediaThreadInterface {
		public void onGetSocialMediaThreadReturned (ArrayList<SocialMedia> datas);
	}
}
