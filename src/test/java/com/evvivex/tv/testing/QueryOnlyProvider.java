package com.evvivex.tv.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/** A provider that tests fill through query() alone, as a system provider the app only reads. */
public abstract class QueryOnlyProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
