/*
 * Maps a primitive Class token to the boxed zero or false that Java gives an unassigned field of
 * that type, and returns null for anything else, including wrapper classes such as Integer.class.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;

@GwtIncompatible
public final class PrimitiveDefaults {
  private PrimitiveDefaults() {}


  public static <T> T defaultValue(Class<T> type) {
    // A null type fails fast here instead of falling through to the null result.
    Preconditions.checkNotNull(type);
    if (type == boolean.class) {
      return (T) Boolean.FALSE;
    } else if (type == char.class) {
      return (T) Character.valueOf('\0');
    } else if (type == byte.class) {
      return (T) Byte.valueOf((byte) 0);
    } else if (type == short.class) {
      return (T) Short.valueOf((short) 0);
    } else if (type == int.class) {
      return (T) Integer.valueOf(0);
    } else if (type == long.class) {
      return (T) Long.valueOf(0L);
    } else if (type == float.class) {
      return (T) ZERO_FLOAT;
    } else if (type == double.class) {
      return (T) ZERO_DOUBLE;
    } else {
      return null;
    }
  }

  private static final Float ZERO_FLOAT = 0f;
  private static final Double ZERO_DOUBLE = 0d;
}
