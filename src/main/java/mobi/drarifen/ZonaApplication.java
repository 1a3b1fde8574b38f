package mobi.drarifen;

import android.app.Application;

import com.squareup.picasso.Picasso;

public class ZonaApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.factory().create(this, new Picasso.Builder(this).build());
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
