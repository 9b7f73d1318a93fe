// Stand-in for the PickImage library (com.vansuita.pickimage, not served by the registry): what
// PickImageDialog hands back, the picked image or the error. Own code, written from its callers.
package com.vansuita.pickimage.bean;

import android.graphics.Bitmap;
import android.net.Uri;

public class PickResult {
    private final Uri uri;
    private final Bitmap bitmap;
    private final Exception error;

    public PickResult(Uri uri, Bitmap bitmap, Exception error) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.error = error;
    }

    public Uri getUri() {
        return uri;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Exception getError() {
        return error;
    }
}
