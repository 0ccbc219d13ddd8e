/*
 * Fetches the app-info JSON from the address ThemeManager gives, turns the whole body into one
 * AppInfoData with Gson, and passes it to the listener on this worker thread. Nothing is cached,
 * and a listener that updates views must move to the main thread.
 */
package com.quaberio.thread;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.quaberio.data.AppInfoData;
import com.quaberio.theme.ThemeManager;

import net.valbevio.streamscraper.util.HttpCalls;

public class GetAppInfoThread extends Thread {
	private final String TAG = "GetAppInfoThread";
	GetAppInfoThreadInterface mInterface;
	public GetAppInfoThread(Context context, GetAppInfoThreadInterface i) {
		mInterface = i;
	}
	
	@Override
	public void run() {
		super.run();
		AppInfoData info = null;
		try {
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getAppInfoURL());
			Log.e(TAG, temp);
			
			//process respond string to AppInfoData
			Gson gson = new Gson();
			info = gson.fromJson(temp, AppInfoData.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached after success or after a caught exception; on failure info is still null.
		mInterface.onGetAppInfoThreadReturned(info);
	}
	
	public interface GetAppInfoThreadInterface {
		public void onGetAppInfoThreadReturned (AppInfoData info);
	}
}
