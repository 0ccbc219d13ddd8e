/*
 * Downloads the photo gallery from the "posting" array, parses it into PhotoData with Gson, saves
 * the list in MySharedPref under the current theme, and passes it to the listener from this worker
 * thread. A network or parse failure leaves datas null; nothing is saved and the listener receives
 * null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.PhotoData;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetGalleryThread extends Thread {
	private final String TAG = "GetPhotosThread";
	GetGalleryThreadInterface mInterface;
	MySharedPref pref ;
	public GetGalleryThread(Context context, GetGalleryThreadInterface i) {
		mInterface = i;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		super.run();
		ArrayList<PhotoData> datas = null;
		try {
			// Read first so the cached list is filed under the theme active at request time.
			int theme = ThemeManager.mCurrTheme;
			
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getGalleryURL());
			
			//process respond string to list of PhotoData
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = jObject.getJSONArray("posting");
			
			Gson gson = new Gson();
			datas = gson.fromJson(jArr.toString(), new TypeToken<List<PhotoData>>(){}.getType());
			
			// Stored unfiltered; an empty array overwrites the earlier gallery cache for this
			// theme.
			pref.setGalleryData(theme, datas);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetGalleryThreadReturned(datas);
	}
	
	public interface GetGalleryThreadInterface {
		public void onGetGalleryThreadReturned (ArrayList<PhotoData> datas);
	}
}
