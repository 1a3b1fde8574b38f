// Stand-in for the IMA SDK's AdEvent: called members only.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    enum AdEventType {
        TAPPED
    }
}
