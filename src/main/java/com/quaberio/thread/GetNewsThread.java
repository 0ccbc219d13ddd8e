/*
 * Fetches news from the "posting" array into NewsEventData objects, caches the list in
 * MySharedPref under the current theme, and hands it to the listener on this worker thread. The
 * events feed uses the same key and type, told apart only by URL and setter. On failure the
 * listener gets null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.NewsEventData;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNewsThread extends Thread {
	private final String TAG = "GetNewsThread";
	GetNewsThreadInterface mInterface;
	MySharedPref pref ;
	public GetNewsThread(Context context, GetNewsThreadInterface i) {
		mInterface = i;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		super.run();
		ArrayList<NewsEventData> datas = null;
		try {
			// Captured first so the news is saved under the theme active at request time.
			int theme = ThemeManager.mCurrTheme;
			
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getNewsURL());
			
			//process respond string to list of NewsEventData
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = jObject.getJSONArray("posting");
			
			Gson gson = new Gson();
			
			datas = gson.fromJson(jArr.toString(), new TypeToken<List<NewsEventData>>(){}.getType());

			// Saved whole; an empty array still overwrites the previously cached news for this
			// theme.
			pref.setNewsData(theme, datas);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetNewsThreadReturned(datas);
	}
	
	public interface GetNewsThreadInterface {
		public void onGetNewsThreadReturned (ArrayList<NewsEventData> datas);
	}
}
