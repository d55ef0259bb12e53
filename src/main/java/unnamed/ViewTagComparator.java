package unnamed;

import android.view.View;

import java.util.Comparator;

public class ViewTagComparator implements Comparator {
    @Override // java.util.Comparator
    public int compare(Object lhs, Object rhs) {
        ViewTag lhsTag = (ViewTag) ((View) lhs).getTag();
        ViewTag rhsTag = (ViewTag) ((View) rhs).getTag();
        return (lhsTag.priority > rhsTag.priority || (lhsTag.priority == rhsTag.priority && lhsTag.width * lhsTag.height < rhsTag.width * rhsTag.height)) ? -1 : 0;
    }

    public ViewTagComparator(com.bytedance.applog.u0 owner) {
    }
}
