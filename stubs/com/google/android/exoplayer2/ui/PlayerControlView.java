// Stand-in for the player library's PlayerControlView: a row of the layout's controls that shows
// on a key, plays and pauses on media keys, and after an error prepares again on play.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.l0;
import com.google.android.exoplayer2.v0;

public class PlayerControlView extends LinearLayout {
    public interface c {
        void a(int visibility);
    }

    c visibilityListener;
    l0 playbackPreparer;
    v0 player;

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setControlsVisibility(View.VISIBLE);
    }

    public void hide() {
        setControlsVisibility(View.GONE);
    }

    private void setControlsVisibility(int visibility) {
        setVisibility(visibility);
        if (visibilityListener != null) {
            visibilityListener.a(visibility);
        }
    }

    boolean dispatchMediaKeyEvent(KeyEvent event) {
        if (player == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (player.state == 1 && playbackPreparer != null) {
                    playbackPreparer.b();
                }
                player.a(true);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.a(false);
                return true;
            default:
                return false;
        }
    }
}
