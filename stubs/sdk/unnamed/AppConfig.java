// Stand-in for the ad SDK's start-up config (proprietary SDK, served by no registry): the builder keeps
// every value it is given; the SDK's callers read the target activity and the module.
package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppConfig {
    public interface DeviceIdProvider {
        String getDeviceId();
    }

    final Map<String, Object> values = new HashMap<>();
    private ConfigModule module;

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public Class<? extends Activity> getTargetActivity() {
        return (Class<? extends Activity>) values.get("mainActivity");
    }

    public ConfigModule getModule() {
        return module;
    }

    public void setModule(ConfigModule value) {
        module = value;
    }

    public static final class Builder {
        private final AppConfig config = new AppConfig();

        private Builder put(String key, Object value) {
            config.values.put(key, value);
            return this;
        }

        public Builder debug(boolean v) { return put("debug", v); }
        public Builder netMode(int v) { return put("netMode", v); }
        public Builder appId(String v) { return put("appId", v); }
        public Builder productId(String v) { return put("productId", v); }
        public Builder appKey(String v) { return put("appKey", v); }
        public Builder appSecret(String v) { return put("appSecret", v); }
        public Builder pushKey(String v) { return put("pushKey", v); }
        public Builder productCode(String v) { return put("productCode", v); }
        public Builder channel(String v) { return put("channel", v); }
        public Builder appCode(String v) { return put("appCode", v); }
        public Builder versionCode(int v) { return put("versionCode", v); }
        public Builder appName(String v) { return put("appName", v); }
        public Builder versionName(String v) { return put("versionName", v); }
        public Builder agreementKey(String v) { return put("agreementKey", v); }
        public Builder extraKey(String v) { return put("extraKey", v); }
        public Builder deviceIdProvider(DeviceIdProvider v) { return put("deviceIdProvider", v); }
        public Builder mainActivity(Class<? extends Activity> v) { return put("mainActivity", v); }
        public Builder autoInit(boolean v) { return put("autoInit", v); }
        public Builder logEnabled(boolean v) { return put("logEnabled", v); }
        public Builder flavor(String v) { return put("flavor", v); }
        public Builder storeMode(int v) { return put("storeMode", v); }
        public Builder primaryKeys(List<String> v) { return put("primaryKeys", v); }
        public Builder secondaryKeys(List<String> v) { return put("secondaryKeys", v); }
        public Builder privacyMode(boolean v) { return put("privacyMode", v); }
        public Builder businessId(Integer v) { return put("businessId", v); }
        public Builder testKey(String v) { return put("testKey", v); }
        public Builder testSecret(String v) { return put("testSecret", v); }

        public AppConfig build() {
            return config;
        }
    }
}
