package unnamed;

/** An ad network's adapter. */
public interface Adapter {
}
