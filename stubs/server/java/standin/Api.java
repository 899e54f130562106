/*
 * Stand-in for the app's backend, for tests and the start command: one method per request the app sends
 * (path under /lollipop/mobile/), each computing its reply from the in-memory state of StandInServer.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The requests. Replies are the envelope's data; a {@link Fail} becomes success:false with its message.
 */
final class Api {

    static final int PAGE_SIZE = 20;
    private static final JsonPrimitive TRUE = new JsonPrimitive("true");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    interface Call {
        JsonElement run(Req r);
    }

    /** A refused request; the message goes to the app. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    /** One request: its params, the session's user id (or null), and a new session to set (LOGIN). */
    static final class Req {
        final JsonObject p;
        final String sessionUser;
        String newSession;

        Req(JsonObject p, String sessionUser) {
            this.p = p;
            this.sessionUser = sessionUser;
        }
    }

    final Map<String, Call> routes = new HashMap<>();
    private final StandInServer s;
    private final Random random = new Random();

    Api(StandInServer s) {
        this.s = s;
        // account
        routes.put("user/login", this::login);
        routes.put("user/register", this::register);
        routes.put("user/getLatLng", this::getLatLng);
        routes.put("user/msgVerify", this::msgVerify);
        routes.put("user/checkMsgVerify", this::checkMsgVerify);
        routes.put("user/backPwd", this::backPwd);
        routes.put("user/updatePwd", this::updatePwd);
        routes.put("user/changePhoneNum", this::changePhoneNum);
        routes.put("user/contactUs", this::contactUs);
        // home, cities, categories, companies
        routes.put("city/cityList", this::cityList);
        routes.put("major/majorList", this::majorList);
        routes.put("carouse/carouseList", this::carouseList);
        routes.put("customerservice/getMainIcon", this::getMainIcon);
        routes.put("company/findCompanyByPlatformElect", this::companiesElect);
        routes.put("company/findCompanyByKey", this::companiesByKey);
        routes.put("company/findCompanyByKeyAndTypeId", this::companiesByKeyAndType);
        routes.put("company/getCompanyById", this::companyDetail);
        routes.put("company/findCompanyProductImages", this::companyProducts);
        routes.put("company/saveCollectionCompanyByDepotUser", this::collectCompany);
        routes.put("phonerecode/addPhoneRecord", this::addPhoneRecord);
        // second-hand products
        routes.put("advantagesorsecondhand/findPageSecondHandOrAdvantages", this::productList);
        routes.put("advantagesorsecondhand/getAdvantagesOrSecondHandDetail", this::productDetail);
        routes.put("collectionaccessories/collectionSecondHandOrAdvantages", this::collectProduct);
        routes.put("collectionaccessories/findCollectionSecondHandOrAdvantages", this::productCollections);
        routes.put("advantagesorsecondhand/addAdvantagesOrSecondHand", this::addProduct);
        routes.put("advantagesorsecondhand/findAdvantagesOrSecondHandByUserId", this::myProducts);
        routes.put("advantagesorsecondhand/deleteAdvantagesOrSecondHand", this::deleteProduct);
        // community posts
        routes.put("interaction/findAllInteraction", this::postList);
        routes.put("interaction/getAllCounts", this::postCounts);
        routes.put("interaction/addInteraction", this::addPost);
        routes.put("interactiondetail/publishInteractionDetail", this::addComment);
        routes.put("interactionpraise/clickPraise", this::like);
        routes.put("interactioncollection/collectionInteraction", this::collectPost);
        routes.put("interaction/reportInteraction", this::report);
        routes.put("interaction/deleteInteractionById", this::deletePost);
        routes.put("interaction/findInteractionByUserId", this::postsOfUser);
        routes.put("interaction/findReplyByUserId", this::postsRelated);
        routes.put("interactioncollection/findInteractionCollectionByPage", this::postCollections);
        // me
        routes.put("mechanics/getMechaincsById", this::meDetail);
        routes.put("mechanics/updateMechanics", this::updateMe);
        routes.put("scompany/myCollection", this::companyCollections);
        routes.put("user/findAllPhoneRecode", this::phoneList);
        routes.put("user/getPhoneDetailById", this::phoneDetail);
        routes.put("pushmsg/findPagePushMessage", this::messageList);
        routes.put("user/findUserCount", this::userCount);
        routes.put("appshare/shareApp", this::shareApp);
        routes.put("feedback/comitFeedBack", this::addFeedback);
        routes.put("feedback/getFeedBackList", this::feedbackList);
        // no caller in the app
        routes.put("company/addCompanyProduct", this::addCompanyProduct);
        routes.put("company/updateCompanyPersonal", this::updateCompany);
        routes.put("secondhandcar/addSecondHandCarOrAccidentCar", this::addCar);
    }

    // ---- A. account ----

