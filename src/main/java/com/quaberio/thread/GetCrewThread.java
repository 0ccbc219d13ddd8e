/*
 * Downloads the crew list from the "crew" array, drops members without an image URL, saves the
 * remaining list in MySharedPref under the current theme, and passes it to the listener on this
 * worker thread. If the request or JSON parse fails, datas stays null, nothing is saved, and the
 * listener receives null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.CrewData;
import com.quaberio.data.MySharedPref;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCrewThread extends Thread {
	private final String TAG = "GetCrewThread";
	GetCrewThreadInterface mInterface;
	MySharedPref pref ;
	public GetCrewThread(Context context, GetCrewThreadInterface i) {
		mInterface = i;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		// Thread.run() returns at once here because no Runnable was given to the constructor.
		super.run();
		ArrayList<CrewData> datas = null;
		try {
			int theme = ThemeManager.mCurrTheme;
			
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getCrewURL());
			
			//process respond string to list of CrewData
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = jObject.getJSONArray("crew");
			
			Gson gson = new Gson();
			datas = gson.fromJson(jArr.toString(), new TypeToken<List<CrewData>>(){}.getType());
			
			//keep only crew members that have an image
			ArrayList<CrewData> temp_data = new ArrayList<CrewData>();
			for(CrewData bD : datas){
				// A null or empty image URL excludes the member; for example, four members with
				// one empty URL leave three. This filtered list is what gets cached and returned.
				if(bD.getImageUrl()!= null && bD.getImageUrl().length()>0){
					temp_data.add(bD);
				}
			}
			datas = temp_data;

			pref.setCrewData(theme, datas);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetCrewThreadReturned(datas);
	}
	
	public interface GetCrewThreadInterface {
		public void onGetCrewThreadReturned (ArrayList<CrewData> datas);
	}
}
