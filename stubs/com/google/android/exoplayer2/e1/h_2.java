// Stand-in for the player library's DataSource.
package com.google.android.exoplayer2.e1;

public interface h_2 {
    interface a {
    }
}
