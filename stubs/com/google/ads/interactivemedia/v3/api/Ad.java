// Stand-in for the IMA SDK's Ad.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
}
