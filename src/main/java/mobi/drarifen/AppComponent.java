package mobi.drarifen;

import android.content.Context;

import dagger.BindsInstance;
import dagger.Component;
import dagger.Module;
import dagger.Provides;

import i.e.a.t;

import javax.inject.Singleton;

import mobi.drarifen.ui.TvSeriesActivity;
import mobi.drarifen.ui.fragments.PlayerFragment;
import mobi.drarifen.ui.fragments.SearchFragment;

@Singleton
@Component(modules = AppComponent.ImageModule.class)
public interface AppComponent {

    void inject(SearchFragment fragment);

    void inject(PlayerFragment fragment);

    void inject(TvSeriesActivity activity);

    @Component.Factory
    interface Factory {
        AppComponent create(@BindsInstance Context context);
    }

    @Module
    class ImageModule {
        @Provides
        @Singleton
        static t imageLoader(Context context) {
            return new t(context);
        }
    }
}
