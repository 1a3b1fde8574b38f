// Stand-in for the player library's TrackSelectionArray.
package com.google.android.exoplayer2.trackselection;

public class j_2 {
}
