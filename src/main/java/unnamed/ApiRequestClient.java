package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xiang.yun.encode.AESUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import org.json.JSONObject;

public class ApiRequestClient extends BaseApi {
    private long requestSeed;

    public ApiRequestClient(Context context) {
        super(context);
        requestSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    private long nextNonce() {
        requestSeed += System.nanoTime();
        return requestSeed;
    }

    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(ResourceKeys.get(""));
        try {
            JSONObject body = new JSONObject();
            newRequest().url(url).json(body).listener(listener).errorListener(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportEvent(String str, int i, Double d, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(ResourceKeys.get(""));
        try {
            JSONObject body = new JSONObject();
            JSONObject payload = new JSONObject();
            payload.put(ResourceKeys.get(""), i);
            if (d != null) {
                payload.put(ResourceKeys.get(""), formatDecimal(d.doubleValue()).toString());
            }
            payload.put(ResourceKeys.get(""), str);
            payload.put(ResourceKeys.get(""), nextNonce());
            String encrypt = AESUtils.encrypt(payload.toString());
            body.put(ResourceKeys.get(""), encrypt);
            RequestTask.newBuilder(context).url(url).json(body).listener(listener).errorListener(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getBaseUrl() {
        return ResourceKeys.get("");
    }

    public void submitField(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(ResourceKeys.get(""));
        try {
            JSONObject body = new JSONObject();
            body.put(ResourceKeys.get(""), str);
            RequestTask.newBuilder(context).url(url).json(body).listener(listener).errorListener(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportSignedEvent(String str, int i, Double d, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(ResourceKeys.get(""));
        try {
            JSONObject body = new JSONObject();
            JSONObject payload = new JSONObject();
            payload.put(ResourceKeys.get(""), i);
            if (d != null) {
                payload.put(ResourceKeys.get(""), formatDecimal(d.doubleValue()).toString());
            }
            payload.put(ResourceKeys.get(""), str);
            payload.put(ResourceKeys.get(""), nextNonce());
            String encrypt = AESUtils.encrypt(payload.toString());
            body.put(ResourceKeys.get(""), encrypt);
            RequestTask.newBuilder(context).url(url).json(body).listener(listener).errorListener(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BigDecimal formatDecimal(double value) {
        return new BigDecimal(value).setScale(3, RoundingMode.HALF_UP);
    }

    public void requestByName(String name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(ResourceKeys.get(""));
        try {
            JSONObject body = new JSONObject();
            body.put(ResourceKeys.get(""), name);
            newRequest().url(url).json(body).listener(listener).errorListener(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportDetailedEvent(String str, int i, Double d, String label, Double extraValue, String tag, String source, String channel, String note, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(ResourceKeys.get(""));
        try {
            JSONObject body = new JSONObject();
            JSONObject payload = new JSONObject();
            payload.put(ResourceKeys.get(""), i);
            if (d != null) {
                payload.put(ResourceKeys.get(""), formatDecimal(d.doubleValue()).toString());
            }
            payload.put(ResourceKeys.get(""), label);
            if (extraValue != null) {
                payload.put(ResourceKeys.get(""), extraValue.doubleValue());
            }
            payload.put(ResourceKeys.get(""), channel);
            payload.put(ResourceKeys.get(""), tag);
            payload.put(ResourceKeys.get(""), note);
            payload.put(ResourceKeys.get(""), source);
            payload.put(ResourceKeys.get(""), str);
            payload.put(ResourceKeys.get(""), nextNonce());
            String encrypt = AESUtils.encrypt(payload.toString());
            body.put(ResourceKeys.get(""), encrypt);
            RequestTask.newBuilder(context).url(url).json(body).listener(listener).errorListener(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestWithCount(String str, int count, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(ResourceKeys.get(""));
        try {
            JSONObject body = new JSONObject();
            body.put(ResourceKeys.get(""), count);
            body.put(ResourceKeys.get(""), str);
            newRequest().url(url).json(body).listener(listener).errorListener(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestByKey(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(ResourceKeys.get(""));
        try {
            JSONObject body = new JSONObject();
            body.put(ResourceKeys.get(""), key);
            newRequest().url(url).json(body).listener(listener).errorListener(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
