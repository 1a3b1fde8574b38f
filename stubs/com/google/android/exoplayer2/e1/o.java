// Stand-in for the player library's DefaultHttpDataSourceFactory.
package com.google.android.exoplayer2.e1;

public class o implements r.b {
    public o(String userAgent) {
    }
}
