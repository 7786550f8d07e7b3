/*
 * Maps paths, lowercased and stripped of one leading slash, to login-flagged handlers; duplicate
 * paths or a second fallback throw, and lookups try a same-level "*" entry.
 */
package kxbackend;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 路径表（后端替身的一部分，见 Backend.java）：路径（不分大小写，写法同 app 调用的，如 "api/Account/Login"）→ 处理器。
 * 每个业务区一个类（AccountApi、OssApi、NewsApi…），在自己的 register(Routes) 里登记自己的路径。
 */
public final class Routes {

    /** 一个路径的处理：读 Call，改共享状态，返回 data（或 Reply），出错抛 ApiError */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    static final class Route {
        final boolean needLogin;
        final Handler handler;

        Route(boolean needLogin, Handler handler) {
            this.needLogin = needLogin;
            this.handler = handler;
        }
    }

    private final Map<String, Route> table = new HashMap<>();
    Handler fallback;

    /** 需要登录的路径：没有或未知的 token 回 {"code":401} */
    public void secured(String path, Handler h) {
        add(path, new Route(true, h));
    }

    /** 不需要登录的路径 */
    public void open(String path, Handler h) {
        add(path, new Route(false, h));
    }

    /** 表里没有的路径交给它（OSS 的 PUT/GET 对象），它返回 null 时回 404 */
    public void fallback(Handler h) {
        if (fallback != null) throw new IllegalStateException("fallback already set");
        fallback = h;
    }

    /** 表里的路径；没有时找同一层的 "…/*"（管这一层下的任何名字） */
    Route find(String path) {
        Route r = table.get(key(path));
        int slash = path.lastIndexOf('/');
        return r != null || slash < 0 ? r : table.get(key(path.substring(0, slash + 1) + "*"));
    }

    private void add(String path, Route r) {
        if (table.put(key(path), r) != null) throw new IllegalStateException("path registered twice: " + path);
    }

    private static String key(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.toLowerCase(Locale.ROOT);
    }
}
