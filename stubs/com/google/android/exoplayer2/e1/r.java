// Stand-in for the player library's HttpDataSource.
package com.google.android.exoplayer2.e1;

public interface r {
    interface b extends h_2.a {
    }
}
