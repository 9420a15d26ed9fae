/*
 * Subclasses FileProvider without overrides, so FileProvider supplies all behavior.
 */
package com.evvivex.tv.widget;

import android.support.v4.content.FileProvider;

public class ImageFileProvider extends FileProvider {
}
