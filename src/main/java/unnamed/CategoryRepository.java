/*
 * Asks the backend for the categories of one type and passes the parsed list or a failure to the
 * Kotlin callbacks.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.telravik.tool.network.NetClient;
import com.telravik.tool.network.response.IResponse;
import com.wk.wallpaper.bean.WallPaperCategoryBean;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Wallpaper categories of a wallpaper type, from the backend. */
public class CategoryRepository {
    public void requestCategories(int type, Function1<List<WallPaperCategoryBean>, Unit> onSuccess, Function0<Unit> onError) {
        // The single query parameter is "type".
        NetClient.INSTANCE.get("/categories", Collections.singletonMap("type", type), new IResponse<String>() {
            @Override
            public void onSuccess(String body) {
                onSuccess.invoke(JSON.parseArray(body, WallPaperCategoryBean.class));
            }

            @Override
            public void onFailure(String code, String msg) {
                // The failure's code and message are dropped; onError takes no arguments.
                onError.invoke();
            }
        });
    }
}
