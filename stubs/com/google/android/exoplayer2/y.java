// Stand-in for the player library's ExoPlayerFactory (obfuscated name).
package com.google.android.exoplayer2;

import android.content.Context;

public final class y {
    public static v0 b(Context context) {
        return new v0();
    }
}
