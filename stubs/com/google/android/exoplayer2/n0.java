// Stand-in for the player library's EventListener defaults: they do nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.j_2;

public final class n0 {
    public static void a(m0.b listener) {
    }

    public static void a(m0.b listener, k0 playbackParameters) {
    }

    public static void a(m0.b listener, boolean isLoading) {
    }

    public static void a(m0.b listener, int repeatMode) {
    }

    public static void b(m0.b listener, int reason) {
    }

    public static void b(m0.b listener, boolean shuffleModeEnabled) {
    }

    public static void a(m0.b listener, TrackGroupArray trackGroups, j_2 trackSelections) {
    }
}
