package mods.pocket.edition;

import android.app.Application;

/**
 * The application: creates the AppOpenManager, which registers itself for the activity and
 * process lifecycles.
 */
public final class MyApp extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per process, so the manager's lifecycle registration covers every activity.
        this.appOpenManager = new AppOpenManager(this);
    }
}
