package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

public final class DisplayBitmapTask implements Runnable {
    private static final String MESSAGE_DISPLAY = "Display image in ImageAware (loaded from %1$s) [%2$s]";
    private static final String MESSAGE_GC_COLLECTED = "ImageAware was collected by GC. Task is cancelled. [%s]";
    private static final String MESSAGE_REUSED = "ImageAware is reused for another image. Task is cancelled. [%s]";
    private final Bitmap bitmap;
    private final BitmapDisplayer displayer;
    private final ImageAware imageAware;
    private final ImageLoaderEngine engine;
    private final LoadedFrom loadedFrom;
    private final ImageLoadingListener listener;
    private final String memoryCacheKey;
    private final String uri;

    public DisplayBitmapTask(Bitmap bitmap, ImageLoadingInfo imageLoadingInfo, ImageLoaderEngine engine, LoadedFrom from) {
        this.bitmap = bitmap;
        this.uri = imageLoadingInfo.uri;
        this.imageAware = imageLoadingInfo.imageAware;
        this.memoryCacheKey = imageLoadingInfo.memoryCacheKey;
        this.displayer = imageLoadingInfo.options.getDisplayer();
        this.listener = imageLoadingInfo.listener;
        this.engine = engine;
        this.loadedFrom = from;
    }

    private boolean isViewReused() {
        return !this.memoryCacheKey.equals(this.engine.getLoadingKey(this.imageAware));
    }

    @Override
    public void run() {
        if (this.imageAware.isCollected()) {
            L.d(MESSAGE_GC_COLLECTED, this.memoryCacheKey);
            this.listener.onLoadingCancelled(this.uri, this.imageAware.getWrappedView());
        } else if (isViewReused()) {
            L.d(MESSAGE_REUSED, this.memoryCacheKey);
            this.listener.onLoadingCancelled(this.uri, this.imageAware.getWrappedView());
        } else {
            L.d(MESSAGE_DISPLAY, this.loadedFrom, this.memoryCacheKey);
            this.displayer.display(this.bitmap, this.imageAware, this.loadedFrom);
            this.engine.cancelDisplayTask(this.imageAware);
            this.listener.onLoadingComplete(this.uri, this.imageAware.getWrappedView(), this.bitmap);
        }
    }
}
