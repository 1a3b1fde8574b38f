// Stand-in for the player library's ProgressiveMediaSource.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.e1.h_2;

public class a0 extends x {
    a0(Uri uri) {
        super(uri);
    }

    public static class a {
        /**
         * The factory is ignored, unlike in ExoPlayer.
         */
        public a(h_2.a dataSourceFactory) {
        }

        public a0 createMediaSource(Uri uri) {
            return new a0(uri);
        }
    }
}
