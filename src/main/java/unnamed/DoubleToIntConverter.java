/*
 * Contract for turning a double into an int, usable as a lambda target.
 */
package unnamed;

public interface DoubleToIntConverter {
    int convert(double value);
}
