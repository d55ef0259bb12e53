/*
 * Orders views by the ViewTag stored as each view's tag, putting higher priority first.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public class ViewTagComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        ViewTag lhsTag = (ViewTag) ((View) lhs).getTag();
        ViewTag rhsTag = (ViewTag) ((View) rhs).getTag();
        if (lhsTag.priority != rhsTag.priority) {
            return lhsTag.priority > rhsTag.priority ? -1 : 1;
        }
        // On equal priority, the smaller width times height comes first; every compared view's tag
        // must be a ViewTag or the casts fail.
        return Integer.compare(lhsTag.width * lhsTag.height, rhsTag.width * rhsTag.height);
    }

    public ViewTagComparator(com.bytedance.applog.u0 owner) {
    }
}
