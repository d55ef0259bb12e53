package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.telravik.tool.network.response.IResponse;
import com.cf.balalaper.widget.PaperWidgetService;
import com.qq.e.R;

import java.util.Arrays;

public class PaperApplicationDelegate extends BaseAppDelegate {
    private void onLoggedOut(Context context) {
    }

    @Override
    public void onPushTokenReceived(String token) {
    }

    @Override
    public void onAppCreate(Application application, boolean mainProcess) {
        super.onAppCreate(application, mainProcess);
        AnalyticsTracker.track(ResourceKeys.get(mainProcess ? "" : ""), ResourceKeys.get(""));
        if (FeatureFlags.isDebug()) {
            SdkEntry.setChannel(ChannelUtils.getChannel(application));
        }
        AppConfig config = buildAppConfig(application);
        config.setModule(new ConfigModule(config.getModule()));
        if (mainProcess) {
            SdkEntry.init(application, config);
        } else {
            SdkEntry.preInit(application, config);
        }
        DebugConfig.init(ContextProvider.getInstance());
    }

    @Override
    public void onAppStart(Application application) {
        if (AppVersionUtils.isAuditMode()) {
            return;
        }
        super.onAppStart(application);
    }

    @Override
    public void onAppExit(Application application) {
    }

    @Override
    public void onLoginResult(@Nullable Context context, boolean hasError, @Nullable String message, boolean success, @Nullable IResponse<Object> response) {
        super.onLoginResult(context, hasError, message, success, response);
        if (!hasError && !success && !PrivacyUtils.isAccepted()) {
            SessionManager.getInstance().reset();
            onLoggedOut(context);
        }
        if (!hasError && success) {
            WidgetManager.INSTANCE.refresh();
            Intent intent = new Intent(Utils.getApp(), PaperWidgetService.class);
            intent.setAction(ResourceKeys.get(""));
            Utils.getApp().startService(intent);
        }
    }

    @Override
    public AppConfig buildAppConfig(Application application) {
        return AppConfig.builder().debug(FeatureFlags.isDebug()).netMode(FeatureFlags.isProduction() ? 0 : 1).appId("").productId(ResourceKeys.get("")).appKey("").appSecret("").pushKey("").productCode(ResourceKeys.get("")).channel(MarketUtils.getChannel(application)).appCode(ResourceKeys.get("")).versionCode(100).appName(application.getResources().getString(R.string.app_name)).versionName(AppVersionUtils.getVersionName()).agreementKey(ResourceKeys.get("")).extraKey("").deviceIdProvider(() -> DeviceInfo.getDeviceId(application)).mainActivity(PaperSettingsActivity.class).autoInit(true).logEnabled(FeatureFlags.isDebug()).flavor(ResourceKeys.get("")).storeMode(ResourceKeys.get("").equals(MarketUtils.getChannel(application)) || ResourceKeys.get("").equals(MarketUtils.getChannel(application)) ? 1 : 0).primaryKeys(Arrays.asList(ResourceKeys.get(""), ResourceKeys.get(""))).secondaryKeys(Arrays.asList(ResourceKeys.get(""))).privacyMode(true).businessId(Integer.valueOf(ResourceKeys.get(""))).testKey(!ResourceKeys.get("").equals(ResourceKeys.get("")) && PrivacyUtils.isAllowed() ? ResourceKeys.get("") : "").testSecret(!ResourceKeys.get("").equals(ResourceKeys.get("")) && PrivacyUtils.isAllowed() ? ResourceKeys.get("") : "").build();
    }
}
