/*
 * Parses the url string as JSON. When its action field equals an expected value from ResourceKeys,
 * it starts the configured target activity in a new task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonActivityLauncher extends UrlHandler {
  @Override
  public boolean handleLaunch(Context context, String url) {
    try {
      JSONObject json = new JSONObject(url);
      String action = json.optString(ResourceKeys.getString(""));
      if (!TextUtils.isEmpty(action) && action.equals(ResourceKeys.getString(""))) {
        if (SdkEntry.getConfig() != null && SdkEntry.getConfig().getTargetActivity() != null) {
          Intent intent = new Intent(context, SdkEntry.getConfig().getTargetActivity());
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        }
        // Returns true whenever the action matches, even if no config or activity exists and
        // nothing starts; JSON that fails to parse gives false.
        return true;
      }
    } catch (Exception e) {
    }
    return false;
  }
}
