// Stand-in for the app's backend API: every /api/ path the app calls, answered from the in-memory state seeded by stubs/data.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;

final class Api {

    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** One call: its URL (for ?sid= and path values) and its JSON body (empty for GET). */
    static final class Req {
        final HttpUrl url;
        final JSONObject body;

        Req(HttpUrl url, JSONObject body) {
            this.url = url;
            this.body = body;
        }
    }

    /** A business refusal: answered with HTTP 200, its code and codeText. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    static final String[] PROFILE = {"cityId", "createTime", "detail", "districtId", "fullName", "isMember", "mobile",
            "modifyTime", "nickname", "profilePhotoUrl", "provinceId", "sex", "userId", "userName", "myImgUrl"};
    static final String[] EDITABLE = {"sex", "provinceId", "cityId", "districtId", "fullName", "profilePhotoUrl",
            "userName", "nickname", "detail", "mobile"};
    static final String[] SCORES = {"hydroPower", "slurry", "paint", "installing", "totalScore"};
    static final String[] STAGE_LISTS = {"hydroPower", "slurry", "paint", "install", "complete"};
    static final int[] PREDICT_CODES = {1, 3, 4, 5, 6};

    JSONObject state;
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();

    Api() {
        // account
        on("sms/vcode", q -> {
            String phone = phone(q.body);
            if (phone == null || !phone.matches("1\\d{10}")) throw new Refusal(20002, "请输入正确的手机号码");
            String code = String.format("%06d", random.nextInt(1000000));
            map("smsCodes").put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return null;
        });
        on("sms/vcode/check", q -> {
            checkCode(q.body);
            return null;
        });
        on("cUser/register", q -> {
            String phone = checkCode(q.body);
            if (byPhone(phone) != null) throw new Refusal(20010, "该手机号已注册，请直接登录");
            JSONObject u = newUser(phone, q.body);
            u.put("smsCode", code(q.body));
            return session(u);
        });
        on("cUser/signUp", q -> {
            String phone = checkCode(q.body);
            JSONObject u = byPhone(phone);
            (u == null ? newUser(phone, q.body) : u).put("loginPwd", password(q.body));
            return null;
        });
        on("cUser/cLogin", q -> {
            String phone = phone(q.body), code = code(q.body);
            JSONObject u = byPhone(phone);
            boolean auto = q.body.getIntValue("isDefault") == 1;
            String expected = auto ? (u == null ? null : u.getString("smsCode")) : map("smsCodes").getString(phone);
            if (auto && expected != null && !expected.equals(code)) throw new Refusal(20025, "您的账号已在其他设备登录，请重新登录");
            if (expected == null || !expected.equals(code)) throw new Refusal(20003, auto ? "登录已失效，请重新登录" : "验证码错误");
            if (u == null) u = newUser(phone, q.body);
            u.put("smsCode", code);
            u.put("registrationId", q.body.get("registrationId"));
            return session(u);
        });
        on("cUser/findUserProfile", q -> {
            JSONObject v = pick(me(q), PROFILE);
            v.put("sid", q.url.queryParameter("sid"));
            v.put("comeFrom", 20);
            return v;
        });
        on("cUser/updateUserProfile", q -> {
            JSONObject u = me(q);
            for (String k : EDITABLE) if (q.body.get(k) != null) u.put(k, q.body.get(k));
            u.put("modifyTime", System.currentTimeMillis());
            return null;
        });
        on("m/data/upload/info", q -> {
            JSONObject u = me(q), qn = map("qiniu");
            String name = q.body.getString("fileName") != null ? q.body.getString("fileName") : "upload.png";
            String key = "avatar/" + u.getString("userId") + "/" + System.currentTimeMillis() + "-" + name;
            String policy = base64(obj("scope", qn.getString("bucket") + ":" + key,
                    "deadline", System.currentTimeMillis() / 1000 + 3600).toJSONString().getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(qn.getString("secretKey").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String token = qn.getString("accessKey") + ":" + base64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8))) + ":" + policy;
            map("uploadTokens").put(token, key);
            return obj("resUrl", qn.getString("domain") + "/" + key, "token", token, "key", key);
        });
        on("m/user/pwd/modify", q -> {
            JSONObject u = me(q);
            String old = null, neu = null;
            for (String k : q.body.keySet()) {
                String l = k.toLowerCase();
                if (!l.contains("pwd") && !l.contains("pass")) continue;
                if (l.contains("new")) neu = q.body.getString(k);
                else old = q.body.getString(k);
            }
            if (u.getString("loginPwd") != null && !u.getString("loginPwd").equalsIgnoreCase(old)) throw new Refusal(20004, "原密码错误");
            if (neu == null || neu.isEmpty()) throw new Refusal(20005, "请输入新密码");
            u.put("loginPwd", neu);
            map("sessions").values().removeIf(id -> same(id, u.get("userId")));
            return null;
        });
        on("m/reset/pwd", q -> {
            JSONObject u = byPhone(checkCode(q.body));
            if (u == null) throw new Refusal(20011, "该手机号未注册");
            u.put("loginPwd", password(q.body));
            return null;
        });
        on("m/logout", q -> {
            map("sessions").remove(String.valueOf(q.url.queryParameter("sid")));
            return null;
        });

        // content
        on("content/banner/listNew/", q -> map("banners").get(q.url.pathSegments().get(q.url.pathSize() - 1)));
        on("album/product/recommend/20", q -> {
            List<Object> l = new ArrayList<>();
            for (JSONObject a : each(list("albums"))) if (a.getIntValue("indexRecommend") == 1) l.add(album(a));
            return l;
        });
        on("m/content/status/decorate/20", q -> {
            List<Object> l = new ArrayList<>();
            for (JSONObject t : each(list("articleTabs"))) l.add(obj("statusId", t.get("statusId"), "statusName", t.get("statusName")));
            return l;
        });
        on("news/homePageNewsList/20", q -> newest(list("news")));
        on("m/content/experience/list/20", q -> {
            List<Object> l = new ArrayList<>();
            for (JSONObject e : each(list("experience"))) l.add(without(e, "pictures"));
            return l;
        });
        on("publicAssembly/url/20", q -> state.getString("publicAssemblyUrl"));
        on("m/product/dictionary/list", q -> map("dictionary"));
        on("album/product/album/list", q -> {
            List<Object> l = new ArrayList<>();
            for (JSONObject a : each(list("albums")))
                if (match(q.body, "styleId", a, "styleId") && match(q.body, "colourSchemeId", a, "colorId")
                        && match(q.body, "houseTypeId", a, "houseTypeId") && match(q.body, "areaId", a, "areaId")) l.add(album(a));
            return obj("total", l.size(), "rows", page(l, q.body));
        });
        on("content/album/info", q -> {
            boolean room = q.body.getIntValue("category") == 2;
            JSONObject owner = find(list(room ? "experience" : "albums"), "id", q.body.get("albumId")), u = caller(q);
            List<Object> l = new ArrayList<>();
            if (owner == null) return l;
            int collected = !room && u != null && collect(u, 1, owner.get("id")) != null ? 1 : 0;
            for (JSONObject p : each(arr(owner, "pictures"))) {
                JSONObject v = copy(p);
                v.put("albumId", owner.get("id"));
                v.put("isCollect", collected);
                l.add(v);
            }
            owner.put("pageView", owner.getIntValue("pageView") + 1);
            return l;
        });
        on("case/caseList", q -> page(list("cases"), q.body));
        on("designerStyle/designerList", q -> {
            List<Object> l = new ArrayList<>();
            for (JSONObject d : each(list("designers"))) l.add(designer(d));
            return page(l, q.body);
        });
        on("designerStyle/designerInfo", q -> {
            JSONObject d = find(list("designers"), "id", q.body.get("id"));
            return d == null ? null : without(designer(d), "designerStyleList");
        });
        on("designerStyle/designerDesignerStyleList", q -> {
            JSONObject d = find(list("designers"), "id", q.body.get("designerId"));
            return d == null ? new ArrayList<>() : page(designer(d).getJSONArray("designerStyleList"), q.body);
        });
        on("news/newsList", q -> {
            List<Object> banners = new ArrayList<>(), all = newest(list("news"));
            for (JSONObject n : each(all)) if (n.get("bannerUrl") != null) banners.add(n);
            return obj("bannerList", banners, "newsList", obj("total", all.size(), "rows", page(all, q.body)));
        });
        on("news/newsInfo", q -> detail(q, 3));
        on("m/content/article/title/20", q -> list("articleTabs"));
        on("content/article/list", q -> {
            JSONObject u = caller(q);
            List<Object> l = new ArrayList<>();
            for (JSONObject a : each(list("articles")))
                if (match(q.body, "statusId", a, "statusId") && match(q.body, "sortStatus", a, "sortStatus")) {
                    JSONObject v = copy(a);
                    v.put("isCollect", u != null && collect(u, 2, a.get("id")) != null ? 1 : 0);
                    l.add(v);
                }
            return obj("total", l.size(), "rows", page(l, q.body));
        });
        on("content/article/detail", q -> detail(q, 2));
        on("content/article/newest", q -> {
            List<Object> l = newest(list("articles"));
            return obj("total", l.size(), "rows", l.subList(0, Math.min(10, l.size())));
        });

        // collect and feedback
        on("collect/collectOrCancle", q -> {
            JSONObject u = me(q);
            int type = q.body.getIntValue("collectType");
            JSONObject s = subject(type, q.body.get("collectId")), c = collect(u, type, q.body.get("collectId"));
            if (s == null) throw new Refusal(20020, "内容不存在");
            if (q.body.getIntValue("isCollect") == 2) {
                if (c != null && list("collects").remove(c)) s.put("collection", s.getIntValue("collection") - 1);
            } else if (c == null) {
                list("collects").add(obj("userId", u.get("userId"), "collectType", type, "subjectId", s.get("id"), "createTime", now()));
                s.put("collection", s.getIntValue("collection") + 1);
            }
            return null;
        });
        on("collect/list", q -> {
            JSONObject u = me(q);
            int type = q.body.getIntValue("collectType");
            List<Object> l = new ArrayList<>();
            for (JSONObject c : each(list("collects"))) {
                JSONObject s = same(c.get("userId"), u.get("userId")) && c.getIntValue("collectType") == type ? subject(type, c.get("subjectId")) : null;
                if (s != null) l.add(0, obj("collectType", type, "subjectId", s.get("id"), "title", s.get("title"), "imgUrl", s.get("imgUrl"),
                        "description", s.get("description"), "pageView", s.getIntValue("pageView"), "collection", s.getIntValue("collection")));
            }
            return l;
        });
        on("m/feedback/add", q -> {
            if (q.body.getString("content") == null || q.body.getString("content").trim().isEmpty()) throw new Refusal(20021, "请填写反馈内容");
            list("feedback").add(obj("userId", me(q).get("userId"), "content", q.body.get("content"), "appVersion", q.body.get("appVersion"), "createTime", now()));
            return null;
        });

        // orders
        on("cUser/appointment", q -> {
            String phone = checkCode(q.body);
            JSONObject u = byPhone(phone), o = null;
            if (u == null) {
                u = newUser(phone, q.body);
                u.put("userName", q.body.get("nickName"));
            }
            for (JSONObject x : each(list("orders"))) if (same(x.get("userId"), u.get("userId"))) o = x;
            int isAppointment = o == null ? 0 : 1;
            if (o == null) o = newOrder(u, q.body);
            return obj("depositAmount", o.get("depositAmount"), "depositStatus", o.get("depositStatus"), "isAppointment", isAppointment,
                    "orderNo", o.get("orderNo"), "userId", o.get("userId"));
        });
        on("m/user/order/baseInfo", q -> {
            JSONObject o = order(q, false);
            if (o == null) return null;
            JSONObject v = pick(o, "orderNo", "createTime", "orderStatus", "orderStatusName", "contractTypeCode", "contractTypeName",
                    "packagingName", "valuationArea", "totalAmount", "address", "contractList", "depositAmount", "depositStatus");
            v.put("haveEngineeringChangeBills", arr(o, "bills").isEmpty() ? 0 : 1);
            return v;
        });
        on("m/order/professionalTeam/list", q -> arr(order(q, true), "team"));
        on("m/user/scan/designProject", q -> order(q, true).getJSONObject("design"));
        on("m/user/scan/img", q -> {
            JSONObject d = order(q, true).getJSONObject("design");
            if (d == null) return null;
            List<Object> cad = new ArrayList<>(), scene = new ArrayList<>();
            for (JSONObject x : each(arr(d, "designCADList"))) cad.add(x.get("projectUrl"));
            for (JSONObject x : each(arr(d, "effectImgList"))) scene.add(x.get("projectUrl"));
            return obj("designCADUrlList", cad, "scenelImgUrlList", scene, "designCADKjlUrl", d.get("designCADKjlUrl"), "sceneImgKjlUrl", d.get("sceneImgKjlUrl"));
        });
        on("m/user/contract/info", q -> pick(order(q, true), "depositAmount", "depositStatus", "paidDepositAmount", "contractTypeCode",
                "payFrequency", "totalAmount", "paidDownPaymentAmount", "paidFinalPaymentAmount", "paidSlurryPaymentAmount", "paidPaintPaymentAmount"));
        on("m/order/orderTime", q -> {
            JSONObject s = order(q, true).getJSONObject("schedule");
            List<Object> l = new ArrayList<>();
            if (s == null) return l;
            LocalDate day = LocalDate.parse(s.getString("startDate"));
            for (JSONObject st : each(arr(s, "stages"))) {
                LocalDate end = day.plusDays(Math.max(1, st.getIntValue("stagePredictDays")) - 1);
                l.add(obj("itemName", st.get("stageName"), "beginTime", day.toString(), "endTime", end.toString()));
                day = end.plusDays(1);
            }
            return l;
        });
        on("orderTime/findListByOrderNo/", q -> {
            JSONObject o = find(list("orders"), "orderNo", q.url.pathSegments().get(q.url.pathSize() - 1));
            if (o == null) throw new Refusal(20030, "订单不存在");
            return o.getJSONObject("schedule") == null ? null : schedule(o.getJSONObject("schedule"));
        });
        on("m/order/supervision/progress", q -> newest(arr(order(q, true), "logs")));
        on("m/order/supervision/progressModify", q -> {
            JSONObject log = find(arr(order(q, true), "logs"), "id", q.body.get("logId"));
            if (log == null) throw new Refusal(20032, "日志不存在");
            arr(log, "commentList").add(comment(me(q), q.body, log));
            return null;
        });
        on("orderConstructionSiteFeedback/findDetail", q -> {
            JSONObject o = order(q, true);
            List<Object> l = new ArrayList<>();
            for (JSONObject f : each(arr(o, "siteFeedback")))
                if (q.body.get("itemId") == null || same(f.get("itemId"), q.body.get("itemId"))) {
                    JSONObject v = copy(f);
                    v.put("orderNo", o.get("orderNo"));
                    l.add(v);
                }
            return l;
        });
        on("orderConstructionSiteFeedback/addComment", q -> {
            JSONObject f = find(arr(order(q, true), "siteFeedback"), "id", q.body.get("feedbackId"));
            if (f == null) throw new Refusal(20032, "反馈不存在");
            arr(f, "commentList").add(comment(me(q), q.body, f));
            return null;
        });
        on("m/user/inspect/menu", q -> {
            JSONObject o = order(q, true);
            Integer id = null;
            for (Map.Entry<String, Object> e : q.body.entrySet())
                if (e.getValue() instanceof Number && !e.getKey().equals("comeFrom")) id = ((Number) e.getValue()).intValue();
            List<Object> l = new ArrayList<>();
            if (id != null) {
                JSONObject stage = find(arr(o, "inspections"), "id", id);
                return stage == null ? l : arr(stage, "children");
            }
            for (JSONObject stage : each(arr(o, "inspections")))
                l.add(obj("id", stage.get("id"), "itemName", stage.get("itemName"), "ownerStatus", ownerStatus(stage)));
            return l;
        });
        on("m/order/accept/inspect/menu", q -> {
            JSONObject o = order(q, true), stage = find(arr(o, "inspections"), "id", q.body.get("id"));
            if (o.getIntValue("orderStatus") < 270) throw new Refusal(20031, "订单尚未进入验收阶段");
            if (stage == null) throw new Refusal(20033, "验收阶段不存在");
            for (JSONObject a : each(arr(q.body, "accepts")))
                for (JSONObject group : each(arr(stage, "children"))) {
                    JSONObject item = find(arr(group, "children"), "id", a.get("id"));
                    if (item == null) continue;
                    item.put("ownerStatus", a.getIntValue("accept"));
                    item.put("amendStatus", 0);
                }
            return null;
        });
        on("orderRectifyAccept/findOwnerRectifyAcceptMenuList", q -> {
            JSONObject o = order(q, true);
            List<Object> l = new ArrayList<>();
            for (JSONObject stage : each(arr(o, "rectifications"))) l.add(rectification(stage, o, true));
            return l;
        });
        on("orderRectifyAccept/ownerRectifyAccept", q -> {
            JSONObject stage = find(arr(order(q, true), "rectifications"), "id", q.body.get("itemId"));
            if (stage == null) throw new Refusal(20034, "整改阶段不存在");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject a : each(arr(q.body, "accepts"))) {
                JSONObject item = node(stage, a.get("itemId"));
                if (item == null) continue;
                if (item.getIntValue("supervisionRectifyStatus") == 0) throw new Refusal(20035, "「" + item.getString("itemName") + "」尚未整改，不能验收");
                items.add(item);
                item.put("newStatus", a.getIntValue("ownerRectifyStatus"));
            }
            for (JSONObject item : items) item.put("ownerRectifyStatus", item.remove("newStatus"));
            return null;
        });
        on("orderEntrustAccept/findDetail", q -> {
            List<Object> l = new ArrayList<>();
            for (JSONObject e : each(arr(order(q, true), "entrusts")))
                if (match(q.body, "entrustStage", e, "entrustStage") && match(q.body, "receiptsProperty", e, "receiptsProperty")
                        && match(q.body, "auditStatus", e, "auditStatus")) l.add(e);
            return l;
        });
        on("orderEngineerChange/findAllBills", q -> {
            Map<Integer, JSONObject> groups = new TreeMap<>();
            for (JSONObject b : each(arr(order(q, true), "bills"))) {
                int kind = b.getIntValue("changeOrderProperty");
                if (!groups.containsKey(kind)) groups.put(kind, obj("changeOrderPropertyName", map("billTypes").getString(String.valueOf(kind)),
                        "orderEngineerChangeDtoList", new JSONArray()));
                groups.get(kind).getJSONArray("orderEngineerChangeDtoList").add(b);
            }
            return new ArrayList<>(groups.values());
        });
        on("m/order/stars/score", q -> rating(order(q, true)));
        on("m/order/starScore/modify", q -> {
            JSONObject o = order(q, true), r = rating(o);
            if (o.getIntValue("orderStatus") < 370) throw new Refusal(20036, "工程尚未竣工，暂不能评价");
            if (r.getIntValue("totalScore") > 0) throw new Refusal(20037, "您已评价过该订单");
            for (String k : SCORES) if (q.body.getIntValue(k) < 1 || q.body.getIntValue(k) > 5) throw new Refusal(20038, "请为每一项打分");
            for (String k : SCORES) r.put(k, q.body.getIntValue(k));
            r.put("evaluate", q.body.getString("evaluate"));
            return null;
        });

        // payment: trades stay UNPAID here; only a change of the state makes one PAID
        on("aliPay/appPay", q -> {
            JSONObject t = trade(q, "aliPay");
            return obj("tradeNo", t.get("tradeNo"), "orderInfo", "out_trade_no=" + t.get("tradeNo") + "&total_amount=" + t.get("amount")
                    + "&subject=" + t.get("subject") + "&sign=" + md5(t.get("tradeNo") + "" + t.get("amount") + map("payment").getString("signKey")));
        });
        on("weChat/appPay", q -> {
            JSONObject t = trade(q, "weChat"), p = map("payment");
            String nonce = Long.toHexString(random.nextLong()), time = String.valueOf(System.currentTimeMillis() / 1000), prePay = "wx" + t.get("tradeNo");
            String sign = md5("appid=" + p.get("wxAppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + p.get("wxPartnerId")
                    + "&prepayid=" + prePay + "&timestamp=" + time + "&key=" + p.get("signKey")).toUpperCase();
            return obj("appId", p.get("wxAppId"), "partnerId", p.get("wxPartnerId"), "prePayId", prePay, "extFiled", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", time, "sign", sign, "tradeNo", t.get("tradeNo"), "orderInfo", t.get("orderNo"),
                    "desc", t.get("subject"), "priceDesc", "¥" + t.get("amount"));
        });
        on("aliPay/findTradeResult", this::tradeResult);
        on("weChat/findTradeResult", this::tradeResult);

        // misc
        on("m/content/activity/list", q -> {
            JSONObject u = caller(q);
            List<Object> l = new ArrayList<>();
            String today = LocalDate.now().toString();
            for (JSONObject a : each(list("activities")))
                if ((today.compareTo(a.getString("startDate")) < 0 ? 0 : today.compareTo(a.getString("endDate")) > 0 ? 2 : 1)
                        == q.body.getIntValue("activityStatus")) {
                    JSONObject v = pick(a, "id", "activityName", "activityNo", "activityUrl", "imgUrl");
                    v.put("isJoin", u != null && arr(a, "participants").contains(u.getString("userId")) ? 1 : 0);
                    l.add(v);
                }
            return l;
        });
        on("m/user/coupon/list", q -> {
            JSONObject u = me(q);
            List<Object> l = new ArrayList<>();
            for (JSONObject c : each(list("coupons")))
                if (same(c.get("userId"), u.get("userId")) && c.getIntValue("couponStatus") == q.body.getIntValue("couponStatus"))
                    l.add(without(c, "userId"));
            return l;
        });
        on("area/tree", q -> list("areas"));
        on("area", q -> {
            String aid = q.url.queryParameter("aid");
            JSONArray children = aid == null || aid.equals("1") ? list("areas") : null;
            for (JSONObject p : each(list("areas"))) {
                if (same(p.get("id"), aid)) children = arr(p, "list");
                for (JSONObject c : each(arr(p, "list"))) {
                    if (same(c.get("id"), aid)) children = arr(c, "list");
                    for (JSONObject d : each(arr(c, "list"))) if (same(d.get("id"), aid)) children = arr(d, "list");
                }
            }
            if (children == null) throw new Refusal(20050, "地区不存在");
            List<Object> l = new ArrayList<>();
            for (JSONObject x : each(children)) l.add(obj("id", x.get("id"), "name", x.get("name")));
            return l;
        });
        on("appApplicationData/addData", q -> record("channel", q));
        on("data/addButtonHit", q -> record("button", q));
        on("data/addPageView", q -> record("page", q));
        on("m/app/upgrade", q -> {
            int client = 0;
            for (Map.Entry<String, Object> e : q.body.entrySet())
                if (e.getValue() instanceof Number && !e.getKey().equals("comeFrom")) client = ((Number) e.getValue()).intValue();
            if (map("upgrade").getIntValue("versionNo") <= client) throw new Refusal(20060, "已是最新版本");
            return map("upgrade");
        });
    }

    void load() {
        try {
            state = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/data.json not readable from " + Paths.get("").toAbsolutePath(), e);
        }
        files.clear();
        lists(list("areas"));
    }

    /** Every node of the district tree carries a "list", empty at the leaves. */
    private static void lists(JSONArray nodes) {
        for (JSONObject n : each(nodes)) lists(arr(n, "list"));
    }

