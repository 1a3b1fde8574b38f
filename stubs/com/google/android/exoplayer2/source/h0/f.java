// Stand-in for the player library's AdsLoader.
package com.google.android.exoplayer2.source.h0;

import com.google.android.exoplayer2.m0;

public interface f {
    void a(m0 player);

    void d();
}