    private JsonElement login(Req r) {
        String phone = need(r, "userName", "请输入手机号");
        String pwd = need(r, "userPwd", "请输入密码");
        JsonObject u = find(s.users, "userPhone", phone);
        if (u == null) {
            throw new Fail("账号不存在");
        }
        if (!pwd.equals(str(u, "pwd"))) {
            throw new Fail("密码错误");
        }
        r.newSession = s.openSession(str(u, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(u, "userId"));
        o.addProperty("majorId", str(u, "majorId"));
        o.addProperty("cityId", str(u, "cityId"));
        o.addProperty("cityName", cityName(str(u, "cityId")));
        o.addProperty("userAccount", str(u, "userAccount"));
        o.addProperty("userName", str(u, "userAccount"));
        o.addProperty("userPhone", str(u, "userPhone"));
        o.addProperty("interactionPic", orEmpty(str(u, "headPic")));
        return o;
    }

    private JsonElement register(Req r) {
        String phone = need(r, "userName", "请输入手机号");
        String pwd = need(r, "userPwd", "请输入密码");
        if (!pwd.equals(p(r, "qPwd"))) {
            throw new Fail("两次密码不一致");
        }
        if (find(s.users, "userPhone", phone) != null) {
            throw new Fail("该手机号已注册");
        }
        String cityId = p(r, "cityId");
        if (find(s.cities, "id", cityId) == null) {
            throw new Fail("请选择所在城市");
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", s.newId("u"));
        u.addProperty("userPhone", phone);
        u.addProperty("pwd", pwd);
        u.addProperty("userAccount", empty(p(r, "depotName")) ? phone : p(r, "depotName"));
        u.addProperty("cityId", cityId);
        u.addProperty("majorId", str(s.defaults, "majorId"));
        u.addProperty("headPic", str(s.defaults, "headPic"));
        u.addProperty("mechanicsArea", orEmpty(p(r, "area")));
        u.addProperty("mechanicsAddress", orEmpty(p(r, "address")));
        u.addProperty("lat", p(r, "lat"));
        u.addProperty("lng", p(r, "lng"));
        u.addProperty("createTime", now());
        s.users.add(u);
        return TRUE;
    }

    /** Geocoding from the seed: the city's coordinates (by cityId, else the city named in the address). */
    private JsonElement getLatLng(Req r) {
        JsonObject city = find(s.cities, "id", p(r, "cityId"));
        String address = orEmpty(p(r, "address"));
        for (int i = 0; city == null && i < s.cities.size(); i++) {
            if (address.contains(str(s.cities.get(i), "name"))) {
                city = s.cities.get(i);
            }
        }
        if (city == null) {
            throw new Fail("无法定位该地址");
        }
        JsonObject o = new JsonObject();
        o.addProperty("lat", str(city, "lat"));
        o.addProperty("lng", str(city, "lng"));
        return o;
    }

    private JsonElement msgVerify(Req r) {
        String phone = need(r, "mobile", "请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        s.smsCodes.put(phone, code);
        s.pendingCodes.put(phone, code);
        System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
        return TRUE;
    }

    /** The app sends only the code, so the phone is the one the code was made for. */
    private JsonElement checkMsgVerify(Req r) {
        String code = need(r, "code", "请输入验证码");
        for (Map.Entry<String, String> e : s.pendingCodes.entrySet()) {
            if (e.getValue().equals(code)) {
                s.pendingCodes.remove(e.getKey());
                s.verifiedPhones.add(e.getKey());
                return TRUE;
            }
        }
        throw new Fail("验证码错误");
    }

    private JsonElement backPwd(Req r) {
        String phone = need(r, "mobile", "请输入手机号");
        String pwd = need(r, "pwd", "请输入新密码");
        JsonObject u = find(s.users, "userPhone", phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!s.verifiedPhones.remove(phone)) {
            throw new Fail("请先验证手机号");
        }
        u.addProperty("pwd", pwd);
        return TRUE;
    }

    private JsonElement updatePwd(Req r) {
        JsonObject u = userFrom(r, "id");
        if (!orEmpty(p(r, "beforePwd")).equals(str(u, "pwd"))) {
            throw new Fail("原密码错误");
        }
        String pwd = need(r, "newPwd", "请输入新密码");
        if (!pwd.equals(p(r, "surePwd"))) {
            throw new Fail("两次密码不一致");
        }
        u.addProperty("pwd", pwd);
        return TRUE;
    }

    private JsonElement changePhoneNum(Req r) {
        JsonObject u = me(r);
        String phone = need(r, "mobile", "请输入手机号");
        JsonObject other = find(s.users, "userPhone", phone);
        if (other != null && other != u) {
            throw new Fail("该手机号已注册");
        }
        if (!s.verifiedPhones.remove(phone)) {
            throw new Fail("请先验证手机号");
        }
        u.addProperty("userPhone", phone);
        return TRUE;
    }

    private JsonElement contactUs(Req r) {
        List<JsonObject> toService = filter(s.calls, c -> "0".equals(str(c, "callId")));
        String today = LocalDate.now().toString();
        JsonObject o = new JsonObject();
        o.addProperty("customerServicePhone", str(s.contact, "customerServicePhone"));
        o.addProperty("QRCode", str(s.contact, "QRCode"));
        o.addProperty("address", str(s.contact, "address"));
        o.addProperty("allCount", String.valueOf(toService.size()));
        o.addProperty("todayCount", String.valueOf(filter(toService, c -> str(c, "createTime").startsWith(today)).size()));
        return o;
    }

    // ---- B. home, cities, categories, companies ----

    private JsonElement cityList(Req r) {
        JsonArray hot = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonObject c : s.cities) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("name", str(c, "name"));
            all.add(o);
            if (c.has("hot") && c.get("hot").getAsBoolean()) {
                hot.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("hotCitys", hot);
        o.add("citys", all);
        return o;
    }

    /** Without superId: the top-level types (MLBizKindData); with it: that type's sub-types (MLBizKindListData). */
    private JsonElement majorList(Req r) {
        String superId = p(r, "superId");
        boolean top = empty(superId);
        JsonArray list = new JsonArray();
        for (JsonObject m : s.majors) {
            if (str(m, "superId").equals(top ? "0" : superId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(m, "id"));
                o.addProperty("name", str(m, "name"));
                o.addProperty("image", str(m, "image"));
                o.addProperty("status", "1");
                o.addProperty(top ? "superId" : "super_id", str(m, "superId"));
                o.addProperty(top ? "isLogistics" : "is_logistics", "0");
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("major", list);
        return o;
    }

    private JsonElement carouseList(Req r) {
        List<JsonObject> list = filter(s.banners, b -> matches(r, "cityId", b) && matches(r, "majorId", b));
        Collections.sort(list, (a, b) -> Integer.compare(num(str(a, "orderNum")), num(str(b, "orderNum"))));
        JsonArray out = new JsonArray();
        for (JsonObject b : list) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "companyId", "image", "contentPath", "type", "cityId", "orderNum"}) {
                o.addProperty(k, str(b, k));
            }
            out.add(o);
        }
        return out;
    }

    /** The city's small banner, else the one for every city. */
    private JsonElement getMainIcon(Req r) {
        String cityId = orEmpty(p(r, "cityId"));
        JsonObject found = find(s.smallBanners, "cityId", cityId);
        if (found == null) {
            found = find(s.smallBanners, "cityId", "");
        }
        JsonObject o = new JsonObject();
        if (found != null) {
            o.addProperty("id", str(found, "id"));
            o.addProperty("url", str(found, "url"));
            o.addProperty("content", str(found, "content"));
        }
        return o;
    }

    private JsonElement companiesElect(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.companies) {
            if (matches(r, "cityId", c) && "1".equals(str(c, "platformElect"))) {
                out.add(companyRow(c));
            }
        }
        return out;
    }

    private JsonElement companiesByKey(Req r) {
        return page(r, filter(s.companies, c -> matches(r, "cityId", c) && companyHasKey(c, p(r, "key"))),
                this::companyRow);
    }

    private JsonElement companiesByKeyAndType(Req r) {
        String typeId = p(r, "typeId");
        return page(r, filter(s.companies, c -> matches(r, "cityId", c) && companyHasKey(c, p(r, "key"))
                && (empty(typeId) || companyHasType(c, typeId))), this::companyRow);
    }

    private JsonElement companyDetail(Req r) {
        JsonObject c = company(p(r, "companyId"));
        String id = str(c, "companyId");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        for (String k : new String[]{"userId", "companyName", "companyAddress", "linkman", "companyPicture", "marjorName",
                "sideline", "declaration", "shareUrl", "lat", "lng"}) {
            o.addProperty(k, str(c, k));
        }
        o.addProperty("companyImages", c.getAsJsonArray("companyImages").toString());
        o.add("servicePhone", c.getAsJsonArray("servicePhone").deepCopy());
        o.addProperty("companyPhones", join(c.getAsJsonArray("servicePhone")));
        o.addProperty("starNum", c.get("star").getAsInt());
        o.addProperty("phoneCount", String.valueOf(filter(s.calls, k -> id.equals(str(k, "callId"))).size()));
        o.addProperty("isCollection", flag(collected(r.sessionUser, "company", id)));
        return o;
    }

    private JsonElement companyProducts(Req r) {
        JsonObject c = company(p(r, "companyId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("products")) {
            list.add(e.getAsJsonObject());
        }
        return page(r, list, x -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(x, "name"));
            o.add("pic", x.getAsJsonArray("pic").deepCopy());
            return o;
        });
    }

