// Stand-in for the player library's PlayerControlView: the layout's controls; play prepares again
// after an error.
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
        setVisibility(View.VISIBLE);
        visibilityListener.a(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
        visibilityListener.a(View.GONE);
    }

    boolean dispatchMediaKeyEvent(KeyEvent event) {
        // Only a play key press is handled here; ExoPlayer's control view also handles pause, seek
        // and skip keys.
        if (event.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PLAY || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (player.state == 1) {
            playbackPreparer.b();
        }
        player.a(true);
        return true;
    }
}
