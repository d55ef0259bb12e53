package unnamed;

import java.util.HashMap;
import java.util.Map;

public class NoHeaderProvider implements HeaderProvider {

    @Override
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }
}
