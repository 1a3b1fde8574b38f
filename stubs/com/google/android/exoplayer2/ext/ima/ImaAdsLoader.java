// Stand-in for the player library's IMA ads loader: it loads no ads. It keeps the ad tag, the event
// listener and the player it is attached to; tap() stands for the user tapping an ad.
package com.google.android.exoplayer2.ext.ima;

import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.m0;
import com.google.android.exoplayer2.source.h0.f;

public class ImaAdsLoader implements f {
    public final Uri adTagUri;
    private final AdEvent.AdEventListener listener;
    public m0 player;
    public boolean released;

    public ImaAdsLoader(Uri adTagUri, AdEvent.AdEventListener listener) {
        this.adTagUri = adTagUri;
        this.listener = listener;
    }

    public void a(m0 player) {
        this.player = player;
    }

    public void d() {
        released = true;
    }

    public void tap(String clickThruUrl) {
        listener.onAdEvent(new TappedAd(clickThruUrl));
    }

    public static class TappedAd implements Ad, AdEvent {
        private final String clickThruUrl;

        TappedAd(String clickThruUrl) {
            this.clickThruUrl = clickThruUrl;
        }

        public String getClickThruUrl() {
            return clickThruUrl;
        }

        public AdEventType getType() {
            return AdEventType.TAPPED;
        }

        public Ad getAd() {
            return this;
        }
    }
}
