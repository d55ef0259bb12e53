package unnamed;

import java.util.HashMap;
import java.util.Map;

public class NoHeaderProvider implements HeaderProvider {

    @Override // unnamed.HeaderProvider
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }
}
