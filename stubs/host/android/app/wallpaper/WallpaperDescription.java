// Host stand-in (tests only): Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a method
// signature, and the SDK 35 android-all that the tests run on lacks it, so WallpaperManager could not load.
package android.app.wallpaper;

/**
 * Empty here, while the platform class has members.
 */
public final class WallpaperDescription {
}
