package unnamed;

/** The callbacks of one image load (UIL's, under the app's name). */
public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
}
