/*
 * Fetches the video list through JSONUtils. A null or empty "video" array yields an empty list and
 * leaves the cache untouched, while a non-empty one is parsed into VideoData, saved under the
 * current theme, and returned. The listener is called on this worker thread, and gets null only
 * when an exception is thrown.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.VideoData;
import com.quaberio.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import net.valbevio.streamscraper.util.HttpCalls;
import net.valbevio.streamscraper.util.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetVideoThread extends Thread {
	private final String TAG = "GetVideoThread";
	GetVideoThreadInterface mInterface;
	MySharedPref pref ;
	public GetVideoThread(Context context, GetVideoThreadInterface i) {
		mInterface = i;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		super.run();
		ArrayList<VideoData> datas = null;
		try {
			// Read first so the saved list belongs to the theme current when the request started.
			int theme = ThemeManager.mCurrTheme;
			
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getVideoURL());
			
			//process respond string to list of VideoData
			JSONObject jObject = new JSONObject (temp);
			JSONArray jArr = JSONUtils.getJSONArray(jObject, "video");
			// Guards both a null result and a zero-length array; either case skips Gson and the
			// save.
			if(jArr!=null && jArr.length()>0){
				Gson gson = new Gson();
				datas = gson.fromJson(jArr.toString(), new TypeToken<List<VideoData>>(){}.getType());
				// Saved only here, so an empty response never clears videos cached earlier for
				// this theme.
				pref.setVideoData(theme, datas);
				
			}else
				datas = new ArrayList<VideoData>();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetVideoThreadReturned(datas);
	}
	
	public interface GetVideoThreadInterface {
		public void onGetVideoThreadReturned (ArrayList<VideoData> datas);
	}
}
