// Stand-in for the app's backend (local test server): the passport (sign-in) service that the passport
// SDK stand-in calls (com/velbeno/passport/retrofit/PassportApiRetrofitService.java; the app's URL
// config puts these under "/pass/<product>/", app/startup/PassportUrlConfigImpl.kt). Any path that
// starts with "pass/" and ends with one of the names below is served, e.g. pass/hlg/login/phone.
//
// SMS rule: no SMS is sent. The only accepted code is 123456, for every phone number (the phone
// value is used as sent, encrypted or not, as the account key). A new phone number makes a new user.
// Binding a phone (phone/bind, forceBind, bindNew) takes the four-digit 1234 instead.
//
// Answers are flat: {"result": 1, "error_msg": "", <payload fields>, "data": {<payload fields>}}; a wrong
// code or token gives result 401/400 with HTTP 200 so that the SDK reads errorCode() itself.
// LoginInfo payload: userId, passToken, serviceToken, security, sid, isNewUser, expireTime,
// "hlg.api_st" (= serviceToken), userProfile {userId, nickName, headUrl, gender, introduction, ...}.
// Token refresh (requestToken/requestLoginToken) needs the passToken as a cookie, a form field or a
// Bearer header, and issues a new serviceToken and security key (the old ones stop working); logout ends them all.
// Carrier one-click login (login/quick) finds or makes the user of the phone number its carrier token names.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.Views.m;

final class Passport {
    static final String SMS_CODE = "123456";
    /** Binding a phone takes a four-digit code: the bind page sends only that length (BindPhoneViewModel.isSmsCodeValid). */
    static final String BIND_SMS_CODE = "1234";

    private Passport() {}

    /** The handler for a pass/... path: the longest registered name that the path ends with. */
    static StubServer.Handler find(StubServer s, String path) {
        StubServer.Handler best = null;
        int len = -1;
        for (Map.Entry<String, StubServer.Handler> e : s.routes.entrySet()) {
            if (!e.getKey().startsWith("pass/")) continue;
            String k = e.getKey().substring(5);
            if (path.endsWith("/" + k) && k.length() > len) { best = e.getValue(); len = k.length(); }
        }
        return best;
    }

    static Map<String, Object> answer(Map<String, Object> payload) {
        Map<String, Object> out = m("result", 1, "error_msg", "");
        out.putAll(payload);
        out.put("data", payload);
        return out;
    }

    /** The platforms each user has bound (by sns name), and the sns name of the app id a bind is made with. */
    static final Map<String, java.util.Set<String>> SNS_BOUND = new java.util.concurrent.ConcurrentHashMap<>();

    static String snsName(String appId) {
        switch (appId) {
            case "hlg_qq": return "QQ";
            case "hlg_wechat": return "WECHAT";
            case "hlg_sina": return "SINA";
            case "hlg_kuaishou": case "KWAI": return "KUAI_SHOU";
            default: return appId;
        }
    }

    static Map<String, Object> error(int code, String msg) { return m("result", code, "error_msg", msg); }

    static Map<String, Object> profile(Req r, Store.User u) {
        return m("userId", u.id, "nickName", u.nickName, "headUrl", Views.url(r, u.avatar), "gender", u.gender,
                "introduction", u.intro, "intro", u.intro, "signature", u.intro, "birth", u.birthday,
                "constellation", u.constellation, "locale", u.locale, "userDefineId", u.hlgId);
    }

    static Map<String, Object> loginInfo(StubServer s, Req r, Store.Session ss, boolean isNew) {
        Store.User u = s.store.users.get(ss.uid);
        Map<String, Object> p = tokenInfo(ss);
        p.put("isNewUser", isNew);
        if (u != null) p.put("userProfile", profile(r, u));
        return answer(p);
    }

    static Map<String, Object> tokenInfo(Store.Session ss) {
        return m("userId", ss.uid, "sid", ss.sid, "passToken", ss.passToken, "serviceToken", ss.serviceToken,
                "security", ss.security, "hlg.api_st", ss.serviceToken, "expireTime", ss.serviceExpires);
    }

    static boolean codeOk(Req r) { return SMS_CODE.equals(r.s("smsCode", r.s("code", "")).trim()); }

    static String phone(Req r) {
        String p = r.s("phone");
        return p == null ? null : p.trim();
    }

