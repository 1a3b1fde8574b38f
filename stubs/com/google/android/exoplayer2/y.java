// Stand-in for the player library's ExoPlayerFactory.
package com.google.android.exoplayer2;

import android.content.Context;

public final class y {
    public static v0 b(Context context) {
        return new v0();
    }
}
