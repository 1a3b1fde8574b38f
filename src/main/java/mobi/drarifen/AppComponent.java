package mobi.drarifen;

import android.content.Context;

import dagger.BindsInstance;
import dagger.Component;

import i.e.a.t;

import javax.inject.Singleton;

import mobi.drarifen.ui.TvSeriesActivity;
import mobi.drarifen.ui.fragments.PlayerFragment;
import mobi.drarifen.ui.fragments.SearchFragment;

@Singleton
@Component
public interface AppComponent {

    void inject(SearchFragment fragment);

    void inject(PlayerFragment fragment);

    void inject(TvSeriesActivity activity);

    @Component.Factory
    interface Factory {
        AppComponent create(@BindsInstance Context context, @BindsInstance t imageLoader);
    }
}