    /** The caller's session from Bearer / passToken / serviceToken (cookie or field). */
    static Store.Session session(StubServer s, Req r) {
        String auth = r.header("Authorization");
        for (String t : new String[]{r.s("passToken"), auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null,
                r.s("serviceToken"), r.s("hlg.api_st"), r.token}) {
            Store.Session ss = s.store.session(t);
            if (ss != null) return ss;
        }
        return null;
    }

    static Store.User signedIn(StubServer s, Req r) {
        Store.Session ss = session(s, r);
        String uid = ss != null ? ss.uid : r.uid;
        return uid == null ? null : s.store.users.get(uid);
    }

    static void register(StubServer s) {
        Store st = s.store;
        java.util.function.BiConsumer<String, StubServer.Handler> on = (name, h) -> s.route(h, "pass/" + name);
        on.accept("sms/send", r -> { // sendSmsCode(type, countryCode, phone, useVoice)
            String phone = phone(r);
            if (phone == null) return error(400, "phone required");
            st.smsSent.put(phone, SMS_CODE);
            return answer(m("phone", phone, "codeLength", SMS_CODE.length(), "hint", "use " + SMS_CODE));
        });
        on.accept("sms/sendByUser", r -> {
            Store.User u = signedIn(s, r);
            return u == null ? error(401, "not signed in") : answer(m("userId", u.id));
        });
        on.accept("sms/verifyByUser", r -> {
            if (signedIn(s, r) == null) return error(401, "not signed in");
            return codeOk(r) ? answer(m()) : error(400, "wrong code");
        });
        on.accept("login/phone", r -> { // loginByPhone(sid, countryCode, phone, smsCode, extraMap)
            String phone = phone(r);
            if (phone == null || phone.isEmpty()) return error(400, "phone required");
            if (!codeOk(r)) return error(400, "wrong code");
            Store.User u = st.userByPhone(phone);
            boolean isNew = u == null;
            if (isNew) u = st.newUser(phone, null);
            return loginInfo(s, r, st.login(u.id, r.s("sid")), isNew);
        });
        on.accept("login/targetUser", r -> {
            Store.User u = st.users.get(r.s("targetUserId"));
            if (u == null) return error(404, "no such user");
            return loginInfo(s, r, st.login(u.id, r.s("sid")), false);
        });
        StubServer.Handler sns = r -> { // loginBySnsCode / loginBySnsToken: one user per appId+type
            String key = "sns:" + r.s("appId", "") + ":" + r.s("type", "");
            Store.User u = null;
            for (Store.User x : st.users.values()) if (key.equals(x.snsKey)) u = x;
            boolean isNew = u == null;
            if (isNew) { u = st.newUser(null, null); u.snsKey = key; }
            String bound = snsName(r.s("appId", "")); // the platform signed in with counts as bound
            if (java.util.Arrays.asList("QQ", "WECHAT", "SINA", "KUAI_SHOU").contains(bound)) SNS_BOUND.computeIfAbsent(u.id, k -> new java.util.LinkedHashSet<>()).add(bound);
            return loginInfo(s, r, st.login(u.id, r.s("sid")), isNew);
        };
        on.accept("login/snsCode", sns);
        on.accept("login/snsToken", sns);
        on.accept("login/quick", r -> { // mobileQuickLogin: the carrier's token names the SIM's number ("carrier-<phone>-<nonce>")
            String[] t = r.s("token", "").split("-");
            if (t.length < 3 || !t[0].equals("carrier") || t[1].isEmpty()) return error(400, "bad carrier token");
            Store.User u = st.userByPhone(t[1]);
            boolean isNew = u == null;
            if (isNew) u = st.newUser(t[1], null);
            return loginInfo(s, r, st.login(u.id, r.s("sid")), isNew);
        });
        on.accept("login/visitor", r -> { // visitorLogin: a token with no user
            Store.Session ss = st.login(null, r.s("sid", "visitor"));
            ss.uid = "0";
            return answer(tokenInfo(ss));
        });
        StubServer.Handler refresh = r -> { // requestToken / requestLoginToken
            Store.Session ss = session(s, r);
            if (ss == null) return error(401, "token expired, sign in again");
            Store.Session fresh = st.refresh(ss.passToken);
            if (fresh == null) return error(401, "token expired, sign in again");
            if (r.s("sid") != null) fresh.sid = r.s("sid");
            return loginInfo(s, r, fresh, false);
        };
        on.accept("token/refresh", refresh);
        on.accept("login/token", refresh);
        on.accept("logout", r -> {
            st.logout(session(s, r));
            return answer(m());
        });
        s.route(r -> { // ShadowApi.closeShadow (close the account): the caller's own account and sessions end; its phone may sign up anew
            String me = Api.me(r);
            if (!me.equals(r.s("shadowId", me))) throw new StubServer.Fail(403, 403, "only your own account can be closed");
            st.close(me);
            return Api.ok();
        }, "common/v1/closeShadow");
        on.accept("profile/get", r -> {
            Store.User u = signedIn(s, r);
            return u == null ? error(401, "not signed in") : answer(m("userProfile", profile(r, u)));
        });
        on.accept("profile/update", r -> { // updateUserProfile: uploadToken, nickName, gender, ..., birth, introduction
            Store.User u = signedIn(s, r);
            if (u == null) return error(401, "not signed in");
            Api.editProfile(s, r, u);
            return answer(m("userProfile", profile(r, u)));
        });
        on.accept("upload/token", r -> {
            Store.Upload up = st.reserve(r.uid);
            return answer(m("uploadToken", up.token, "token", up.token, "uploadUrl", StubServer.base(r) + "upload/v1/file?token=" + up.token));
        });
        on.accept("upload/tokens", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, Math.min(20, r.i("size", 1))); i++) {
                Store.Upload up = st.reserve(r.uid);
                list.add(m("uploadToken", up.token, "uploadUrl", StubServer.base(r) + "upload/v1/file?token=" + up.token));
            }
            return answer(m("uploadTokens", list, "tokens", list));
        });
        on.accept("phone/bound", r -> {
            Store.User u = signedIn(s, r);
            if (u == null) return error(401, "not signed in");
            return answer(m("countryCode", "+86", "phone", u.phone == null ? "" : u.phone));
        });
        StubServer.Handler bind = r -> { // bindPhone / forceBindPhone / bindNewPhone
            Store.User u = signedIn(s, r);
            if (u == null) return error(401, "not signed in");
            if (!BIND_SMS_CODE.equals(r.s("smsCode", r.s("code", "")).trim())) return error(400, "wrong code");
            String phone = phone(r);
            Store.User other = phone == null ? null : st.userByPhone(phone);
            if (other != null && other != u && !r.path.endsWith("forceBind")) return error(409, "phone used by another account");
            if (other != null && other != u) other.phone = null;
            u.phone = phone;
            return answer(m("userId", u.id, "phone", phone));
        };
        on.accept("phone/bind", bind);
        on.accept("phone/forceBind", bind);
        on.accept("phone/bindNew", bind);
        on.accept("phone/verifyOrigin", r -> {
            if (signedIn(s, r) == null) return error(401, "not signed in");
            return codeOk(r) ? answer(m("originCode", "origin_" + System.nanoTime())) : error(400, "wrong code");
        });
        StubServer.Handler bindSns = r -> {
            Store.User u = signedIn(s, r);
            if (u == null) return error(401, "not signed in");
            u.snsKey = "sns:" + r.s("appId", "") + ":";
            SNS_BOUND.computeIfAbsent(u.id, k -> new java.util.LinkedHashSet<>()).add(snsName(r.s("appId", "")));
            return answer(m("userId", u.id, "appId", r.s("appId", "")));
        };
        on.accept("sns/bindCode", bindSns);
        on.accept("sns/bindToken", bindSns);
        on.accept("sns/list", r -> {
            Store.User u = signedIn(s, r);
            if (u == null) return error(401, "not signed in");
            List<Object> list = new ArrayList<>();
            List<Object> names = new ArrayList<>(), details = new ArrayList<>();
            for (String name : SNS_BOUND.getOrDefault(u.id, java.util.Collections.emptySet())) {
                list.add(m("type", name, "bound", true));
                names.add(name);
                details.add(m("snsName", name, "nickName", u.nickName));
            }
            return answer(m("bindList", list, "list", list, "phone", u.phone, "snsNames", names, "snsDetails", details));
        });
        on.accept("sns/unbind", r -> {
            Store.User u = signedIn(s, r);
            if (u == null) return error(401, "not signed in");
            u.snsKey = null;
            SNS_BOUND.getOrDefault(u.id, new java.util.HashSet<>()).remove(r.s("type", ""));
            return answer(m());
        });
    }
}
