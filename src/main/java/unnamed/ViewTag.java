/*
 * Plain mutable fields, all zero until set, with no ordering logic here.
 */
package unnamed;

/** The ordering data ViewTagComparator reads from a view's tag. */
public class ViewTag {
    public int priority;
    public int width;
    public int height;
}
