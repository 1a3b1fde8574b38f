// Stand-in for the player library's DefaultHttpDataSourceFactory, under its obfuscated name.
package com.google.android.exoplayer2.e1;

public class o implements r.b {
    public final String userAgent;

    public o(String userAgent) {
        this.userAgent = userAgent;
    }
}
