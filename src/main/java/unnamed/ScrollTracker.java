package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request manager under the names the pages call: loads follow the page's lifecycle, and
 * a list pauses them while it scrolls.
 */
public final class ScrollTracker {
    private final RequestManager manager;

    private ScrollTracker(RequestManager manager) {
        this.manager = manager;
    }

    public static ScrollTracker getInstance(Fragment fragment) {
        return new ScrollTracker(Glide.with(fragment));
    }

    public static ScrollTracker from(Fragment fragment) {
        return getInstance(fragment);
    }

    public static ScrollTracker fromContext(Context context) {
        return new ScrollTracker(Glide.with(context));
    }

    public static ScrollTracker with(Activity activity) {
        return new ScrollTracker(Glide.with(activity));
    }

    public void pauseRequests() {
        manager.pauseRequests();
    }

    public void resumeRequests() {
        manager.resumeRequests();
    }

    public void onScrolled() {
        pauseRequests();
    }

    public void onScrollStop() {
        resumeRequests();
    }

    public Request load(String url) {
        return new Request(manager.load(url));
    }

    public Request load(Integer resourceId) {
        return new Request(manager.load(resourceId));
    }

    /** Glide's request builder, with its options applied through [applyOptions]. */
    public static final class Request {
        private RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public Request placeholder(Drawable drawable) {
            builder = builder.placeholder(drawable);
            return this;
        }

        public Request placeholder(int resourceId) {
            builder = builder.placeholder(resourceId);
            return this;
        }

        public Request error(int resourceId) {
            builder = builder.error(resourceId);
            return this;
        }

        public Request dontAnimate() {
            builder = builder.dontAnimate();
            return this;
        }

        public Request applyOptions(RequestOptions options) {
            builder = builder.apply(options);
            return this;
        }

        public void into(ImageView view) {
            builder.into(view);
        }
    }
}
