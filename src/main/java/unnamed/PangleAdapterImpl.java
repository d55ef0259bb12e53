package unnamed;

/** The Pangle network's adapter. */
public class PangleAdapterImpl implements Adapter {
}
