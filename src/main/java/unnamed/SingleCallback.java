package unnamed;

public interface SingleCallback<T> {
    void invoke(T t);
}
