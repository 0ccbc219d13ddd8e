/*
 * Holds one social link's name, URL and icon.
 */
package com.quaberio.data;

public class SocialMedia {
    public String name;
    public String url;
    public String icon;

    /**
     * Gives a link without a scheme, such as "social.example/page", an "http://" prefix so that it
     * opens as a web address.
     */
    public void fix() {
        if (url != null && url.length() > 0 && !url.contains("://")) {
            url = "http://" + url;
        }
    }
}
