/*
 * An eagerly created singleton that hands out one PangleAdapterImpl and that class's name through
 * the AdapterHolder interface.
 */
package unnamed;

public class PangleAdapter implements AdapterHolder {
    private final Adapter adapter = new PangleAdapterImpl();
    private static final PangleAdapter INSTANCE = new PangleAdapter();
    private static final String adapterClassName = PangleAdapterImpl.class.getName();
    /**
     * Public and not final, so any caller can change this value at runtime.
     */
    public static String version = "1.6.99";

    private PangleAdapter() {
    }

    public static PangleAdapter getInstance() {
        return INSTANCE;
    }

    @Override
    public String getAdapterClassName() {
        return adapterClassName;
    }

    @Override
    public Adapter getAdapter() {
        return this.adapter;
    }
}
