// Stand-in for the player library's PlayerView: it draws no video; it hosts the layout's controls,
// hands them keys, keeps the resize mode and tells whether the video's aspect ratio differs.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.l0;
import com.google.android.exoplayer2.v0;

public class PlayerView extends FrameLayout {
    private PlayerControlView controller;
    private AspectRatioFrameLayout.b aspectRatioListener;
    private int resizeMode;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        controller = (PlayerControlView) getChildAt(0);
    }

    public void setPlayer(v0 player) {
        // A null player throws here, whereas ExoPlayer accepts null to detach the view.
        controller.player = player;
        player.view = this;
    }

    public v0 getPlayer() {
        return controller.player;
    }

    public void setPlaybackPreparer(l0 playbackPreparer) {
        controller.playbackPreparer = playbackPreparer;
    }

    public void setControllerVisibilityListener(PlayerControlView.c listener) {
        controller.visibilityListener = listener;
    }

    public void setAspectRatioListener(AspectRatioFrameLayout.b listener) {
        aspectRatioListener = listener;
    }

    /**
     * The value is ignored here; ExoPlayer keeps it to choose when to show the buffering spinner.
     */
    public void setShowBuffering(int showBuffering) {
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public View[] getAdOverlayViews() {
        return new View[]{controller};
    }

    public void c() {
    }

    public void b() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        controller.show();
        return controller.dispatchMediaKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    public void onVideoAspectRatio(float videoAspectRatio) {
        float viewAspectRatio = (float) getWidth() / getHeight();
        aspectRatioListener.a(viewAspectRatio, videoAspectRatio, Math.abs(videoAspectRatio / viewAspectRatio - 1) > 0.01f);
    }
}
