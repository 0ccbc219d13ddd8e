/*
 * Persists app settings and cached content lists in one private SharedPreferences file, keyed by a
 * fixed prefix joined with a caller-given index. Each setter stores a boolean or int directly, or
 * turns its value into JSON with Gson, then writes it through the shared editor and commits at
 * once. Each getter reads the same key back and parses it, falling back to a default, an empty
 * list or null when the key is absent. A getter and setter meet only when they use the same prefix
 * and index.
 */
package com.quaberio.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MySharedPref {
    /**
     * Keys for single values; the band key gets a band number appended, so band 3 is stored under
     * band_index3.
     */
    private static final String PRIVACY_POLICY = "privacyPolicy";
    private static final String MOBILE_THEME = "mobileTheme";
    private static final String EQUALIZER_BAND_INDEX = "band_index";

    /**
     * Prefixes for cached lists; the index is appended with no separator, so chart data for index
     * 2 is stored under chart2.
     */
    private static final String BANNER = "banner";
    private static final String SOCIAL = "social";
    private static final String CHART = "chart";
    private static final String CREW = "crew";
    private static final String CREW_DETAIL = "crew_detail";
    private static final String GALLERY = "gallery";

    private static final String EVENTS = "events";
    private static final String NEWS = "news";
    private static final String VIDEO = "video";
    private static final String NETCAST = "netcast";
    private static final String PROGRAM = "program";

    private final String TAG = "MySharedPref";

    /**
     * One editor is made in the constructor and reused by every setter; each setter puts one key
     * and commits it, so no pending edits carry over between calls.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    public MySharedPref(Context pContext) {
        // A non-null context is required for the instance to be usable, because on null the
        // constructor returns before either field is set.
        if (pContext == null)
            return;
        // All data goes to the private preferences file named EBS, so separate instances read and
        // write the same keys.
        mSharedPreferences = pContext.getSharedPreferences("EBS", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public boolean isHasAgreePrivacyPolicy() {
        // Reads false until setHasAgreePrivacyPolicy has stored a value.
        return mSharedPreferences.getBoolean(PRIVACY_POLICY, false);
    }

    public void setHasAgreePrivacyPolicy(boolean pHasAgree) {
        mEditor.putBoolean(PRIVACY_POLICY, pHasAgree);
        // commit writes synchronously before returning, so the value is persisted once this method
        // ends.
        mEditor.commit();
    }

    public short getBandLevel(short pIndex) {
        // Levels are stored as int and cast back to short; a band that was never set reads as 0.
        return (short)mSharedPreferences.getInt(EQUALIZER_BAND_INDEX + pIndex, 0);
    }

    public void setBandLevel(short pIndex, short pLevel) {
        // The short level widens to int for storage, so every short value comes back unchanged.
        mEditor.putInt(EQUALIZER_BAND_INDEX + pIndex, pLevel);
        mEditor.commit();
    }

    public ArrayList<ChartData> getChartData(int pIndex) {
        ArrayList<ChartData> result;
        Gson gs;
        String data = mSharedPreferences.getString(CHART + pIndex, "");
        // The empty-string default marks a missing key, which yields a new empty list rather than
        // null.
        if (data.length() > 0) {
            gs = new Gson();
            // The TypeToken keeps the element type so Gson builds ChartData objects, and Gson
            // fills a List type with an ArrayList, which the assignment relies on.
            result = gs.fromJson(data, new TypeToken<List<ChartData>>() {}.getType());
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setChartData(int pIndex, ArrayList<ChartData> pData) {
        Gson gs = new Gson();
        // A null list serialises to the text null, which the getter reads back as null rather than
        // an empty list.
        mEditor.putString(CHART + pIndex, gs.toJson(pData));
        mEditor.commit();
    }

    public CrewDetailData getCrewDetailData(int pIndex, int detailIndex) {
        // Stays null when no entry has been stored for this index pair.
        CrewDetailData result = null;
        // Both indices are joined with a hyphen, for example crew_detail4-1 for index 4 and detail
        // 1, so details of different crew indices get separate keys.
        String data = mSharedPreferences.getString(CREW_DETAIL + pIndex +"-"+ detailIndex, "");
        if (data.length() > 0) {
            Gson gs = new Gson();
            result = gs.fromJson(data, CrewDetailData.class);
        }
        return result;
    }

    /**
     * The first argument is the part before the hyphen and detailIndex the part after it. This
     * matches getCrewDetailData(pIndex, detailIndex).
     */
    public void setCrewDetailData(int pIndex, CrewDetailData pData, int detailIndex) {
        Gson gs = new Gson();
        mEditor.putString(CREW_DETAIL + pIndex +"-"+ detailIndex, gs.toJson(pData));
        mEditor.commit();
    }

    public ArrayList<CrewData> getCrewData(int pIndex) {
        ArrayList<CrewData> result;
        Gson gs;
        String data = mSharedPreferences.getString(CREW + pIndex, "");
        if (data.length() > 0) {
            gs = new Gson();
            ArrayList<CrewData> list = gs.fromJson(data, new TypeToken<List<CrewData>>() {}.getType());
            result = new ArrayList<>();
            // Only entries with a non-empty image URL are kept; three stored entries where one has
            // an empty URL come back as two. The stored JSON keeps all of them, so this filter
            // runs on every read.
            for (CrewData item : list) {
                if (item != null &&
                        item.getImageUrl() != null &&
                        item.getImageUrl().length() > 0)
                    result.add(item);
            }
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setCrewData(int pIndex, ArrayList<CrewData> pData) {
        Gson gs = new Gson();
        // The whole list is stored, including entries the getter drops on reading.
        mEditor.putString(CREW + pIndex, gs.toJson(pData));
        mEditor.commit();
    }

    public ArrayList<NewsEventData> getEventData(int pIndex) {
        ArrayList<NewsEventData> result;
        Gson gs;
        // Events and news share the NewsEventData type but are cached under separate prefixes, so
        // the same index holds different lists in each.
        String data = mSharedPreferences.getString(EVENTS + pIndex, "");
        if (data.length() > 0) {
            gs = new Gson();
            result = gs.fromJson(data, new TypeToken<List<NewsEventData>>() {}.getType());
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setEventData(int pIndex, ArrayList<NewsEventData> pData) {
        Gson gs = new Gson();
        mEditor.putString(EVENTS + pIndex, gs.toJson(pData));
        mEditor.commit();
    }

    public ArrayList<NewsEventData> getNewsData(int pIndex) {
        ArrayList<NewsEventData> result;
        Gson gs;
        String data = mSharedPreferences.getString(NEWS + pIndex, "");
        if (data.length() > 0) {
            gs = new Gson();
            result = gs.fromJson(data, new TypeToken<List<NewsEventData>>() {}.getType());
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setNewsData(int pIndex, ArrayList<NewsEventData> pData) {
        Gson gs = new Gson();
        mEditor.putString(NEWS + pIndex, gs.toJson(pData));
        mEditor.commit();
    }

    public ArrayList<PhotoData> getGalleryData(int pIndex) {
        ArrayList<PhotoData> result;
        Gson gs;
        // Gallery content is cached as PhotoData lists under the gallery prefix.
        String data = mSharedPreferences.getString(GALLERY + pIndex, "");
        if (data.length() > 0) {
            gs = new Gson();
            result = gs.fromJson(data, new TypeToken<List<PhotoData>>() {}.getType());
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setGalleryData(int pIndex, ArrayList<PhotoData> pData) {
        Gson gs = new Gson();
        mEditor.putString(GALLERY + pIndex, gs.toJson(pData));
        mEditor.commit();
    }

    public ArrayList<VideoData> getVideoData(int pIndex) {
        ArrayList<VideoData> result;
        Gson gs;
        String data = mSharedPreferences.getString(VIDEO + pIndex, "");
        if (data.length() > 0) {
            gs = new Gson();
            result = gs.fromJson(data, new TypeToken<List<VideoData>>() {}.getType());
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setVideoData(int pIndex, ArrayList<VideoData> pData) {
        Gson gs = new Gson();
        mEditor.putString(VIDEO + pIndex, gs.toJson(pData));
        mEditor.commit();
    }

    public ArrayList<NetcastData> getNetcastData(int pIndex) {
        ArrayList<NetcastData> result;
        Gson gs;
        String data = mSharedPreferences.getString(NETCAST + pIndex, "");
        if (data.length() > 0) {
            gs = new Gson();
            result = gs.fromJson(data, new TypeToken<List<NetcastData>>() {}.getType());
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setNetcastData(int pIndex, ArrayList<NetcastData> pData) {
        Gson gs = new Gson();
        mEditor.putString(NETCAST + pIndex, gs.toJson(pData));
        mEditor.commit();
    }

    public ArrayList<ProgramData> getProgramData(int pIndex) {
        ArrayList<ProgramData> result;
        Gson gs;
        String data = mSharedPreferences.getString(PROGRAM + pIndex, "");
        if (data.length() > 0) {
            gs = new Gson();
            result = gs.fromJson(data, new TypeToken<List<ProgramData>>() {}.getType());
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setProgramData(int pIndex, ArrayList<ProgramData> pData) {
        Gson gs = new Gson();
        mEditor.putString(PROGRAM + pIndex, gs.toJson(pData));
        mEditor.commit();
    }

    public ArrayList<SocialMedia> getSocialMediaData(int pIndex) {
        ArrayList<SocialMedia> result;
        Gson gs;
        String data = mSharedPreferences.getString(SOCIAL + pIndex, "");
        if (data.length() > 0) {
            gs = new Gson();
            result = gs.fromJson(data, new TypeToken<List<SocialMedia>>() {}.getType());
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setSocialMediaData(int pIndex, ArrayList<SocialMedia> pData) {
        Gson gs = new Gson();
        mEditor.putString(SOCIAL + pIndex, gs.toJson(pData));
        mEditor.commit();
    }

    public ArrayList<BannerData> getBannerData(int pIndex) {
        ArrayList<BannerData> result;
        Gson gs;
        String data = mSharedPreferences.getString(BANNER + pIndex, "");
        if (data.length() > 0) {
            // The raw stored JSON is written to the log at error level on each read.
            Log.e(TAG, "getBannerData " + data);
            gs = new Gson();
            ArrayList<BannerData> list = gs.fromJson(data, new TypeToken<List<BannerData>>() {}.getType());
            result = new ArrayList<>();
            // As in getCrewData, banners without an image URL are dropped from the result.
            for (BannerData item : list) {
                if (item != null &&
                        item.getImageUrl() != null &&
                        item.getImageUrl().length() > 0)
                    result.add(item);
            }
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setBannerData(int pIndex, ArrayList<BannerData> pData) {
        Gson gs = new Gson();
        mEditor.putString(BANNER + pIndex, gs.toJson(pData));
        mEditor.commit();
    }

    public MobileThemeData getMobileThemeData(int pIndex) {
        // Stays null when no theme has been stored for this index, unlike the list getters, which
        // return an empty list.
        MobileThemeData result = null;
        String data = mSharedPreferences.getString(MOBILE_THEME + pIndex, "");
        if (data.length() > 0) {
            Gson gs = new Gson();
            result = gs.fromJson(data, MobileThemeData.class);
        }
        return result;
    }

    public void setMobileThemeData(int pIndex, MobileThemeData pData) {
        Gson gs = new Gson();
        // The stored theme is replaced as a whole; nothing from an earlier value is merged in.
        mEditor.putString(MOBILE_THEME + pIndex, gs.toJson(pData));
        mEditor.commit();
    }

}
