package mobi.drarifen;

import android.app.Application;

import i.e.a.t;

public class ZonaApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.factory().create(this, new t(this));
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
