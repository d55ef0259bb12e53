package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSettings {
    private final PreferenceStore preferenceStore = new PreferenceStore(SdkEntry.getApplication(), ResourceKeys.get(""));

    public JSONObject loadJson() {
        String json = preferenceStore.getString(ResourceKeys.get(""));
        JSONObject jsonObject = null;
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void saveJson(JSONObject jsonObject) {
        preferenceStore.putString(ResourceKeys.get(""), jsonObject.toString());
    }
}
