// Stand-in for the player library's Player and EventListener: the listener's called members only.
package com.google.android.exoplayer2;

public interface m0 {
    interface b {
        void a(boolean playWhenReady, int playbackState);

        void a(w error);

        void a(w0 timeline, Object manifest, int reason);
    }
}