    /** Answers one /api/ call with the JSON envelope; an unknown path is refused like any other call. */
    String call(HttpUrl url, String body) {
        JSONObject b = null;
        try {
            b = JSON.parseObject(body, Feature.OrderedField);
        } catch (RuntimeException ignored) {
        }
        String path = url.encodedPath().substring("/api/".length());
        Handler h = routes.get(path);
        for (Map.Entry<String, Handler> e : routes.entrySet())
            if (h == null && e.getKey().endsWith("/") && path.startsWith(e.getKey())) h = e.getValue();
        JSONObject answer = new JSONObject(true);
        try {
            if (h == null) throw new Refusal(40400, "接口不存在: " + path);
            Object data = h.handle(new Req(url, b == null ? new JSONObject(true) : b));
            answer.put("code", 10000);
            answer.put("codeText", "成功");
            answer.put("data", data);
        } catch (Refusal r) {
            answer.put("code", r.code);
            answer.put("codeText", r.getMessage());
            answer.put("msg", r.getMessage());
        } catch (Exception e) {
            answer.put("code", 50000);
            answer.put("codeText", "服务器繁忙: " + e);
            answer.put("msg", "服务器繁忙");
        }
        return JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    String smsCode(String phone) {
        return map("smsCodes").getString(phone);
    }

    /** The upload region the Qiniu SDK asks for (GET /v2/query): every list names the configured upload host. */
    JSONObject zone() {
        JSONObject hosts = obj("main", Collections.singletonList(map("qiniu").getString("upHost")), "backup", new JSONArray());
        return obj("ttl", 86400, "up", obj("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts));
    }

    /** A Qiniu form upload (multipart: token, key, file); the file is then served at the resUrl of its key. */
    JSONObject upload(byte[] body, String contentType) throws Exception {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) continue;
            String content = part.substring(head + 4);
            parts.put(name.group(1), content.substring(0, content.length() - (content.endsWith("\r\n") ? 2 : 0)).getBytes(StandardCharsets.ISO_8859_1));
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        // The token is only looked up among those handed out by m/data/upload/info; its deadline
        // and signature are not checked, unlike Qiniu, which rejects an expired or wrongly signed
        // token.
        String key = token == null ? null : map("uploadTokens").getString(token);
        if (key == null || parts.get("file") == null) return obj("error", "invalid upload token");
        if (parts.containsKey("key") && !key.equals(new String(parts.get("key"), StandardCharsets.UTF_8))) return obj("error", "key doesn't match with scope");
        files.put("/" + key, parts.get("file"));
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(parts.get("file"));
        // The hash is always this first byte followed by the SHA-1 of the whole file, unlike
        // Qiniu's etag, which for a file over 4 MB hashes the SHA-1s of its 4 MB blocks under a
        // different first byte.
        byte[] etag = new byte[21];
        etag[0] = 0x16;
        System.arraycopy(sha1, 0, etag, 1, 20);
        return obj("hash", base64(etag), "key", key);
    }

    // ---- handlers' helpers

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private JSONObject caller(Req q) {
        String sid = q.url.queryParameter("sid");
        return sid != null ? user(map("sessions").get(sid)) : user(q.body.get("userId"));
    }

    private JSONObject me(Req q) {
        JSONObject u = caller(q);
        if (u == null) throw new Refusal(20001, "请先登录");
        return u;
    }

    private JSONObject user(Object userId) {
        return userId == null ? null : find(list("users"), "userId", userId);
    }

    private JSONObject byPhone(String phone) {
        return phone == null ? null : find(list("users"), "loginAccount", phone);
    }

    private static String phone(JSONObject b) {
        return text(b, "loginaccount", "mobile", "phone", "account", "tel");
    }

    private static String code(JSONObject b) {
        return text(b, "smscode", "vcode", "verifycode", "checkcode", "code");
    }

    private static String password(JSONObject b) {
        return text(b, "pwd", "password");
    }

    /** The value of the first key whose lower-case name contains one of the fragments, tried in order. */
    private static String text(JSONObject b, String... fragments) {
        for (String f : fragments)
            for (String k : b.keySet()) if (k.toLowerCase().contains(f) && b.get(k) != null) return b.getString(k);
        return null;
    }

    private String checkCode(JSONObject b) {
        String phone = phone(b), expected = phone == null ? null : map("smsCodes").getString(phone);
        if (phone == null) throw new Refusal(20002, "请输入正确的手机号码");
        if (expected == null || !expected.equals(code(b))) throw new Refusal(20003, "验证码错误");
        return phone;
    }

    private JSONObject newUser(String phone, JSONObject b) {
        int max = 10000;
        for (JSONObject u : each(list("users")))
            if (u.getString("userId").matches("\\d+")) max = Math.max(max, Integer.parseInt(u.getString("userId")));
        long now = System.currentTimeMillis();
        JSONObject u = obj("userId", String.valueOf(max + 1), "loginAccount", phone, "mobile", phone, "isMember", 0, "createTime", now, "modifyTime", now);
        for (String k : new String[]{"provinceId", "cityId", "districtId", "fullName", "detail"}) if (b.get(k) != null) u.put(k, b.get(k));
        list("users").add(u);
        return u;
    }

    private JSONObject session(JSONObject u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        map("sessions").put(sid, u.getString("userId"));
        return obj("loginAccount", u.get("loginAccount"), "sid", sid, "userId", u.get("userId"));
    }

    private JSONObject newOrder(JSONObject u, JSONObject b) {
        JSONObject a = map("appointment");
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int seq = 1;
        for (JSONObject o : each(list("orders"))) if (o.getString("orderNo").startsWith("DD" + day)) seq++;
        JSONObject o = obj("orderNo", String.format("DD%s%03d", day, seq), "userId", u.get("userId"), "createTime", now(),
                "orderStatus", a.get("orderStatus"), "orderStatusName", a.get("orderStatusName"),
                "address", obj("fullName", b.get("fullName"), "detail", b.get("detail")), "contractList", new JSONArray(),
                "depositAmount", a.get("depositAmount"), "depositStatus", 0, "paidDepositAmount", 0);
        list("orders").add(o);
        return o;
    }

    /** The caller's order named by orderNo, or the caller's latest order when the body names none. */
    private JSONObject order(Req q, boolean required) {
        JSONObject u = me(q), found = null;
        for (JSONObject o : each(list("orders")))
            if (same(o.get("userId"), u.get("userId")) && (q.body.get("orderNo") == null || same(o.get("orderNo"), q.body.get("orderNo")))) found = o;
        if (found == null && required) throw new Refusal(20030, "订单不存在");
        return found;
    }

    private JSONObject rating(JSONObject o) {
        if (o.getJSONObject("rating") == null)
            o.put("rating", obj("hydroPower", 0, "slurry", 0, "paint", 0, "installing", 0, "totalScore", 0, "evaluate", ""));
        return o.getJSONObject("rating");
    }

    private JSONObject comment(JSONObject u, JSONObject b, JSONObject entry) {
        String name = u.getString("userName") != null ? u.getString("userName") : u.getString("nickname") != null ? u.getString("nickname") : u.getString("loginAccount");
        Object replyName = null;
        for (JSONObject c : each(arr(entry, "commentList"))) if (b.get("replyId") != null && same(c.get("commentId"), b.get("replyId"))) replyName = c.get("commentName");
        return obj("id", arr(entry, "commentList").size() + 1, "logId", entry.get("id"), "commentId", u.get("userId"), "commentName", name,
                "userName", name, "replyId", b.get("replyId"), "replyName", replyName, "content", b.get("content"), "createTime", now());
    }

    private static int ownerStatus(JSONObject stage) {
        int status = 1, items = 0;
        for (JSONObject group : each(arr(stage, "children")))
            for (JSONObject item : each(arr(group, "children"))) {
                items++;
                if (item.getIntValue("ownerStatus") == 0) return 0;
                if (item.getIntValue("ownerStatus") == 2) status = 2;
            }
        return items == 0 ? 0 : status;
    }

    private JSONObject rectification(JSONObject n, JSONObject o, boolean stage) {
        JSONObject v = copy(n);
        JSONArray kids = new JSONArray();
        for (JSONObject c : each(arr(n, "children"))) kids.add(rectification(c, o, false));
        v.put("orderNo", o.get("orderNo"));
        v.put("children", kids);
        v.put("commentList", arr(n, "commentList"));
        if (!kids.isEmpty()) v.put("allAcceptedFlag", accepted(n) ? 1 : 0);
        if (stage) v.put("entrustFlag", find(arr(o, "entrusts"), "entrustStage", n.get("id")) != null ? 1 : 0);
        return v;
    }

    private static boolean accepted(JSONObject n) {
        if (arr(n, "children").isEmpty()) return n.getIntValue("ownerRectifyStatus") == 1;
        for (JSONObject c : each(arr(n, "children"))) if (!accepted(c)) return false;
        return true;
    }

    private static JSONObject node(JSONObject n, Object id) {
        if (same(n.get("id"), id)) return n;
        for (JSONObject c : each(arr(n, "children"))) {
            JSONObject found = node(c, id);
            if (found != null) return found;
        }
        return null;
    }

    /** Site schedule: stages run one after another from startDate, predicted and real; one page per month, one cell per day. */
    private static JSONObject schedule(JSONObject s) {
        JSONArray stages = arr(s, "stages");
        int n = stages.size(), p = 0, r = 0;
        int[] ps = new int[n], pe = new int[n], rs = new int[n], re = new int[n];
        for (int i = 0; i < n; i++) {
            ps[i] = p;
            pe[i] = p += stages.getJSONObject(i).getIntValue("stagePredictDays");
            rs[i] = r;
            re[i] = r += stages.getJSONObject(i).getIntValue("stageRealDays");
        }
        LocalDate start = LocalDate.parse(s.getString("startDate"));
        JSONArray months = new JSONArray();
        JSONObject m = null;
        for (int d = 0; d < Math.max(p, r); d++) {
            LocalDate day = start.plusDays(d);
            if (m == null || day.getDayOfMonth() == 1) {
                m = obj("month", day.getMonthValue(), "dateList", new JSONArray(), "daysList", new JSONArray());
                for (String k : STAGE_LISTS) {
                    m.put(k + "PredictStatusList", new JSONArray());
                    m.put(k + "RealStatusList", new JSONArray());
                }
                months.add(m);
            }
            m.getJSONArray("dateList").add(String.valueOf(day.getDayOfMonth()));
            m.getJSONArray("daysList").add(d + 1);
            for (int i = 0; i < STAGE_LISTS.length; i++) {
                m.getJSONArray(STAGE_LISTS[i] + "PredictStatusList").add(i < n && d >= ps[i] && d < pe[i] ? PREDICT_CODES[i] : 0);
                m.getJSONArray(STAGE_LISTS[i] + "RealStatusList").add(i < n && d >= rs[i] && d < re[i] ? (d < pe[i] ? 2 : 7) : 0);
            }
        }
        return obj("stageList", stages, "monthDataList", months);
    }

    private JSONObject trade(Req q, String channel) {
        JSONObject o = order(q, true);
        if (o.getIntValue("depositStatus") != 0) throw new Refusal(20040, "定金已支付");
        JSONObject t = obj("tradeNo", channel.toUpperCase().charAt(0) + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (list("trades").size() + 1),
                "channel", channel, "orderNo", o.get("orderNo"), "userId", o.get("userId"), "feeType", q.body.getIntValue("feeType"),
                "amount", o.get("depositAmount"), "subject", map("payment").get("subject"), "status", "UNPAID", "createTime", now());
        list("trades").add(t);
        return t;
    }

    private Object tradeResult(Req q) {
        JSONObject t = find(list("trades"), "tradeNo", q.body.get("tradeNo"));
        if (t == null) throw new Refusal(20041, "交易不存在");
        if (!"PAID".equals(t.getString("status"))) throw new Refusal(20042, "支付未完成");
        JSONObject o = find(list("orders"), "orderNo", t.get("orderNo"));
        if (o != null && o.getIntValue("depositStatus") == 0) {
            o.put("depositStatus", 1);
            o.put("paidDepositAmount", t.get("amount"));
        }
        return null;
    }

    private Object detail(Req q, int type) {
        JSONObject x = subject(type, q.body.get("id")), u = caller(q);
        if (x == null) throw new Refusal(20020, "内容不存在");
        x.put("pageView", x.getIntValue("pageView") + 1);
        return obj("id", x.get("id"), "title", x.get("title"), "description", x.get("description"), "imgUrl", x.get("imgUrl"),
                "pageView", x.get("pageView"), "collection", x.getIntValue("collection"), "isCollect", u != null && collect(u, type, x.get("id")) != null ? 1 : 0);
    }

    private JSONObject subject(int type, Object id) {
        return type < 1 || type > 3 ? null : find(list(type == 1 ? "albums" : type == 2 ? "articles" : "news"), "id", id);
    }

    private JSONObject collect(JSONObject u, int type, Object id) {
        for (JSONObject c : each(list("collects")))
            if (same(c.get("userId"), u.get("userId")) && c.getIntValue("collectType") == type && same(c.get("subjectId"), id)) return c;
        return null;
    }

    private JSONObject album(JSONObject a) {
        JSONObject v = without(a, "pictures"), dictionary = map("dictionary");
        String[][] names = {{"style", "styleList", "styleId"}, {"houseType", "houseTypeList", "houseTypeId"},
                {"color", "albumColorList", "colorId"}, {"area", "areaList", "areaId"}};
        for (String[] n : names) {
            JSONObject entry = find(arr(dictionary, n[1]), "id", a.get(n[2]));
            v.put(n[0], entry == null ? null : entry.get("title"));
        }
        return v;
    }

    private static JSONObject designer(JSONObject d) {
        JSONObject v = without(d, "works");
        JSONArray works = new JSONArray();
        for (JSONObject w : each(arr(d, "works"))) {
            JSONObject x = copy(w);
            x.put("designerId", d.get("id"));
            works.add(x);
        }
        v.put("designerStyleList", works);
        v.put("worksNumber", works.size());
        return v;
    }

    private Object record(String kind, Req q) {
        JSONObject e = copy(q.body);
        e.put("kind", kind);
        e.put("receivedAt", now());
        list("statistics").add(e);
        return null;
    }

    private static boolean match(JSONObject b, String key, JSONObject r, String field) {
        long v = b.getLongValue(key);
        return v == 0 || v == r.getLongValue(field);
    }

    private static List<Object> page(List<Object> all, JSONObject b) {
        int page = Math.max(1, b.containsKey("page") ? b.getIntValue("page") : b.getIntValue("pageNum"));
        int rows = b.containsKey("rows") ? b.getIntValue("rows") : b.getIntValue("pageSize");
        if (rows <= 0) return new ArrayList<>(all);
        int from = Math.min(all.size(), (page - 1) * rows);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    private static List<Object> newest(JSONArray l) {
        List<Object> sorted = new ArrayList<>(l);
        sorted.sort((x, y) -> String.valueOf(((JSONObject) y).get("createTime")).compareTo(String.valueOf(((JSONObject) x).get("createTime"))));
        return sorted;
    }

    // ---- JSON helpers

    JSONObject map(String key) {
        if (state.getJSONObject(key) == null) state.put(key, new JSONObject(true));
        return state.getJSONObject(key);
    }

    JSONArray list(String key) {
        return arr(state, key);
    }

    private static JSONArray arr(JSONObject o, String key) {
        if (o.getJSONArray(key) == null) o.put(key, new JSONArray());
        return o.getJSONArray(key);
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> each(List<?> l) {
        return (List<JSONObject>) (List<?>) new ArrayList<>(l);
    }

    private static JSONObject find(List<?> l, String field, Object value) {
        for (JSONObject o : each(l)) if (same(o.get(field), value)) return o;
        return null;
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject copy(JSONObject o) {
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        return c;
    }

    private static JSONObject pick(JSONObject o, String... keys) {
        JSONObject c = new JSONObject(true);
        for (String k : keys) c.put(k, o.get(k));
        return c;
    }

    private static JSONObject without(JSONObject o, String key) {
        JSONObject c = copy(o);
        c.remove(key);
        return c;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }
}
