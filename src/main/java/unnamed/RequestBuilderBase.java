/*
 * A typed builder for Volley calls. A concrete subclass pairs its own Builder with a build() that
 * calls the protected constructor. The Builder's fluent setters collect the url, body, method and
 * listeners, and the queue comes from its constructor. The constructor copies these values into
 * final fields. request() asks the subclass's createRequest for a Request tagged with a new random
 * UUID and adds it to that queue, so every call of request() sends a fresh request with a fresh
 * id.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import java.util.UUID;

/**
 * A backend request made by its {@link Builder}: {@link #request()} puts the Volley request that
 * the subclass creates on the queue, with a new request id.
 */
public abstract class RequestBuilderBase<T extends RequestBuilderBase<T, B>, B> {
    /**
     * expectedCode, shouldDecrypt and retryPolicy are not filled from the Builder. They stay 0,
     * false and null unless a subclass assigns them.
     */
    protected int expectedCode;
    protected final int method;
    protected final String url;
    protected final B body;
    protected boolean shouldDecrypt;
    protected final Response.Listener<B> successListener;
    protected final Response.ErrorListener errorListener;
    protected RetryPolicy retryPolicy;
    private final RequestQueue queue;

    protected RequestBuilderBase(Builder<T, B> builder) {
        method = builder.method;
        url = builder.url;
        body = builder.body;
        successListener = builder.listener;
        errorListener = builder.errorListener;
        queue = builder.queue;
    }

    /**
     * Receives the body set through json(), which is null when json() was never called.
     */
    public abstract Request<?> createRequest(String requestId, B body);

    public void request() {
        queue.add(createRequest(UUID.randomUUID().toString(), body));
    }

    public abstract static class Builder<T extends RequestBuilderBase<T, B>, B> {
        protected final Context context;
        protected final RequestQueue queue;
        protected String url;
        protected B body;
        /**
         * Defaults to POST until method() changes it.
         */
        protected int method = Request.Method.POST;
        protected Response.Listener<B> listener;
        protected Response.ErrorListener errorListener;

        public Builder(Context context, RequestQueue queue) {
            this.context = context;
            this.queue = queue;
        }

        public Builder<T, B> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T, B> json(B body) {
            this.body = body;
            return this;
        }

        public Builder<T, B> listener(Response.Listener<B> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T, B> errorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder<T, B> method(int method) {
            this.method = method;
            return this;
        }

        public abstract T build();
    }
}
