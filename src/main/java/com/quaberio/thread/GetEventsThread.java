/*
 * Fetches events from the "posting" array and parses them into NewsEventData. The same key and
 * type serve the news feed; only the URL and the cache setter differ. The whole list is saved
 * under the current theme and then passed to the listener on this worker thread. On failure the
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

public class GetEventsThread extends Thread {
	private final String TAG = "GetEventsThread";
	GetEventsThreadInterface mGetEventsThreadInterface;
	MySharedPref pref ;
	public GetEventsThread(Context context, GetEventsThreadInterface returned) {
		mGetEventsThreadInterface = returned;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		super.run();
		ArrayList<NewsEventData> datas = null;
		try {
			// Captured before the network call so the save uses the theme in effect when the fetch
			// began.
			int theme = ThemeManager.mCurrTheme;
			
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getEventURL());
			
			//process respond string to list of NewsEventData
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = jObject.getJSONArray("posting");
			
			Gson gson = new Gson();
			datas = gson.fromJson(jArr.toString(), new TypeToken<List<NewsEventData>>(){}.getType());
			
			// Saved without filtering; an empty array still replaces whatever events were cached
			// for this theme.
			pref.setEventData(theme, datas);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mGetEventsThreadInterface.onGetEventsThreadReturned(datas);
	}
	
	public interface GetEventsThreadInterface {
		public void onGetEventsThreadReturned (ArrayList<NewsEventData> datas);
	}
}
