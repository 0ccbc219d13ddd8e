/*
 * Lenient getters over org.json objects. Each tries the typed lookup and, if the key is missing,
 * the value cannot be converted or jsonObj is null, returns a fallback instead of throwing.
 * Scalars fall back to "", 0 or false, arrays to a new empty JSONArray and objects to null, so
 * only getJSONObject's result needs a null check.
 */
package net.valbevio.streamscraper.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtils
{
	public static String getString(JSONObject jsonObj, String key)
	{
		try {
			return jsonObj.getString(key);
		} catch (Exception e) {
			return "";
		}
	}
	public static int getInt(JSONObject jsonObj, String key)
	{
		try {
			return jsonObj.getInt(key);
		} catch (Exception e) {
			return 0;
		}
	}
	public static double getDouble(JSONObject jsonObj, String key)
	{
		try {
			return jsonObj.getDouble(key);
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean getBoolean(JSONObject jsonObj, String key)
	{
		try {
			return jsonObj.getBoolean(key);
		} catch (Exception e) {
			return false;
		}
	}

	public static long getLong(JSONObject jsonObj, String key)
	{
		try {
			return jsonObj.getLong(key);
		} catch (Exception e) {
			return 0;
		}
	}

	public static JSONArray getJSONArray(JSONObject jsonObj, String key)
	{
		try {
			return  jsonObj.getJSONArray(key);
		} catch (Exception e) {
			return new JSONArray();
		}
	}
	
	public static JSONObject getJSONObject(JSONObject jsonObj, String key)
	{
		try {
			return  jsonObj.getJSONObject(key);
		} catch (Exception e) {
			return null;
		}
	}
}
