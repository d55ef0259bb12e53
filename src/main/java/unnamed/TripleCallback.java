package unnamed;

public interface TripleCallback<A, B, C> {
    void invoke(A a, B b, C c);
}
