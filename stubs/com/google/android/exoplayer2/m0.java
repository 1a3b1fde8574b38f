// Stand-in for the player library's Player and EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.j_2;

public interface m0 {
    interface b {
        void a(k0 playbackParameters);

        void e();

        void a(boolean isLoading);

        void b(int reason);

        void b(boolean shuffleModeEnabled);

        void c(int repeatMode);

        void a(boolean playWhenReady, int playbackState);

        void a(w error);

        void a(w0 timeline, Object manifest, int reason);

        void a(TrackGroupArray trackGroups, j_2 trackSelections);
    }
}
