// Stand-in for the player library's ExoPlaybackException.
package com.google.android.exoplayer2;

import java.io.IOException;

public class w extends Exception {
    /** The type: 0 source, 1 renderer, 2 unexpected, 3 remote, 4 out of memory. */
    public final int a;

    public w(int type, Throwable cause) {
        super(cause);
        a = type;
    }

    public IOException c() {
        return (IOException) getCause();
    }

    public Exception b() {
        return (Exception) getCause();
    }

    public RuntimeException d() {
        return (RuntimeException) getCause();
    }

    public OutOfMemoryError a() {
        return (OutOfMemoryError) getCause();
    }
}
