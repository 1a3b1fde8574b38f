package mobi.drarifen;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/** Builds the image loader when a screen first needs it, not at every launch. */
@Module
class ImageLoaderModule {

    @Provides
    @Singleton
    static Picasso imageLoader(Context context) {
        return new Picasso.Builder(context).build();
    }
}
