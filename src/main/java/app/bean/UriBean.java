/*
 * Wraps one Android Uri, fixed at construction, as a list item value.
 */
package app.bean;

import android.net.Uri;

public class UriBean {
    private Uri uri;



    public UriBean(Uri uri) {
        this.uri = uri;

    }

    public Uri getUri() {
        return uri;
    }

}
