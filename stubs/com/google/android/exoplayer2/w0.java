// Stand-in for the player library's Timeline.
package com.google.android.exoplayer2;

public class w0 {
}
