/*
 * Dagger component that builds one object graph from the Context passed to its factory and from
 * ImageLoaderModule's providers. It fills the @Inject fields of the search and player fragments
 * and of the TV series activity.
 */
package mobi.drarifen;

import android.content.Context;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

import mobi.drarifen.ui.TvSeriesActivity;
import mobi.drarifen.ui.fragments.PlayerFragment;
import mobi.drarifen.ui.fragments.SearchFragment;

@Singleton
@Component(modules = ImageLoaderModule.class)
public interface AppComponent {

    void inject(SearchFragment fragment);

    void inject(PlayerFragment fragment);

    void inject(TvSeriesActivity activity);

    @Component.Factory
    interface Factory {
        AppComponent create(@BindsInstance Context context);
    }
}
