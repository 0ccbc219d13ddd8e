/*
 * Plain record of an id, a width, a title, a URL and a text.
 */
package com.quaberio.data;

public class MobileThemeItemData {
    public int id;
    public int width;
    public String title;
    public String url;
    public String text;
}
