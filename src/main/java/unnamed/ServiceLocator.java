package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;

/** Services (ARouter providers) by their interface. */
public final class ServiceLocator {
    public static <T> T getService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
