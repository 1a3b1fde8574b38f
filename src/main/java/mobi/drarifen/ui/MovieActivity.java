/*
 * Hosts one PlayerFragment in the window's content view and picks it from the launch intent. start
 * runs only on first creation; after recreation the fragment manager restores the existing
 * fragment. Subclasses override start and reuse show. Key events go to the fragment before normal
 * dispatch.
 */
package mobi.drarifen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ui.PlayerControlView;

import mobi.drarifen.model.Movie;
import mobi.drarifen.ui.fragments.PlayerFragment;

/** Plays the movie extra, else the intent's link; the action bar shows with the controls. */
public class MovieActivity extends FragmentActivity implements PlayerControlView.c {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored state means a fragment already exists, and starting again would replace it.
        if (savedInstanceState == null) {
            start(getIntent());
        }
    }

    protected void start(Intent intent) {
        Movie movie = intent.getParcelableExtra("mobi.drarifen.movie");
        // With a movie extra, that movie and its link id are played; otherwise the intent's data
        // string goes to newTvInstance.
        show(movie != null ? PlayerFragment.newInstance(movie, movie.getMobiLinkId())
                : PlayerFragment.newTvInstance(intent.getDataString()));
    }

    protected void show(PlayerFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PlayerFragment fragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Keys the fragment doesn't consume, or any key when no fragment is present, fall through
        // to normal dispatch.
        return (fragment != null && fragment.dispatchKey(event)) || super.dispatchKeyEvent(event);
    }

    @Override
    public void a(int visibility) {
        // Any visibility other than VISIBLE, such as GONE or INVISIBLE, hides the action bar.
        if (visibility == View.VISIBLE) {
            getActionBar().show();
        } else {
            getActionBar().hide();
        }
    }
}
