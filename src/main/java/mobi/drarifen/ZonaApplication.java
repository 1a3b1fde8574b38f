/*
 * Creates the Dagger component once per process in onCreate, passing itself as the Context;
 * screens reach it through getAppComponent.
 */
package mobi.drarifen;

import android.app.Application;

public class ZonaApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.factory().create(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
