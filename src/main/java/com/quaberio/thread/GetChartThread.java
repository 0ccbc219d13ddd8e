/*
 * Fetches the "chart" array, parses it into ChartData objects with Gson, and stores the list in
 * MySharedPref under the current theme before handing it to the listener on this worker thread. A
 * failed request or parse is printed, and the listener receives null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.ChartData;
import com.quaberio.data.MySharedPref;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetChartThread extends Thread {
	private final String TAG = "GetChartThread";
	GetChartThreadInterface mInterface;
	MySharedPref pref;
	public GetChartThread(Context context, GetChartThreadInterface i) {
		mInterface = i;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		super.run();
		ArrayList<ChartData> datas = null;
		try {
			// Captured first, so the cache key matches the theme at request time rather than at
			// save time.
			int theme = ThemeManager.mCurrTheme;
			
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getChartURL());
			
			//process respond string to list of ChartData
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = jObject.getJSONArray("chart");
			
			Gson gson = new Gson();
			
			datas = gson.fromJson(jArr.toString(), new TypeToken<List<ChartData>>(){}.getType());
			
			// An empty array skips the save, so earlier cached charts survive, but the empty list
			// still reaches the listener.
			if(datas.size()>0)
				pref.setChartData(theme, datas);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetChartThreadReturned(datas);
	}
	
	public interface GetChartThreadInterface {
		public void onGetChartThreadReturned (ArrayList<ChartData> datas);
	}
}
