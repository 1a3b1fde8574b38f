// Stand-in for the player library's DataSource, under its obfuscated name.
package com.google.android.exoplayer2.e1;

public interface h_2 {
    /** The factory of data sources that media sources are built with. */
    interface a {
    }
}
