/*
 * Downloads the "netcast" array, parses it into NetcastData objects, saves the list in
 * MySharedPref under the current theme, and passes it to the listener on this worker thread. When
 * the request or parse throws, the error is printed, nothing is saved, and the listener gets null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.NetcastData;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNetcastThread extends Thread {
	private final String TAG = "GetNetcastThread";
	GetNetcastThreadInterface mInterface;
	MySharedPref pref ;
	public GetNetcastThread(Context context, GetNetcastThreadInterface i) {
		mInterface = i;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		super.run();
		ArrayList<NetcastData> datas = null;
		try {
			// Read before the network call so the save is keyed to the theme that was current when
			// the fetch started.
			int theme = ThemeManager.mCurrTheme;

			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getNetcastURL());
			
			//process respond string to list of NetcastData
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = jObject.getJSONArray("netcast");
			
			Gson gson = new Gson();
			
			datas = gson.fromJson(jArr.toString(), new TypeToken<List<NetcastData>>(){}.getType());
			
			// No filtering or size check, so an empty array replaces any netcasts cached for this
			// theme.
			pref.setNetcastData(theme, datas);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetNetcastThreadReturned(datas);
	}
	
	public interface GetNetcastThreadInterface {
		public void onGetNetcastThreadReturned (ArrayList<NetcastData> datas);
	}
}
