// Stand-in for the player library's AdsMediaSource, under its obfuscated name: the content source
// wrapped with the ads of its loader.
package com.google.android.exoplayer2.source.h0;

import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.source.x;

public class h_2 extends x {
    public final x content;
    public final f adsLoader;

    public h_2(x content, d adMediaSourceFactory, f adsLoader, ViewGroup adViewProvider) {
        super(content.uri);
        this.content = content;
        this.adsLoader = adsLoader;
    }

    /** Builds the sources of the ads' media. */
    public interface d {
        int[] a();

        x createMediaSource(Uri uri);
    }
}
