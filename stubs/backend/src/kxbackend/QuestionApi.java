package kxbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Set;

/**
 * 服务规范考试（后端替身的一部分，见 Backend.java）：有没有要考的试卷、取题、交卷。
 * 试卷在种子的 "hall" 下的 testPaper：{id, passScore, questions: [{id, score, question,
 * optionList: [{name, correct}]}]}；考过与否记在 hall.masters 的 testPassed。
 */
final class QuestionApi {

    static void register(Routes r) {
        r.secured("api/r/question/GetTestPager", QuestionApi::pager);
        r.secured("api/r/question/GetQuestions", QuestionApi::questions);
        r.secured("kxApi/v1/question/HandIn", QuestionApi::handIn);
    }

    private static JsonObject paper(State s) {
        return HallApi.hall(s).getAsJsonObject("testPaper");
    }

    /** 已考过为 "0"，否则为要考的试卷 id */
    private static Object pager(Call c) {
        boolean passed = HallApi.master(c.state, c.account().get("id").getAsInt()).get("testPassed").getAsBoolean();
        return passed ? "0" : paper(c.state).get("id").getAsString();
    }

    private static JsonObject paper(Call c) {
        JsonObject p = paper(c.state);
        if (!c.str("testPagerId").equals(p.get("id").getAsString())) throw Call.fail("试卷不存在");
        return p;
    }

    private static Object questions(Call c) {
        JsonObject p = paper(c);
        JsonArray list = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.add("testPagerId", p.get("id"));
            for (JsonElement o : q.getAsJsonArray("optionList")) o.getAsJsonObject().addProperty("isChecked", false);
            list.add(q);
        }
        return list;
    }

    /** 交卷：成绩要和答错的题对得上，够及格分就算考过 */
    private static Object handIn(Call c) {
        JsonObject p = paper(c);
        Set<String> wrong = new HashSet<>();
        JsonElement ids = c.get("errorIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) wrong.add(e.getAsString());
        }
        double total = 0;
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (!wrong.contains(q.get("id").getAsString())) total += q.get("score").getAsDouble();
        }
        if (c.integer("score", -1) != (int) total) throw Call.fail("成绩与答题记录不符，请重新提交");
        boolean pass = total >= p.get("passScore").getAsDouble();
        if (pass) HallApi.master(c.state, c.account().get("id").getAsInt()).addProperty("testPassed", true);
        return Reply.ok(pass, pass ? "考试通过" : "考试未通过");
    }
}
