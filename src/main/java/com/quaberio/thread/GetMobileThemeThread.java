/*
 * Fetches the mobile theme settings and maps the whole response body with Gson onto one
 * MobileThemeData, with no wrapping key. It stores the object in MySharedPref under the current
 * theme, then passes it to the listener on this worker thread. Any exception leaves data null.
 */
package com.quaberio.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.quaberio.data.MobileThemeData;
import com.quaberio.data.MySharedPref;
import com.quaberio.theme.ThemeManager;

import net.valbevio.streamscraper.util.HttpCalls;

public class GetMobileThemeThread extends Thread {
	private final String TAG = "GetMobileThemeThread";
	GetMobileThemeThreadInterface mInterface;
	MySharedPref pref ;
	public GetMobileThemeThread(Context context, GetMobileThemeThreadInterface i) {
		mInterface = i;
		pref = new MySharedPref(context);
	}
	
	@Override
	public void run() {
		super.run();
		MobileThemeData data = null;
		try {
			// Taken before the request so the saved settings belong to the theme active when the
			// fetch began.
			int theme = ThemeManager.mCurrTheme;
			//get respond string after call to HTTP GET
			String temp = HttpCalls.getGETResponseString(ThemeManager.getMobileThemeURL());
			
			//process respond string to MobileThemeData
			Gson gson = new Gson();
			data = gson.fromJson(temp, MobileThemeData.class);
			
			pref.setMobileThemeData(theme, data);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mInterface.onGetMobileThemeThreadReturned(data);
	}
	
	public interface GetMobileThemeThreadInterface {
		public void onGetMobileThemeThreadReturned (MobileThemeData data);
	}
}