    private JsonElement collectCompany(Req r) {
        JsonObject u = me(r);
        toggle(s.collections, str(u, "userId"), "company", str(company(p(r, "CompanyId")), "companyId"));
        return TRUE;
    }

    /** A call: the caller is the user with depotPhone, else the session's user. */
    private JsonElement addPhoneRecord(Req r) {
        JsonObject u = find(s.users, "userPhone", p(r, "depotPhone"));
        if (u == null) {
            u = me(r);
        }
        String callId = need(r, "callId", "缺少拨打对象");
        if (!"0".equals(callId)) {
            company(callId);
        }
        JsonObject k = new JsonObject();
        k.addProperty("id", s.newId("k"));
        k.addProperty("userId", str(u, "userId"));
        k.addProperty("depotPhone", str(u, "userPhone"));
        k.addProperty("callId", callId);
        k.addProperty("companyPhone", orEmpty(p(r, "companyPhone")));
        k.addProperty("phoneLength", empty(p(r, "phoneLength")) ? "0" : p(r, "phoneLength"));
        k.addProperty("createTime", now());
        s.calls.add(k);
        return TRUE;
    }

    // ---- C. second-hand products ----

    private JsonElement productList(Req r) {
        String key = p(r, "key");
        return page(r, newestFirst(filter(s.products, x -> matches(r, "isSecondHandFlag", x) && matches(r, "cityId", x)
                && matches(r, "majorId", x) && hasKey(key, x, "productName", "carType", "introduce"))), this::productRow);
    }

