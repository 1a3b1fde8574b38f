/*
 * Opens the tapped ad's click-through link. On a TAPPED ad event it reads the URL from the ad by
 * reflection and starts an ACTION_VIEW activity from the owning PlayerFragment.
 */
package mobi.drarifen.ui.fragments;

import android.content.Intent;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.lang.reflect.Method;

class ClickThruListener implements AdEvent.AdEventListener {

    final PlayerFragment fragment;

    ClickThruListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    public void onAdEvent(AdEvent event) {
        if (event.getType() == AdEvent.AdEventType.TAPPED) {
            Ad ad = event.getAd();
            try {
                // Any failure, such as a null ad or an ad class without getClickThruUrl, is only
                // logged, so the tap then does nothing.
                Method method = ad.getClass().getDeclaredMethod("getClickThruUrl");
                String clickUrl = (String)method.invoke(ad);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                fragment.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
