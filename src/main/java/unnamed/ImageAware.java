package unnamed;

/** The view an image is displayed in (UIL's, under the app's name). */
public interface ImageAware extends com.nostra13.universalimageloader.core.imageaware.ImageAware {
}
