// Stand-in for Banner 1.x (com.youth.banner), not served: loads one banner image (path as given to setImages) into
// its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
