/*
 * Downloads the program schedule from the "program" array, parses it into ProgramData objects with
 * Gson, saves the list in MySharedPref under the current theme, and passes it to the listener on
 * this worker thread. If the request or parse throws, datas stays null, nothing is saved, and the
 * listener receives null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.ProgramData;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetProgramThread extends Thread {
	private final String TAG = "GetProgramThread";
	GetProgramThreadInterface mInterface;
	MySharedPref pref ;
	public GetProgramThread(Context context, GetProgramThreadInterface i) {
		mInterface = i;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		super.run();
		ArrayList<ProgramData> datas = null;
		try {
			// Read before the request so the cache key follows the theme in effect when the fetch
			// began.
			int theme = ThemeManager.mCurrTheme;
			
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getProgramURL());
			
			//process respond string to list of ProgramData
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = jObject.getJSONArray("program");
			
			Gson gson = new Gson();
			
			datas = gson.fromJson(jArr.toString(), new TypeToken<List<ProgramData>>(){}.getType());
			
			// No size check, so an empty array replaces any program list cached for this theme.
			pref.setProgramData(theme, datas);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetProgramThreadReturned(datas);
	}
	
	public interface GetProgramThreadInterface {
		public void onGetProgramThreadReturned (ArrayList<ProgramData> datas);
	}
}
