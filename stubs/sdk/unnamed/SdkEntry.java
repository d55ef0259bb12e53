// Stand-in for the ad SDK's entry point (proprietary SDK, served by no registry): it loads nothing and
// keeps the application, config and channel it is given.
package unnamed;

import android.app.Application;

public final class SdkEntry {
    private static Application application;
    private static AppConfig config;
    private static String channel;

    public static void setChannel(String value) {
        channel = value;
    }

    public static void init(Application app, AppConfig appConfig) {
        application = app;
        config = appConfig;
    }

    public static void preInit(Application app, AppConfig appConfig) {
        init(app, appConfig);
    }

    public static Application getApplication() {
        return application;
    }

    public static AppConfig getConfig() {
        return config;
    }
}
