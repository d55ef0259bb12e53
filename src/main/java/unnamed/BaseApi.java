/*
 * Subclasses supply the base URL. Paths are joined onto it, and new requests come from
 * RequestTask's builder with the stored context.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** A backend API: its base URL, the URLs of its paths and new requests to them. */
public abstract class BaseApi {
    protected final Context context;

    public BaseApi(Context context) {
        this.context = context;
    }

    public abstract String getBaseUrl();

    protected String buildUrl(String path) {
        // This is a plain join: no slash is added or removed. A base ending in "/api" with the
        // path "/categories" gives "/api/categories" after the base.
        return getBaseUrl() + path;
    }

    protected RequestBuilderBase.Builder<RequestTask, JSONObject> newRequest() {
        return RequestTask.newBuilder(context);
    }
}
