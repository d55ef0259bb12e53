package unnamed;

import com.danikula.videocache.ProxyCacheException;

public interface ProxyCache {
    long available() throws ProxyCacheException;

    void close() throws ProxyCacheException;

    void complete() throws ProxyCacheException;

    boolean isCompleted();

    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    void write(byte[] data, int length) throws ProxyCacheException;
}
