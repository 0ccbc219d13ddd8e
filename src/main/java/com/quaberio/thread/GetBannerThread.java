/*
 * Downloads the banner list, keeps only entries with an image URL, saves that list in MySharedPref
 * under the current theme, and passes it to the listener from this worker thread. The body must be
 * a JSON object holding a "banner_top" array. On an exception the listener gets null if parsing
 * never finished.
 */
package com.quaberio.thread;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.BannerData;
import com.quaberio.data.MySharedPref;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBannerThread extends Thread {
	private final String TAG = "GetBannerThread";
	GetBannerThreadInterface mInterface;
	MySharedPref pref ;
	public GetBannerThread(Context context, GetBannerThreadInterface i) {
		mInterface = i;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		super.run();
		ArrayList<BannerData> datas = null;
		try {
			// Read before the request, so the list is saved under the theme that was active when
			// the fetch began.
			int theme = ThemeManager.mCurrTheme;
			
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getBannerURL());
			
			Log.e(TAG, temp);
			
			//process respond string to list of BannerData
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = jObject.getJSONArray("banner_top");
			
			Gson gson = new Gson();
			datas = gson.fromJson(jArr.toString(), new TypeToken<List<BannerData>>(){}.getType());
			
			//keep only banners that have an image
			ArrayList<BannerData> temp_data = new ArrayList<BannerData>();
			for(BannerData bD : datas){
				// A JSON null entry parses to a null element, hence the first test; for example,
				// entries with image "a.jpg", "" and no image leave only the first.
				if(bD!=null && bD.getImageUrl()!= null && bD.getImageUrl().length()>0){
					temp_data.add(bD);
				}
			}
			datas = temp_data;

			pref.setBannerData(theme, datas);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetBannerThreadReturned(datas);
	}
	
	public interface GetBannerThreadInterface {
		public void onGetBannerThreadReturned (ArrayList<BannerData> datas);
	}
}
