// Stand-in for the player library's Timeline, under its obfuscated name.
package com.google.android.exoplayer2;

public class w0 {
}