    private JsonElement productDetail(Req r) {
        JsonObject x = product(p(r, "id"));
        JsonObject o = productRow(x);
        for (String k : new String[]{"introduce", "displacement", "publisherName", "publisherPhone"}) {
            o.addProperty(k, str(x, k));
        }
        o.addProperty("carSubtyps", str(x, "carType"));
        o.addProperty("isCollection", flag(collected(r.sessionUser, "product", str(x, "id"))));
        return o;
    }

    private JsonElement collectProduct(Req r) {
        JsonObject u = me(r);
        toggle(s.collections, str(u, "userId"), "product", str(product(p(r, "id")), "id"));
        return TRUE;
    }

    private JsonElement productCollections(Req r) {
        JsonObject u = me(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : newestFirst(collectionsOf(str(u, "userId"), "product"))) {
            JsonObject x = find(s.products, "id", str(c, "targetId"));
            if (x != null && matches(r, "isSecondHandFlag", x)) {
                list.add(x);
            }
        }
        return page(r, list, x -> {
            JsonObject o = productRow(x);
            o.addProperty("cartype", str(x, "carType"));
            return o;
        });
    }

    private JsonElement addProduct(Req r) {
        JsonObject u = me(r);
        JsonObject x = new JsonObject();
        x.addProperty("id", s.newId("s"));
        x.addProperty("userId", str(u, "userId"));
        x.addProperty("isSecondHandFlag", empty(p(r, "isSecondHandFlag")) ? "1" : p(r, "isSecondHandFlag"));
        x.addProperty("cityId", orEmpty(p(r, "cityId")));
        x.addProperty("cityName", empty(p(r, "cityName")) ? cityName(p(r, "cityId")) : p(r, "cityName"));
        x.addProperty("majorId", empty(p(r, "majorId")) ? str(u, "majorId") : p(r, "majorId"));
        x.addProperty("productName", need(r, "productName", "请填写商品名称"));
        for (String k : new String[]{"carType", "originalPrice", "presentPrice", "publisherName", "publisherPhone",
                "introduce", "displacement"}) {
            x.addProperty(k, orEmpty(p(r, k)));
        }
        x.addProperty("quality", "");
        x.add("images", names(r.p.get("images")));
        x.addProperty("releaseTime", now());
        s.products.add(x);
        return TRUE;
    }

    private JsonElement myProducts(Req r) {
        String userId = str(me(r), "userId");
        return page(r, newestFirst(filter(s.products, x -> userId.equals(str(x, "userId"))
                && matches(r, "isSecondHandFlag", x))), this::productRow);
    }

    private JsonElement deleteProduct(Req r) {
        JsonObject u = me(r);
        JsonObject x = product(p(r, "id"));
        if (!str(u, "userId").equals(str(x, "userId"))) {
            throw new Fail("只能删除自己发布的商品");
        }
        s.products.remove(x);
        s.collections.removeIf(c -> "product".equals(str(c, "kind")) && str(x, "id").equals(str(c, "targetId")));
        return TRUE;
    }

    // ---- D. community posts ----

    private JsonElement postList(Req r) {
        return page(r, newestFirst(filter(s.posts, x -> matches(r, "cityId", x) && matches(r, "majorId", x))),
                x -> postOut(x, viewer(r)));
    }

    private JsonElement postCounts(Req r) {
        String userId = str(userFrom(r, "userId"), "userId");
        JsonObject o = new JsonObject();
        o.addProperty("myCounts", String.valueOf(filter(s.posts, x -> userId.equals(str(x, "userId"))).size()));
        o.addProperty("myDetails", String.valueOf(related(userId).size()));
        o.addProperty("myCollections", String.valueOf(collectedPosts(userId).size()));
        return o;
    }

    private JsonElement addPost(Req r) {
        JsonObject u = userFrom(r, "userId");
        JsonArray images = names(r.p.get("images"));
        if (empty(p(r, "content")) && images.size() == 0) {
            throw new Fail("请输入内容或选择图片");
        }
        JsonObject x = new JsonObject();
        x.addProperty("kid", s.newId("p"));
        x.addProperty("userId", str(u, "userId"));
        x.addProperty("cityId", empty(p(r, "cityId")) ? str(u, "cityId") : p(r, "cityId"));
        x.addProperty("majorId", empty(p(r, "majorId")) ? str(u, "majorId") : p(r, "majorId"));
        x.addProperty("content", orEmpty(p(r, "content")));
        x.add("images", images);
        if (r.p.has("videoes")) {
            x.add("videos", names(r.p.get("videoes")));
            x.add("videoPic", names(r.p.get("videoPic")));
        }
        x.addProperty("createTime", now());
        s.posts.add(x);
        return TRUE;
    }

