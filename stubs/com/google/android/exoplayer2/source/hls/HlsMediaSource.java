// Stand-in for the player library's HlsMediaSource.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.e1.h_2;
import com.google.android.exoplayer2.source.x;

public class HlsMediaSource extends x {
    HlsMediaSource(Uri uri) {
        super(uri);
    }

    public static class Factory {
        /**
         * The factory is ignored here, unlike ExoPlayer.
         */
        public Factory(h_2.a dataSourceFactory) {
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
