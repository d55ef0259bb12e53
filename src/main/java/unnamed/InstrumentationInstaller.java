package unnamed;

import android.app.Instrumentation;
import android.os.Build;

import java.lang.reflect.Field;

public class InstrumentationInstaller {

    public static class HookInstrumentation extends Instrumentation {
        @Override
        public boolean onException(Object obj, Throwable throwable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (throwable.toString().contains(ResourceKeys.get(""))) {
                    return true;
                }
                if (throwable.toString().contains(ResourceKeys.get(""))) {
                    return true;
                }
            }
            return super.onException(obj, throwable);
        }
    }

    public static void install() {
        try {
            HookInstrumentation hookInstrumentation = new HookInstrumentation();
            Object invoke = Class.forName(ResourceKeys.get("")).getDeclaredMethod(ResourceKeys.get("")).invoke(null);
            Field declaredField = invoke.getClass().getDeclaredField(ResourceKeys.get(""));
            declaredField.setAccessible(true);
            declaredField.set(invoke, hookInstrumentation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
