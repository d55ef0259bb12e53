/*
 * Reports events either by category, action, label and numeric values, or by name with optional
 * JSON parameters.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventReporter {
  void reportEvent(@NonNull String category, @NonNull String action, String label, long value, long cpmValue, String cpmKey);

  void onEventV3(@NonNull String eventName, @Nullable JSONObject params);
}
