/*
 * Lets a caller get an ad network's adapter object together with its class name.
 */
package unnamed;

/** Hands out an ad network's adapter and its class name. */
public interface AdapterHolder {
    String getAdapterClassName();

    Adapter getAdapter();
}
