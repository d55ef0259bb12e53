// Stand-in for the Pangle ad SDK (served by no registry): it loads no real ad.
package com.bytedance.sdk.openadsdk;

/** Download progress of an app ad; the stand-in's ads download nothing. */
public interface TTAppDownloadListener {
}
