// Stand-in for the player library's Util: called members only.
package com.google.android.exoplayer2.f1;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class i0 {
    public static final int a = Build.VERSION.SDK_INT;

    public static String a(Context context, String name) {
        return name + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    /** The stream type that the URI's path names: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other. */
    public static int a(Uri uri) {
        String path = String.valueOf(uri.getPath()).toLowerCase();
        if (path.endsWith(".mpd")) return 0;
        if (path.endsWith(".ism") || path.endsWith(".ism/manifest")) return 1;
        return path.endsWith(".m3u8") ? 2 : 3;
    }
}
