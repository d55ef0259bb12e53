/*
 * Starts an animation on the view a ViewProvider supplies, replacing any running one; the
 * AnimationProvider builds a new Animation from that view's context on each call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class AnimationApplier<R> implements ViewTarget<R> {
    private final AnimationProvider animationProvider;

    public AnimationApplier(AnimationProvider animationProvider) {
        this.animationProvider = animationProvider;
    }

    @Override
    public boolean applyAnimation(R r, ViewProvider viewProvider) {
        View view = viewProvider.getView();
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(this.animationProvider.createAnimation(view.getContext()));
        }
        // Returns false both when the view is null and when an animation was started.
        return false;
    }

    public interface AnimationProvider {
        Animation createAnimation(Context context);
    }
}
