package unnamed;

public interface IntAction {
    void accept(int value);
}
