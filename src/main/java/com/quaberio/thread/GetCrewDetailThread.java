/*
 * Fetches detail for one crew member chosen by the given CrewData. It parses the first object of
 * the response's "crew" array into CrewDetailData, caches it under the current theme and that
 * member's id, and then hands it to the listener on this worker thread. On failure the listener
 * gets null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.quaberio.data.CrewData;
import com.quaberio.data.CrewDetailData;
import com.quaberio.data.MySharedPref;
import com.quaberio.theme.ThemeManager;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCrewDetailThread extends Thread {
	private final String TAG = "GetCrewDetailThread";
	GetCrewDetailThreadInterface mInterface;
	CrewData mCrewData;
	MySharedPref pref ;
	public GetCrewDetailThread(Context context,GetCrewDetailThreadInterface i, CrewData data) {
		mInterface = i;
		mCrewData = data;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		super.run();
		CrewDetailData data = null;
		try {
			// Read before the request, so the cache entry belongs to the theme active when the
			// fetch started.
			int theme = ThemeManager.mCurrTheme;
			
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getCrewDetailURL(mCrewData));
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = jObject.getJSONArray("crew");
			
			Gson gson = new Gson();
			// Takes only the first array element; an empty array throws, leaving data null and
			// skipping the save.
			data = gson.fromJson(jArr.get(0).toString(), CrewDetailData.class);
			
			// Keyed by theme and by the id narrowed to int, so each member's detail has its own
			// cache entry.
			pref.setCrewDetailData(theme, data, (int) mCrewData.id);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetCrewDetailThreadReturned(data);
	}
	
	public interface GetCrewDetailThreadInterface {
		public void onGetCrewDetailThreadReturned (CrewDetailData data);
	}
}
