// Stand-in for the player library's AdsMediaSource: the content source
// wrapped with the ads of its loader.
package com.google.android.exoplayer2.source.h0;

import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.source.x;

public class h_2 extends x {
    public final f adsLoader;

    public h_2(x content, d adMediaSourceFactory, f adsLoader, ViewGroup adViewProvider) {
        super(content.uri);
        this.adsLoader = adsLoader;
    }

    public interface d {
        int[] a();

        x createMediaSource(Uri uri);
    }
}
