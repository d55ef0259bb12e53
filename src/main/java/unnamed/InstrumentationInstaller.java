package unnamed;

import android.app.Instrumentation;
import android.os.Build;

import java.lang.reflect.Field;

public class InstrumentationInstaller {

    public static class HookInstrumentation extends Instrumentation {
        @Override // android.app.Instrumentation
        public boolean onException(Object obj, Throwable throwable) {
            if (Build.VERSION.SDK_INT >= 24) {
                ResourceKeys.get("");
                String str = ResourceKeys.get("") + obj;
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
            Object invoke = Class.forName(ResourceKeys.get("")).getDeclaredMethod(ResourceKeys.get(""), new Class[0]).invoke(null, new Object[0]);
            Field declaredField = invoke.getClass().getDeclaredField(ResourceKeys.get(""));
            declaredField.setAccessible(true);
            declaredField.set(invoke, hookInstrumentation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
