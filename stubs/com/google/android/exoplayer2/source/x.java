// Stand-in for the player library's MediaSource: it keeps its URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public class x {
    public final Uri uri;

    public x(Uri uri) {
        this.uri = uri;
    }
}
