/*
 * Sends Volley requests whose JSON body is encrypted through EncodeUtils, optionally decrypts the
 * reply, then unwraps it by checking an integer result field. TaskBuilder fills defaults and
 * creates a RequestTask, whose createRequest builds an EncryptedStringRequest wired back to the
 * task's listeners. The queue turns raw bytes into a string in parseNetworkResponse, then
 * deliverResponse compares the result field with the expected code and passes on either a data
 * string or a server error with code and message. The passed string is parsed once more into a
 * JSONObject before the caller's listener sees it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestTask extends RequestBuilderBase<RequestTask, JSONObject> {
    public RequestTask(RequestBuilderBase.Builder<RequestTask, JSONObject> builder) {
        super(builder);
        // createRequest hands this code to each request as the value deliverResponse compares
        // against.
        this.expectedCode = EncryptedStringRequest.SUCCESS_CODE;
    }

    /**
     * Listeners are optional; with none set, the outcome is dropped.
     */
    private void notifySuccess(JSONObject response) {
        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    private void notifyError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * The builder is bound to the queue RequestQueues returns for this context.
     */
    public static RequestBuilderBase.Builder<RequestTask, JSONObject> newBuilder(Context context) {
        return new TaskBuilder(context, RequestQueues.getQueue(context));
    }

    @Override
    public Request<?> createRequest(String requestId, JSONObject requestBody) {
        // The lambdas read the listener fields when a reply arrives, not when the request is
        // built.
        Response.Listener<JSONObject> listener = response -> notifySuccess(response);
        Response.ErrorListener errorListener = err -> notifyError(err);
        Request<String> encryptedRequest = new EncryptedStringRequest(method, url, requestBody, requestId,
                shouldDecrypt, listener, errorListener, expectedCode);
        // Without a custom policy: 10000 ms initial timeout with Volley's default retry count and
        // backoff multiplier.
        if (this.retryPolicy != null) {
            encryptedRequest.setRetryPolicy(this.retryPolicy);
        } else {
            encryptedRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        return encryptedRequest;
    }

    public static class TaskBuilder extends RequestBuilderBase.Builder<RequestTask, JSONObject> {
        public TaskBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public RequestTask build() {
            // The constructor calls body.toString(), so a missing body becomes an empty object; a
            // missing url is rejected instead.
            if (this.body == null) {
                this.body = new JSONObject();
            }
            if (this.url == null) {
                throw new IllegalArgumentException(ResourceKeys.getString(""));
            }
            return new RequestTask(this);
        }
    }

    public static class EncryptedStringRequest extends JsonRequest<String> {
        private int expectedCode = 0;
        public static final int SUCCESS_CODE = 0;
        private String requestIdHeader;
        private boolean decryptResponse;

        public EncryptedStringRequest(int method, String url, JSONObject body, String requestId,
                                       boolean decrypt, Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener, int expectedCode) {
            // The body is encrypted once, here; a delivered string that is not valid JSON is
            // reported to the error listener rather than thrown.
            super(method, url, EncodeUtils.encryptAesBody(body.toString()),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (listener != null) {
                                try {
                                    JSONObject jsonResp = new JSONObject(response);
                                    listener.onResponse(jsonResp);
                                } catch (JSONException e) {
                                    errorListener.onErrorResponse(new VolleyError(e));
                                }
                            }
                        }
                    }, errorListener);
            this.decryptResponse = decrypt;
            this.expectedCode = expectedCode;
            this.requestIdHeader = requestId;
            // When the header value is a JSON object, one key is dropped from it before sending
            try {
                // A request id that is not valid JSON throws here and is sent as given.
                JSONObject jsonObject = new JSONObject(requestId);
                if (jsonObject.has(ResourceKeys.getString(""))) {
                    jsonObject.remove(ResourceKeys.getString(""));
                    this.requestIdHeader = jsonObject.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public String getBodyContentType() {
            return ResourceKeys.getString("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers;
            // A non-empty request id yields a map holding only that one header, replacing the
            // superclass headers.
            if (!TextUtils.isEmpty(requestIdHeader)) {
                headers = new HashMap<>();
                headers.put(ResourceKeys.getString(""), requestIdHeader);
                return headers;
            }
            return super.getHeaders();
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
            try {
                String resultStr;
                if (decryptResponse) {
                    resultStr = EncodeUtils.decryptAesBody(new String(networkResponse.data));
                    // If decryption returns null for a non-empty body, the raw bytes are used, so
                    // unencrypted replies still pass; an empty body may leave null, handled in
                    // deliverResponse.
                    if (networkResponse.data.length > 0 && resultStr == null) {
                        resultStr = new String(networkResponse.data);
                    }
                } else {
                    resultStr = new String(networkResponse.data);
                }
                return Response.success(resultStr, HttpHeaderParser.parseCacheHeaders(networkResponse));
            } catch (Exception e) {
                // Any failure, decryption included, reaches the error listener as a ParseError.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public void deliverResponse(String response) {
            // A null reply is replaced by a fixed fallback string.
            if (response == null) {
                super.deliverResponse(ResourceKeys.getString(""));
                return;
            }
            try {
                JSONObject responseObj = new JSONObject(response);
                int resultCode = responseObj.optInt(ResourceKeys.getString(""));
                // optInt gives 0 for a missing field, so with the default expected code 0 a reply
                // lacking the result field counts as success.
                if (resultCode == this.expectedCode) {
                    String dataStr = responseObj.optString(ResourceKeys.getString(""));
                    // optString returns an empty string for an absent field, so an absent field or
                    // one equal to the fixed marker delivers the fallback string instead.
                    if (dataStr == null || ResourceKeys.getString("").equals(dataStr) || "".equals(dataStr)) {
                        super.deliverResponse(ResourceKeys.getString(""));
                    } else {
                        super.deliverResponse(responseObj.optString(ResourceKeys.getString("")));
                    }
                } else {
                    // Any other code becomes a server error carrying that code and the message
                    // field.
                    String errorMsg = responseObj.optString(ResourceKeys.getString(""));
                    StarbabaServerError serverError = new StarbabaServerError();
                    serverError.setErrorCode(resultCode);
                    serverError.setMessage(errorMsg);
                    deliverError(serverError);
                }
            } catch (Exception e) {
                // Non-JSON replies end here; the trace prints only in debug builds, and the
                // ParseError keeps the original trace.
                if (DebugConfig.isDebug()) {
                    e.printStackTrace();
                }
                VolleyError volleyError = new ParseError(e);
                volleyError.setStackTrace(e.getStackTrace());
                deliverError(volleyError);
            }
        }
    }
}
