/*
 * Each module keeps the module it wraps in base, forming a chain.
 */
package unnamed;

/** The app's module of the SDK config, put in front of the module the config had. */
public class ConfigModule {
    final ConfigModule base;

    public ConfigModule(ConfigModule base) {
        this.base = base;
    }
}
