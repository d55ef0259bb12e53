/*
 * Contract for widening an int into a long, usable as a lambda target.
 */
package unnamed;

public interface IntToLongConverter {
    long convert(int value);
}
