package kxbackend;

import com.google.gson.JsonObject;

/**
 * 新闻/协议页面 api/news/news?id=N（也有 api/News/News?Id=N 的写法），HTML，给 WebView 打开
 * （后端替身的一部分，见 Backend.java）。页面在种子的 "news" 下：{id, title, content(HTML 片段)}。
 */
final class NewsApi {

    static void register(Routes r) {
        r.open("api/news/news", NewsApi::page);
    }

    private static Object page(Call c) {
        JsonObject news = c.state.byId("news", c.integer("id", 0));
        if (news == null) return Reply.html(404, html("页面不存在", "<p>页面不存在或已删除</p>"));
        return Reply.html(200, html(AccountApi.text(news, "title"), AccountApi.text(news, "content")));
    }

    private static String html(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + content + "</body></html>";
    }
}
