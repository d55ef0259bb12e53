package unnamed;

/** What one image load is about: its uri, view, cache key, display options and listener. */
public final class ImageLoadingInfo {
    final String uri;
    final ImageAware imageAware;
    final String memoryCacheKey;
    final Options options;
    final ImageLoadingListener listener;

    public ImageLoadingInfo(String uri, ImageAware imageAware, String memoryCacheKey, Options options,
            ImageLoadingListener listener) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.memoryCacheKey = memoryCacheKey;
        this.options = options;
        this.listener = listener;
    }

    /** How the image is displayed. */
    public static final class Options {
        private final ImageDisplayer displayer;

        public Options(ImageDisplayer displayer) {
            this.displayer = displayer;
        }

        public ImageDisplayer getDisplayer() {
            return displayer;
        }
    }
}
