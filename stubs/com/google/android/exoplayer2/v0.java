// Stand-in for the player library's SimpleExoPlayer. It plays nothing:
// it keeps the source, position and state, tells its listeners of the timeline and the ready state
// after prepare, and offers plain controls that a run drives.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.x;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class v0 implements m0 {
    private final List<m0.b> listeners = new ArrayList<>();
    public x source;
    public int prepareCount;
    public boolean playWhenReady;
    /** 1 idle, 3 ready, 4 ended (setState(4) ends the playback). */
    public int state = 1;
    public PlayerView view;
    private long position;
    private long duration;

    public void a(m0.b listener) {
        listeners.add(listener);
    }

    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void a(long position) {
        this.position = position;
    }

    public void a(x source, boolean resetPosition, boolean resetState) {
        this.source = source;
        prepareCount++;
        position = resetPosition ? 0 : position;
        tell(listener -> listener.a(new w0(), null, 0));
        setState(3);
    }

    /** Prepares the last source again. */
    public void B() {
        a(source, false, false);
    }

    public long getDuration() {
        return duration;
    }

    public long a() {
        return duration;
    }

    public long f() {
        return position;
    }

    public long z() {
        return position;
    }

    public void b() {
        listeners.clear();
    }

    private void tell(Consumer<m0.b> event) {
        new ArrayList<>(listeners).forEach(event);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Controls: plays on to the position, which changes the timeline. */
    public void setPosition(long position) {
        this.position = position;
        tell(listener -> listener.a(new w0(), null, 2));
    }

    public void setState(int state) {
        this.state = state;
        tell(listener -> listener.a(playWhenReady, state));
    }

    public void fail(w error) {
        state = 1;
        tell(listener -> listener.a(error));
    }

    public void setVideoAspectRatio(float aspectRatio) {
        view.onVideoAspectRatio(aspectRatio);
    }
}
