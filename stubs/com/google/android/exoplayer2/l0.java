// Stand-in for the player library's PlaybackPreparer.
package com.google.android.exoplayer2;

public interface l0 {
    /** Prepares the playback again, as after an error. */
    void b();
}
