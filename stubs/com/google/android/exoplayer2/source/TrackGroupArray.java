// Stand-in for the player library's TrackGroupArray.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
