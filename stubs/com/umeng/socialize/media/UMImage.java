/*
 * Stand-in for Umeng Share's UMImage (Umeng Share is not served): an image given by its URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
