/*
 * Holds one menu entry's id, texts and flags; the constructors differ only in whether mIsEnabled
 * is passed in or forced to true.
 */
package com.quaberio.data;

public class MenuData {
	public int mId;
	public String mText;
	public String mSubText;
	public boolean mIsEnabled = true;
	public String mBelowText;
	
	/**
	 * Starts false; neither constructor sets it.
	 */
	public boolean mIsStationOn = false;
	
	public MenuData(int id, String text, String subText, String belowText) {
		mId = id;
		mText = text;
		mSubText = subText;
		mIsEnabled = true;
		mBelowText = belowText;
	}
	public MenuData(int id, String text, String subText, String belowText, boolean isEnabled) {
		mId = id;
		mText = text;
		mSubText = subText;
		mIsEnabled = isEnabled;
		mBelowText = belowText;
	}
	
}
