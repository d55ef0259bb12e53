package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public abstract class AbstractRenderer implements GLSurfaceView.Renderer {
    public final Context context;
    public boolean interactive;

    public AbstractRenderer(@NonNull Context context) {
        this.context = context;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public abstract void onResize(int width, int height);

    public void onTouch(MotionEvent event) {
    }

    public abstract void onScroll(float dx, float dy);

    public abstract void onPointerAction(int action, int x, int y);

    public abstract void onInput(@NonNull VideoPlayer videoPlayer);
}
