// Stand-in for the team's bug tracker (its open API) that the feedback page reports to: an access token, the feedback
// project's configuration (sections, types, priorities), its form fields, attachment uploads. Created tasks are kept by
// the "pm/api/no-ba/external/task/create" route in Api.java (Store.tasks).
package stubs.server;

import static stubs.server.Views.m;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

final class FeedbackTracker {
    static void register(StubServer s) {
        AtomicInteger uploads = new AtomicInteger();
        s.route(r -> m("code", 0, "msg", "success", "data", m("accessToken", UUID.randomUUID().toString(),
                "refreshToken", UUID.randomUUID().toString(), "expireTime", "7200")), "oauth2/access_token", "oauth2/refresh_token");
        s.route(r -> m("code", 0, "msg", "success", "data", m(
                "title", "HLG " + r.s("projectCode", ""), "message", "",
                "sections", Arrays.asList(m("id", "11", "name", "Login"), m("id", "12", "name", "Feed"), m("id", "13", "name", "Publish")),
                "types", Arrays.asList(m("id", "21", "name", "Setting feedback"), m("id", "22", "name", "Demand")),
                "priorities", Arrays.asList(m("id", "P1", "name", "P1"), m("id", "P2", "name", "P2")))), "pm/api/no-ba/external/project/config");
        s.route(r -> m("code", 0, "msg", "success", "data", Arrays.asList(
                m("key", "f_participant", "name", "参与人"),
                m("key", "f_reporter", "name", "报告人"),
                m("key", "f_executor", "name", "执行人"),
                m("key", "f_priority", "name", "优先级"),
                m("key", "f_recurrence", "name", "复现概率", "options", Arrays.asList(m("name", "100%", "value", "always"), m("name", "50%", "value", "sometimes"))),
                m("key", "f_stage", "name", "问题发现阶段", "options", Arrays.asList(m("name", "功能测试", "value", "test"), m("name", "线上", "value", "online"))))),
                "pm/api/no-ba/external/fields");
        s.route(r -> m("code", 0, "msg", "success", "data", StubServer.base(r) + "media/feedback/" + uploads.incrementAndGet()),
                "pm/api/no-ba/external/file/upload");
    }
}
