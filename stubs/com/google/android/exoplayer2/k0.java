// Stand-in for the player library's PlaybackParameters.
package com.google.android.exoplayer2;

public class k0 {
}
