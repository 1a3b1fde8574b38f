// Stand-in for the player library's AspectRatioFrameLayout: its listener alone is called.
package com.google.android.exoplayer2.ui;

public final class AspectRatioFrameLayout {
    public interface b {
        void a(float targetAspectRatio, float naturalAspectRatio, boolean aspectRatioMismatch);
    }
}