    /** A comment on a post, or with interactionCommentId a reply to one of its comments. */
    private JsonElement addComment(Req r) {
        JsonObject u = userFrom(r, "userId");
        String content = need(r, "content", "请输入评论内容");
        JsonObject post = post(p(r, "interaction"));
        String target = orEmpty(p(r, "interactionCommentId"));
        if (!target.isEmpty()) {
            JsonObject c = find(s.comments, "detailId", target);
            if (c == null || !str(c, "kid").equals(str(post, "kid"))) {
                throw new Fail("评论不存在");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("detailId", s.newId("d"));
        c.addProperty("kid", str(post, "kid"));
        c.addProperty("userId", str(u, "userId"));
        c.addProperty("content", content);
        c.addProperty("interactionCommentId", target);
        c.addProperty("createTime", now());
        s.comments.add(c);
        return TRUE;
    }

    private JsonElement like(Req r) {
        JsonObject u = userFrom(r, "userId");
        String kid = str(post(p(r, "interId")), "kid");
        JsonObject mine = null;
        for (JsonObject l : s.likes) {
            if (kid.equals(str(l, "kid")) && str(u, "userId").equals(str(l, "userId"))) {
                mine = l;
            }
        }
        if (mine != null) {
            s.likes.remove(mine);
        } else {
            JsonObject l = new JsonObject();
            l.addProperty("userId", str(u, "userId"));
            l.addProperty("kid", kid);
            l.addProperty("createTime", now());
            s.likes.add(l);
        }
        return TRUE;
    }

    private JsonElement collectPost(Req r) {
        JsonObject u = userFrom(r, "userId");
        toggle(s.collections, str(u, "userId"), "post", str(post(p(r, "interId")), "kid"));
        return TRUE;
    }

    private JsonElement report(Req r) {
        String userId = str(me(r), "userId");
        String kid = str(post(p(r, "interactionId")), "kid");
        if (filter(s.reports, x -> kid.equals(str(x, "kid")) && userId.equals(str(x, "userId"))).isEmpty()) {
            JsonObject x = new JsonObject();
            x.addProperty("userId", userId);
            x.addProperty("kid", kid);
            x.addProperty("createTime", now());
            s.reports.add(x);
        }
        return TRUE;
    }

    private JsonElement deletePost(Req r) {
        JsonObject u = me(r);
        JsonObject x = post(p(r, "kid"));
        String kid = str(x, "kid");
        if (!str(u, "userId").equals(str(x, "userId"))) {
            throw new Fail("只能删除自己发表的内容");
        }
        s.posts.remove(x);
        s.comments.removeIf(c -> kid.equals(str(c, "kid")));
        s.likes.removeIf(c -> kid.equals(str(c, "kid")));
        s.reports.removeIf(c -> kid.equals(str(c, "kid")));
        s.collections.removeIf(c -> "post".equals(str(c, "kind")) && kid.equals(str(c, "targetId")));
        return TRUE;
    }

    /** Posts of the user in userId (the author page, or my posts). */
    private JsonElement postsOfUser(Req r) {
        String userId = str(userFrom(r, "userId"), "userId");
        return page(r, newestFirst(filter(s.posts, x -> userId.equals(str(x, "userId")))), x -> postOut(x, viewer(r)));
    }

    private JsonElement postsRelated(Req r) {
        String userId = str(userFrom(r, "userId"), "userId");
        return page(r, newestFirst(related(userId)), x -> postOut(x, viewer(r)));
    }

    private JsonElement postCollections(Req r) {
        String userId = str(userFrom(r, "userId"), "userId");
        return page(r, collectedPosts(userId), x -> postOut(x, viewer(r)));
    }

    // ---- E. me ----

    private JsonElement meDetail(Req r) {
        JsonObject u = userFrom(r, "userId");
        JsonObject o = new JsonObject();
        o.addProperty("uid", str(u, "userId"));
        o.addProperty("userAccount", str(u, "userAccount"));
        o.addProperty("headPic", orEmpty(str(u, "headPic")));
        o.addProperty("userPhone", contactPhone(u));
        o.addProperty("servicePhone", contactPhone(u));
        o.addProperty("mechanicsArea", orEmpty(str(u, "mechanicsArea")));
        o.addProperty("mechanicsAddress", orEmpty(str(u, "mechanicsAddress")));
        return o;
    }

    /** Saves the profile. The phone sent here is the contact phone; the login phone changes only by changePhoneNum. */
    private JsonElement updateMe(Req r) {
        JsonObject u = userFrom(r, "userId");
        if (!empty(p(r, "userAccount"))) {
            u.addProperty("userAccount", p(r, "userAccount"));
        }
        String phone = empty(p(r, "telephone")) ? p(r, "servicePhone") : p(r, "telephone");
        if (!empty(phone)) {
            u.addProperty("servicePhone", phone);
        }
        for (String k : new String[]{"mechanicsArea", "mechanicsAddress"}) {
            if (p(r, k) != null) {
                u.addProperty(k, p(r, k));
            }
        }
        JsonArray pic = names(r.p.get("headPic"));
        if (pic.size() > 0) {
            u.addProperty("headPic", pic.get(0).getAsString());
        }
        return TRUE;
    }

    private JsonElement companyCollections(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : newestFirst(collectionsOf(str(userFrom(r, "depotId"), "userId"), "company"))) {
            JsonObject x = find(s.companies, "companyId", str(c, "targetId"));
            if (x != null) {
                list.add(x);
            }
        }
        return page(r, list, this::companyRow);
    }

    /** The session user's calls, one row per callee (a company, or "0" for customer service), latest first. */
    private JsonElement phoneList(Req r) {
        String userId = str(me(r), "userId");
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject k : newestFirst(filter(s.calls, k -> userId.equals(str(k, "userId"))))) {
            if (!latest.containsKey(str(k, "callId"))) {
                latest.put(str(k, "callId"), k);
            }
        }
        return page(r, new ArrayList<>(latest.values()), k -> {
            JsonObject c = find(s.companies, "companyId", str(k, "callId"));
            JsonObject o = new JsonObject();
            o.addProperty("kid", str(k, "callId"));
            o.addProperty("toName", c != null ? str(c, "companyName") : str(s.contact, "name"));
            o.addProperty("head_pic", c != null ? str(c, "companyPicture") : str(s.contact, "headPic"));
            o.addProperty("servicePhone", str(k, "companyPhone"));
            o.addProperty("lastTime", str(k, "createTime"));
            return o;
        });
    }

