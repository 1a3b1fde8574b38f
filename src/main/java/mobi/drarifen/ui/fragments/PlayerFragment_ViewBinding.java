/*
 * Binds views for PlayerFragment. The constructor fills the fragment's five view fields from the
 * inflated layout, and unbind clears them along with the stored target.
 */
package mobi.drarifen.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import mobi.drarifen.R;
import mobi.drarifen.ui.controls.AspectButton;

public class PlayerFragment_ViewBinding implements Unbinder {
  private PlayerFragment target;

  @UiThread
  public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here rather than
    // leaving a null field.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.exoAspect = Utils.findRequiredViewAsType(source, R.id.exo_aspect, "field 'exoAspect'", AspectButton.class);
    target.exoNext = Utils.findRequiredViewAsType(source, R.id.exo_next_mod, "field 'exoNext'", ImageButton.class);
    target.exoPrev = Utils.findRequiredViewAsType(source, R.id.exo_prev_mod, "field 'exoPrev'", ImageButton.class);
    target.exoTitle = Utils.findRequiredViewAsType(source, R.id.exo_title, "field 'exoTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PlayerFragment target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.exoAspect = null;
    target.exoNext = null;
    target.exoPrev = null;
    target.exoTitle = null;
  }
}
