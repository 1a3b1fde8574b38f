// Stand-in for the player library's AdsLoader, under its obfuscated name.
package com.google.android.exoplayer2.source.h0;

import com.google.android.exoplayer2.m0;

public interface f {
    /** Attaches the player that plays the ads, or detaches it with null. */
    void a(m0 player);

    /** Releases the loader. */
    void d();
}