    private JsonElement phoneDetail(Req r) {
        String userId = str(me(r), "userId");
        String kid = orEmpty(p(r, "kid"));
        return page(r, newestFirst(filter(s.calls, k -> userId.equals(str(k, "userId")) && kid.equals(str(k, "callId")))),
                k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("kid", str(k, "id"));
                    o.addProperty("servicePhone", str(k, "companyPhone"));
                    o.addProperty("phoneLength", str(k, "phoneLength"));
                    o.addProperty("createTime", str(k, "createTime"));
                    return o;
                });
    }

    private JsonElement messageList(Req r) {
        return page(r, newestFirst(s.messages), m -> m.deepCopy());
    }

    private JsonElement userCount(Req r) {
        String key = p(r, "key");
        List<JsonObject> list = newestFirst(filter(s.users, u -> empty(key)
                || str(u, "userAccount").contains(key) || contactPhone(u).contains(key)));
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(list.size()));
        o.add("userList", page(r, list, u -> {
            JsonObject x = new JsonObject();
            x.addProperty("userId", str(u, "userId"));
            x.addProperty("userName", str(u, "userAccount"));
            x.addProperty("servicePhone", contactPhone(u));
            return x;
        }));
        return o;
    }

    private JsonElement shareApp(Req r) {
        return s.share.deepCopy();
    }

    private JsonElement addFeedback(Req r) {
        JsonObject u = userFrom(r, "userId");
        JsonObject f = new JsonObject();
        f.addProperty("id", s.newId("f"));
        f.addProperty("userId", str(u, "userId"));
        f.addProperty("feedbackDetail", need(r, "feedBackDetail", "请填写反馈内容"));
        f.add("feedbackImages", names(r.p.get("feedBackImages")));
        f.addProperty("feedbackState", "0");
        f.addProperty("replay", "");
        f.addProperty("status", "1");
        f.addProperty("createTime", now());
        s.feedback.add(f);
        return TRUE;
    }

    private JsonElement feedbackList(Req r) {
        String userId = str(userFrom(r, "userId"), "userId");
        return page(r, newestFirst(filter(s.feedback, f -> userId.equals(str(f, "userId")))), f -> {
            JsonObject o = f.deepCopy();
            o.addProperty("feedbackImages", f.getAsJsonArray("feedbackImages").toString());
            return o;
        });
    }

    // ---- F. no caller in the app: they act on the session user's company / store the car ----

    private JsonElement addCompanyProduct(Req r) {
        JsonObject c = myCompany(r);
        JsonObject x = new JsonObject();
        x.addProperty("name", empty(p(r, "productName")) ? orEmpty(p(r, "name")) : p(r, "productName"));
        x.add("pic", names(r.p.get("productPicture")));
        c.getAsJsonArray("products").add(x);
        return TRUE;
    }

    /** Copies the params that name a text field of the company; headPic becomes the company picture. */
    private JsonElement updateCompany(Req r) {
        JsonObject c = myCompany(r);
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
            String k = e.getKey();
            if (c.has(k) && c.get(k).isJsonPrimitive() && !k.equals("companyId") && !k.equals("userId")
                    && !k.equals("cityId") && e.getValue().isJsonPrimitive()) {
                c.addProperty(k, e.getValue().getAsString());
            }
        }
        JsonArray pic = names(r.p.get("headPic"));
        if (pic.size() > 0) {
            c.addProperty("companyPicture", pic.get(0).getAsString());
        }
        return TRUE;
    }

    private JsonElement addCar(Req r) {
        JsonObject x = r.p.deepCopy();
        x.addProperty("id", s.newId("car"));
        x.addProperty("userId", str(me(r), "userId"));
        x.add("images", names(r.p.get("images")));
        x.addProperty("createTime", now());
        s.cars.add(x);
        return TRUE;
    }

    // ---- rows ----

    private JsonObject companyRow(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userId", "companyId", "companyName", "marjorName", "companyAddress", "companyPicture",
                "sideline"}) {
            o.addProperty(k, str(c, k));
        }
        o.add("servicePhone", c.getAsJsonArray("servicePhone").deepCopy());
        o.addProperty("companyPhones", join(c.getAsJsonArray("servicePhone")));
        o.addProperty("companyImages", c.getAsJsonArray("companyImages").toString());
        o.addProperty("star", c.get("star").getAsInt());
        return o;
    }

    private JsonObject productRow(JsonObject x) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "productName", "originalPrice", "presentPrice", "releaseTime", "quality",
                "cityName"}) {
            o.addProperty(k, str(x, k));
        }
        o.addProperty("images", x.getAsJsonArray("images").toString());
        return o;
    }

    /** A post as MLInteractData, with the viewer's isPraise/isCollection/isReport. */
    private JsonObject postOut(JsonObject x, String viewer) {
        String kid = str(x, "kid");
        JsonObject author = find(s.users, "userId", str(x, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", kid);
        o.addProperty("kid", kid);
        o.addProperty("userId", str(x, "userId"));
        o.addProperty("createTime", str(x, "createTime"));
        o.addProperty("content", str(x, "content"));
        o.addProperty("images", x.getAsJsonArray("images").toString());
        o.addProperty("status", "1");
        o.addProperty("puname", author == null ? "" : str(author, "userAccount"));
        o.addProperty("puMobile", author == null ? "" : str(author, "userPhone"));
        o.addProperty("puheadimg", author == null ? "" : orEmpty(str(author, "headPic")));
        JsonArray praise = new JsonArray();
        boolean liked = false;
        for (JsonObject l : newestFirst(filter(s.likes, l -> kid.equals(str(l, "kid"))))) {
            JsonObject u = find(s.users, "userId", str(l, "userId"));
            liked |= str(l, "userId").equals(viewer);
            JsonObject p = new JsonObject();
            p.addProperty("praiseName", u == null ? "" : str(u, "userAccount"));
            p.addProperty("telephone", u == null ? "" : str(u, "userPhone"));
            p.addProperty("hxUserName", u == null ? "" : str(u, "userPhone"));
            p.addProperty("praiseHeadPic", u == null ? "" : orEmpty(str(u, "headPic")));
            praise.add(p);
        }
        o.addProperty("praise", String.valueOf(praise.size()));
        o.add("interactionPraise", praise);
        JsonArray details = new JsonArray();
        for (JsonObject c : filter(s.comments, c -> kid.equals(str(c, "kid")))) {
            details.add(commentOut(c));
        }
        o.add("interactionDetail", details);
        o.addProperty("collectioncount", filter(s.collections, c -> "post".equals(str(c, "kind"))
                && kid.equals(str(c, "targetId"))).size());
        o.addProperty("isPraise", flag(liked));
        o.addProperty("isCollection", flag(collected(viewer, "post", kid)));
        o.addProperty("isReport", flag(!filter(s.reports, x2 -> kid.equals(str(x2, "kid"))
                && str(x2, "userId").equals(viewer)).isEmpty()));
        return o;
    }

    /** A comment: publish* is its writer; for a reply, reply* is the writer and publish* the one replied to. */
    private JsonObject commentOut(JsonObject c) {
        JsonObject writer = find(s.users, "userId", str(c, "userId"));
        JsonObject target = find(s.comments, "detailId", str(c, "interactionCommentId"));
        JsonObject o = new JsonObject();
        o.addProperty("detailId", str(c, "detailId"));
        o.addProperty("interactionCommentId", str(c, "interactionCommentId"));
        o.addProperty("replyInteractionId", str(c, "kid"));
        o.addProperty("content", str(c, "content"));
        if (target == null) {
            person(o, "publish", "pub", writer);
        } else {
            person(o, "reply", "reply", writer);
            person(o, "publish", "pub", find(s.users, "userId", str(target, "userId")));
        }
        return o;
    }

    private static void person(JsonObject o, String prefix, String picPrefix, JsonObject u) {
        o.addProperty(prefix + "Name", u == null ? "" : str(u, "userAccount"));
        o.addProperty(prefix + "Phone", u == null ? "" : str(u, "userPhone"));
        o.addProperty(prefix + "Hx", u == null ? "" : str(u, "userPhone"));
        o.addProperty(picPrefix + "HeadPic", u == null ? "" : orEmpty(str(u, "headPic")));
    }

    // ---- lookups ----

    /** The session's user, or a failure when there is none. */
    private JsonObject me(Req r) {
        JsonObject u = r.sessionUser == null ? null : find(s.users, "userId", r.sessionUser);
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    /** The user named by the param, or the session's user when the param is absent. */
    private JsonObject userFrom(Req r, String key) {
        if (empty(p(r, key))) {
            return me(r);
        }
        JsonObject u = find(s.users, "userId", p(r, key));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    /** Whose flags (isPraise, isCollection) a reply shows: the session's user, else the userId param. */
    private static String viewer(Req r) {
        return r.sessionUser != null ? r.sessionUser : str(r.p, "userId");
    }

    private JsonObject company(String id) {
        JsonObject c = find(s.companies, "companyId", id);
        if (c == null) {
            throw new Fail("商家不存在");
        }
        return c;
    }

    private JsonObject myCompany(Req r) {
        JsonObject c = find(s.companies, "userId", str(me(r), "userId"));
        if (c == null) {
            throw new Fail("没有可管理的商家");
        }
        return c;
    }

    private JsonObject product(String id) {
        JsonObject x = find(s.products, "id", id);
        if (x == null) {
            throw new Fail("商品不存在");
        }
        return x;
    }

    private JsonObject post(String kid) {
        JsonObject x = find(s.posts, "kid", kid);
        if (x == null) {
            throw new Fail("内容不存在");
        }
        return x;
    }

    private String cityName(String id) {
        JsonObject c = find(s.cities, "id", id);
        return c == null ? "" : str(c, "name");
    }

    private static String contactPhone(JsonObject u) {
        return empty(str(u, "servicePhone")) ? str(u, "userPhone") : str(u, "servicePhone");
    }

    /** A type matches a company when it is one of the company's types or an ancestor of one. */
    private boolean companyHasType(JsonObject c, String typeId) {
        for (JsonElement e : c.getAsJsonArray("majorIds")) {
            for (JsonObject m = find(s.majors, "id", e.getAsString()); m != null; m = find(s.majors, "id", str(m, "superId"))) {
                if (typeId.equals(str(m, "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean companyHasKey(JsonObject c, String key) {
        return hasKey(key, c, "companyName", "marjorName", "sideline", "companyAddress");
    }

    /** Posts with a comment by the user or replying to the user, and the user's posts that have comments. */
    private List<JsonObject> related(String userId) {
        return filter(s.posts, x -> !filter(s.comments, c -> {
            if (!str(x, "kid").equals(str(c, "kid"))) {
                return false;
            }
            JsonObject target = find(s.comments, "detailId", str(c, "interactionCommentId"));
            return userId.equals(str(c, "userId")) || target != null && userId.equals(str(target, "userId"))
                    || userId.equals(str(x, "userId"));
        }).isEmpty());
    }

    private List<JsonObject> collectedPosts(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : newestFirst(collectionsOf(userId, "post"))) {
            JsonObject x = find(s.posts, "kid", str(c, "targetId"));
            if (x != null) {
                list.add(x);
            }
        }
        return list;
    }

    private List<JsonObject> collectionsOf(String userId, String kind) {
        return filter(s.collections, c -> kind.equals(str(c, "kind")) && str(c, "userId").equals(userId));
    }

    private boolean collected(String userId, String kind, String targetId) {
        return userId != null && !filter(collectionsOf(userId, kind), c -> targetId.equals(str(c, "targetId"))).isEmpty();
    }

    /** Adds the collection, or removes it when it is there. */
    private void toggle(List<JsonObject> list, String userId, String kind, String targetId) {
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
            JsonObject c = it.next();
            if (userId.equals(str(c, "userId")) && kind.equals(str(c, "kind")) && targetId.equals(str(c, "targetId"))) {
                it.remove();
                return;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("kind", kind);
        c.addProperty("targetId", targetId);
        c.addProperty("createTime", now());
        list.add(c);
    }

    // ---- helpers ----

    /** The nowPage page (1-based, PAGE_SIZE rows) of the list, each row mapped. */
    private static JsonArray page(Req r, List<JsonObject> list, Function<JsonObject, JsonObject> row) {
        int page = Math.max(1, num(str(r.p, "nowPage")));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            out.add(row.apply(list.get(i)));
        }
        return out;
    }

    /** A param filter: passes when the param is empty, the record has no such field, or they are equal. */
    private static boolean matches(Req r, String key, JsonObject record) {
        String want = str(r.p, key);
        return empty(want) || empty(str(record, key)) || want.equals(str(record, key));
    }

    private static boolean hasKey(String key, JsonObject o, String... fields) {
        if (empty(key)) {
            return true;
        }
        for (String f : fields) {
            if (orEmpty(str(o, f)).contains(key.trim())) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Lists are kept oldest first, so newest first is the reverse. */
    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** Image names from an upload result (a JSON array) or a stored string ("a.png" or "[\"a.png\"]"). */
    private static JsonArray names(JsonElement e) {
        JsonArray out = new JsonArray();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
            e = JsonParser.parseString(e.getAsString());
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull() && !x.getAsString().isEmpty()) {
                    out.add(new JsonPrimitive(x.getAsString()));
                }
            }
        } else if (!e.getAsString().replaceAll("[\"\\[\\]]", "").trim().isEmpty()) {
            out.add(new JsonPrimitive(e.getAsString().replaceAll("[\"\\[\\]]", "").trim()));
        }
        return out;
    }

    private static String p(Req r, String key) {
        return str(r.p, key);
    }

    private static String need(Req r, String key, String message) {
        String v = p(r, key);
        if (empty(v) || v.trim().isEmpty()) {
            throw new Fail(message);
        }
        return v;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String orEmpty(String v) {
        return v == null ? "" : v;
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String join(JsonArray a) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : a) {
            sb.append(sb.length() > 0 ? "," : "").append(e.getAsString());
        }
        return sb.toString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
