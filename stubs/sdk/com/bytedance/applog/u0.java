// Stand-in for a class of ByteDance's AppLog SDK (served by no registry), which the app only
// names as a constructor parameter.
package com.bytedance.applog;

public class u0 {
}
