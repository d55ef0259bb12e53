/*
 * Both requests share get(). It issues a GET with no parameters through NetClient and receives the
 * body as a String. It then converts that body with fastjson into the requested class before
 * calling the typed callback. Failures pass their code and message through unchanged.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.telravik.tool.network.NetClient;
import com.telravik.tool.network.response.IResponse;
import com.tools.base.viewmodel.ExchangeVipMsg;
import com.tools.base.viewmodel.HuaHuaVipMsg;

import java.util.Collections;

/** The VIP requests of the backend; the answer is parsed into the bean. */
public final class VipRequests {
    public static void requestVipMsg(IResponse<HuaHuaVipMsg> callback) {
        get("/vip/msg", HuaHuaVipMsg.class, callback);
    }

    public static void requestExchangeVipMsg(IResponse<ExchangeVipMsg> callback) {
        get("/vip/exchange", ExchangeVipMsg.class, callback);
    }

    private static <T> void get(String path, Class<T> type, IResponse<T> callback) {
        // Collections.emptyMap() is immutable and empty, so only the path identifies the request.
        NetClient.INSTANCE.get(path, Collections.emptyMap(), new IResponse<String>() {
            @Override
            public void onSuccess(String body) {
                callback.onSuccess(JSON.parseObject(body, type));
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
