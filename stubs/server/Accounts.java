/* Stand-in for the app's backend (see LmmServer): accounts, SMS codes, tokens, the user centre,
 * profile, level, wallet, addresses, regions, invitations and the restaurant / supplier applications. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.LmmServer.Fail;
import static server.LmmServer.Req;
import static server.LmmServer.Route;
import static server.LmmServer.fail;
import static server.LmmServer.m;
import static server.LmmServer.money;

class Accounts {

    /** SMS scenes sent by the app. */
    static final int SCENE_REGISTER = 1, SCENE_FIND_PWD = 2, SCENE_BIND_WX = 4, SCENE_LOGIN = 5;
    static final long CODE_LIFE_MS = 10 * 60 * 1000L;
    static final long CODE_RESEND_MS = 60 * 1000L;

    private final LmmServer s;
    private final SecureRandom random = new SecureRandom();

    final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** Codes by mobile + "#" + scene. */
    private final Map<String, Code> codes = new HashMap<>();
    final List<Address> addresses = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final List<Map<String, Object>> supplierApplications = new ArrayList<>();
    private int nextUserId = 1, nextAddressId = 1;

    /** A user; the fields named as in seed.json are read from it. */
    static class User {
        int id;
        String mobile, password, nickname, avatar, openid, invite_code, parent, created_at;
        /** Wallet balance as seeded ("200.00"); {@link #balance} is the live value. */
        String score;
        int personal, eatery_status, exp, credit;
        transient String salt, hash;
        transient long balance;
        transient User parentUser;
        transient List<Map<String, Object>> wallet = new ArrayList<>();
        transient List<Map<String, Object>> commissions = new ArrayList<>();
        /** The restaurant certification last submitted (user_verify). */
        transient Map<String, Object> eatery;
    }

    static class Code {
        String code;
        long sentAt;
    }

    /** A delivery address; seed.json uses these field names (phone = the consignee's mobile). */
    static class Address {
        int id;
        transient User user;
        String mobile, consignee, phone, location, address, province_id, city_id, district_id;
        double lat, lng;
        int is_default;
    }

    Accounts(LmmServer s) {
        this.s = s;
        JsonObject seed = s.seed;
        List<User> seeded = LmmServer.GSON.fromJson(seed.get("users"), new TypeToken<List<User>>() {
        }.getType());
        for (User u : seeded) {
            u.id = nextUserId++;
            u.wallet = new ArrayList<>();
            u.commissions = new ArrayList<>();
            setPassword(u, u.password);
            u.password = null;
            u.balance = LmmServer.cents(u.score == null ? "0" : u.score);
            if (u.avatar == null) {
                u.avatar = "";
            }
            if (u.invite_code == null) {
                u.invite_code = "LM" + (10000 + u.id);
            }
            u.created_at = LmmServer.now();
            users.add(u);
        }
        for (User u : users) {
            u.parentUser = u.parent == null ? null : byMobile(u.parent);
        }
        List<Address> seededAddresses = LmmServer.GSON.fromJson(seed.get("addresses"), new TypeToken<List<Address>>() {
        }.getType());
        for (Address a : seededAddresses) {
            a.id = nextAddressId++;
            a.user = byMobile(a.mobile);
            a.mobile = a.phone;
            addresses.add(a);
        }
    }

    void register(Map<String, Route> r) {
        r.put("/api/buyer/login/send_message_code", this::sendCode);
        r.put("/api/buyer/login/check_code", this::checkCode);
        r.put("/api/buyer/login/register", this::registerUser);
        r.put("/api/buyer/login/login", this::login);
        r.put("/api/buyer/login/login_by_code", this::loginByCode);
        r.put("/api/buyer/login/login_by_wechat", this::loginByWechat);
        r.put("/api/buyer/login/weixin_bind_mobile", this::bindMobile);
        r.put("/api/buyer/login/third_party_bind", this::bindThird);
        r.put("/api/buyer/login/find_passwd", this::findPassword);
        r.put("/api/buyer/login/user_verify", this::userVerify);
        r.put("/api/buyer/login/shop_verify", this::shopVerify);
        r.put("/api/buyer/user/center", this::center);
        r.put("/api/buyer/user/update_info", this::updateInfo);
        r.put("/api/buyer/user/level_info", this::levelInfo);
        r.put("/api/buyer/user/feedback", this::feedback);
        r.put("/api/buyer/user/user_score", this::wallet);
        r.put("/api/buyer/user/score_detail", this::walletDetail);
        r.put("/api/buyer/user/team_info", this::teamInfo);
        r.put("/api/buyer/user/team_list", this::teamList);
        r.put("/api/buyer/user/commission_list", this::commissionList);
        r.put("/api/buyer/address/address_list", this::addressList);
        r.put("/api/buyer/address/address_update", this::addressUpdate);
        r.put("/api/buyer/address/address_del", this::addressDelete);
        r.put("/api/buyer/address/region_list", this::regionList);
    }

    // ---- users and tokens ----

    User byMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User byToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    private User byOpenid(String openid) {
        for (User u : users) {
            if (openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    /** The login Result (UserBean) with a fresh token. */
    private Map<String, Object> loggedIn(Req req, User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        tokens.put(token.toString(), u);
        return m("token", token.toString(), "mobile", u.mobile, "openid", u.openid == null ? "" : u.openid,
                "nickname", u.nickname, "avatar", req.img(u.avatar), "personal", u.personal,
                "eatery_status", u.eatery_status);
    }

    private void setPassword(User u, String pwd) {
        byte[] b = new byte[8];
        random.nextBytes(b);
        StringBuilder salt = new StringBuilder();
        for (byte x : b) {
            salt.append(String.format("%02x", x));
        }
        u.salt = salt.toString();
        u.hash = sha256(u.salt + pwd);
    }

    static String sha256(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", x));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private User newUser(String mobile, String pwd, int personal) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
        u.avatar = "";
        u.personal = personal;
        u.credit = 80;
        u.invite_code = "LM" + (10000 + u.id);
        u.created_at = LmmServer.now();
        setPassword(u, pwd);
        users.add(u);
        return u;
    }

    private static String phone(Req req, String field) {
        String mobile = req.need(field, "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        return mobile;
    }

    private static void checkNewPassword(String pwd, String pwd2) {
        if (pwd.length() < 6 || pwd.length() > 20) {
            throw fail("密码长度为6-20位");
        }
        if (!pwd.equals(pwd2)) {
            throw fail("两次输入的密码不一致");
        }
    }

    // ---- SMS codes ----

    private Object sendCode(Req req) {
        String mobile = phone(req, "mobile");
        int scene = req.integer("scene", 0);
        boolean known = byMobile(mobile) != null;
        if (scene == SCENE_REGISTER && known) {
            throw fail("该手机号已注册，请直接登录");
        }
        if ((scene == SCENE_FIND_PWD || scene == SCENE_LOGIN) && !known) {
            throw fail("该手机号尚未注册");
        }
        if (scene != SCENE_REGISTER && scene != SCENE_FIND_PWD && scene != SCENE_BIND_WX && scene != SCENE_LOGIN) {
            throw fail("未知的验证码类型");
        }
        Code old = codes.get(mobile + "#" + scene);
        long now = System.currentTimeMillis();
        if (old != null && now - old.sentAt < CODE_RESEND_MS) {
            throw fail("验证码发送过于频繁，请稍后再试");
        }
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.sentAt = now;
        codes.put(mobile + "#" + scene, c);
        LmmServer.smsSent(mobile, c.code);
        req.okMsg = "验证码已发送";
        return null;
    }

    /** Checks a code; a used code is removed when consume is set. */
    private void verifyCode(String mobile, int scene, String code, boolean consume) {
        Code c = codes.get(mobile + "#" + scene);
        if (c == null || !c.code.equals(code)) {
            throw fail("验证码不正确");
        }
        if (System.currentTimeMillis() - c.sentAt > CODE_LIFE_MS) {
            codes.remove(mobile + "#" + scene);
            throw fail("验证码已过期，请重新获取");
        }
        if (consume) {
            codes.remove(mobile + "#" + scene);
        }
    }

    private Object checkCode(Req req) {
        verifyCode(phone(req, "mobile"), req.integer("scene", SCENE_REGISTER), req.need("code", "请输入验证码"), false);
        return null;
    }

    // ---- register / log in ----

    private Object registerUser(Req req) {
        String mobile = phone(req, "mobile");
        String code = req.need("code", "请输入验证码");
        String pwd = req.need("pwd", "请输入密码");
        checkNewPassword(pwd, req.str("pwd2"));
        if (byMobile(mobile) != null) {
            throw fail("该手机号已注册，请直接登录");
        }
        verifyCode(mobile, req.integer("scene", SCENE_REGISTER), code, true);
        User u = newUser(mobile, pwd, req.integer("personal", 1));
        req.okMsg = "注册成功";
        return loggedIn(req, u);
    }

    private Object login(Req req) {
        String mobile = req.need("username", "请输入账号");
        String pwd = req.need("password", "请输入密码");
        User u = byMobile(mobile);
        if (u == null || !sha256(u.salt + pwd).equals(u.hash)) {
            throw fail("账号或密码错误");
        }
        req.okMsg = "登录成功";
        return loggedIn(req, u);
    }

    private Object loginByCode(Req req) {
        String mobile = phone(req, "username");
        String code = req.need("code", "请输入验证码");
        User u = byMobile(mobile);
        if (u == null) {
            throw fail("该手机号尚未注册");
        }
        verifyCode(mobile, SCENE_LOGIN, code, true);
        req.okMsg = "登录成功";
        return loggedIn(req, u);
    }

    /**
     * The exchange of a WeChat auth code for an openid happens at WeChat, outside; this stand-in
     * takes the openid to be "wx_" + code (the seeded user 13800000001 is bound to "wx_demo").
     */
    static String openidOf(String wxCode) {
        // Here the openid comes straight from the code, so sending the same code again logs in or
        // binds the same account every time. WeChat's OAuth works differently: it accepts an
        // authorization code only once and only for a short time, and it returns an openid that
        // cannot be derived from the code.
        return "wx_" + wxCode;
    }

    private Object loginByWechat(Req req) {
        String openid = openidOf(req.need("code", "未获取到微信授权"));
        User u = byOpenid(openid);
        if (u == null) {
            throw new Fail(LmmServer.WX_UNBOUND, "该微信还未绑定账号，请先进行绑定", m("openid", openid));
        }
        req.okMsg = "登录成功";
        return loggedIn(req, u);
    }

    /** Binds the WeChat openid to a phone (creating the account when the phone is new) and logs in. */
    private Object bindMobile(Req req) {
        String mobile = phone(req, "mobile");
        String code = req.need("code", "请输入验证码");
        String openid = req.need("openid", "未获取到微信信息");
        String pwd = req.need("pwd", "请输入密码");
        checkNewPassword(pwd, req.str("pwd2"));
        User other = byOpenid(openid);
        if (other != null && !other.mobile.equals(mobile)) {
            throw fail("该微信已绑定其他账号");
        }
        User u = byMobile(mobile);
        if (u != null && u.openid != null && !u.openid.isEmpty() && !u.openid.equals(openid)) {
            throw fail("该手机号已绑定其他微信");
        }
        verifyCode(mobile, req.integer("scene", SCENE_BIND_WX), code, true);
        if (u == null) {
            u = newUser(mobile, pwd, req.integer("personal", 1));
        }
        u.openid = openid;
        req.okMsg = "绑定成功";
        return loggedIn(req, u);
    }

    private Object bindThird(Req req) {
        User u = req.user();
        if (!"weixin".equals(req.str("platform"))) {
            throw fail("不支持的绑定方式");
        }
        String openid = openidOf(req.need("code", "未获取到微信授权"));
        User other = byOpenid(openid);
        if (other != null && other != u) {
            throw fail("该微信已绑定其他账号");
        }
        u.openid = openid;
        req.okMsg = "绑定成功";
        return null;
    }

    /** find_passwd: mobile, code (scene 2), pwd, pwd2 — sets a new password. */
    private Object findPassword(Req req) {
        String mobile = phone(req, "mobile");
        String code = req.need("code", "请输入验证码");
        String pwd = req.need("pwd", "请输入新密码");
        checkNewPassword(pwd, req.str("pwd2"));
        User u = byMobile(mobile);
        if (u == null) {
            throw fail("该手机号尚未注册");
        }
        verifyCode(mobile, req.integer("scene", SCENE_FIND_PWD), code, true);
        setPassword(u, pwd);
        req.okMsg = "密码修改成功";
        return null;
    }

    // ---- applications ----

    /** Restaurant certification: the user's eatery status becomes 2 (under review). */
    private Object userVerify(Req req) {
        User u = req.user();
        if (u.eatery_status == 1) {
            throw fail("您已通过认证");
        }
        if (u.eatery_status == 2) {
            throw fail("资料正在审核中，请耐心等待");
        }
        String shopName = req.need("shop_name", "餐厅名称不能为空");
        String realName = req.need("real_name", "联系人不能为空");
        String phone = req.need("phone", "联系电话不能为空");
        String license = req.need("b_license", "请上传营业执照");
        if (!s.isUpload(license)) {
            throw fail("请上传营业执照");
        }
        List<String> imgs = new ArrayList<>();
        for (String fid : req.str("imgs").split(",")) {
            if (!fid.trim().isEmpty() && !"0".equals(fid.trim())) {
                if (!s.isUpload(fid)) {
                    throw fail("门店照片不存在，请重新上传");
                }
                imgs.add(s.uploadUrl(req, fid));
            }
        }
        if (imgs.isEmpty()) {
            throw fail("请上传门店照片");
        }
        String parentCode = req.str("parent_code");
        if (!parentCode.isEmpty()) {
            User parent = null;
            for (User p : users) {
                if (parentCode.equalsIgnoreCase(p.invite_code)) {
                    parent = p;
                }
            }
            if (parent == null || parent == u) {
                throw fail("推荐码不存在");
            }
            if (u.parentUser == null) {
                u.parentUser = parent;
            }
        }
        u.eatery = m("shop_name", shopName, "real_name", realName, "phone", phone,
                "b_license", s.uploadUrl(req, license), "imgs", imgs, "created_at", LmmServer.now());
        u.eatery_status = 2;
        req.okMsg = "提交成功，请耐心等待审核";
        return null;
    }

    boolean reviewEatery(String mobile, boolean pass) {
        User u = byMobile(mobile);
        if (u == null || u.eatery_status != 2) {
            return false;
        }
        u.eatery_status = pass ? 1 : 3;
        if (pass && u.eatery != null) {
            u.nickname = (String) u.eatery.get("shop_name");
        }
        return true;
    }

    /** Supplier application: kept for the platform's review. */
    private Object shopVerify(Req req) {
        User u = req.user();
        for (Map<String, Object> a : supplierApplications) {
            if (a.get("user_id").equals(u.id)) {
                throw fail("您已提交过入驻申请，请耐心等待审核");
            }
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("user_id", u.id);
        a.put("shop_name", req.need("shop_name", "请输入店铺名称"));
        a.put("phone", req.need("phone", "请先登录"));
        a.put("cids1", req.need("cids1", "请选择经营类目"));
        a.put("location", req.need("location", "请选择店铺位置"));
        a.put("addr", req.need("addr", "请输入详细地址"));
        for (String k : new String[]{"scene", "lng", "lat", "send_type", "b_license_num", "h_license_num", "card_name",
                "card_num", "send_area", "send_range"}) {
            a.put(k, req.str(k));
        }
        for (String k : new String[]{"logo_id", "shop_img1", "shop_img2", "b_license_img", "h_license_img", "card_img1", "card_img2"}) {
            a.put(k, s.uploadUrl(req, req.str(k)));
        }
        a.put("created_at", LmmServer.now());
        supplierApplications.add(a);
        req.okMsg = "提交成功，请等待平台审核";
        return null;
    }

    // ---- user centre ----

    private Map<String, Object> levelOf(Req req, User u) {
        List<JsonElement> levels = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("levels")) {
            levels.add(e);
        }
        int at = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (u.exp >= levels.get(i).getAsJsonObject().get("exp").getAsInt()) {
                at = i;
            }
        }
        JsonObject cur = levels.get(at).getAsJsonObject();
        int exp = cur.get("exp").getAsInt();
        int next = at + 1 < levels.size() ? levels.get(at + 1).getAsJsonObject().get("exp").getAsInt()
                : cur.has("next_exp") ? cur.get("next_exp").getAsInt() : exp + 1000;
        return m("exp", exp, "Level", cur.get("level").getAsString(), "cur_exp", u.exp,
                "name", cur.get("name").getAsString(), "next_exp", next, "logo", req.img(cur.get("logo").getAsString()));
    }

    /** MineUserBean. */
    private Object center(Req req) {
        User u = req.user();
        return m("avatar", req.img(u.avatar), "nick_name", u.nickname, "phone", u.mobile,
                "eatery_status", u.eatery_status, "is_wx_bind", u.openid == null || u.openid.isEmpty() ? 0 : 1,
                "score", money(u.balance), "order_amount", money(s.orders.spentBy(u)),
                "service_mobile", s.seed.get("service_mobile").getAsString(), "personal", u.personal,
                "credit", u.credit, "level_info", levelOf(req, u));
    }

    /** update_info: "avater" (sic) = avatar fid; the nickname as "nickname" or "eatery_name". */
    private Object updateInfo(Req req) {
        User u = req.user();
        boolean changed = false;
        String avatar = req.str("avater");
        if (!avatar.isEmpty()) {
            if (!s.isUpload(avatar)) {
                throw fail("头像文件不存在，请重新上传");
            }
            u.avatar = s.uploadUrl(req, avatar);
            changed = true;
        }
        String name = !req.str("nickname").isEmpty() ? req.str("nickname") : req.str("eatery_name");
        if (!name.isEmpty()) {
            if (name.length() > 20) {
                throw fail("昵称不能超过20个字");
            }
            u.nickname = name;
            changed = true;
        }
        if (!changed) {
            throw fail("没有要修改的内容");
        }
        req.okMsg = "修改成功";
        return null;
    }

    /** LevelDetail. */
    private Object levelInfo(Req req) {
        User u = req.user();
        List<Object> desc = new ArrayList<>();
        JsonElement[] levels = LmmServer.GSON.fromJson(s.seed.get("levels"), JsonElement[].class);
        for (int i = 0; i < levels.length; i++) {
            JsonObject l = levels[i].getAsJsonObject();
            String range = i + 1 < levels.length
                    ? l.get("exp").getAsInt() + "-" + (levels[i + 1].getAsJsonObject().get("exp").getAsInt() - 1)
                    : l.get("exp").getAsInt() + "以上";
            desc.add(m("level_name", l.get("name").getAsString(), "exp_range", range, "logo", req.img(l.get("logo").getAsString())));
        }
        return m("cur_level_info", levelOf(req, u), "desc", desc);
    }

    private Object feedback(Req req) {
        User u = req.user();
        feedbacks.add(m("user_id", u.id, "content", req.need("content", "请输入反馈内容"),
                "contact", req.str("contact"), "created_at", LmmServer.now()));
        req.okMsg = "感谢您的反馈";
        return null;
    }

    // ---- wallet ----

    /** Moves money into (cents > 0) or out of a wallet, with a line in its detail. */
    void walletMove(User u, long cents, String what) {
        if (u.balance + cents < 0) {
            throw fail("钱包余额不足");
        }
        u.balance += cents;
        u.wallet.add(m("object_name", what, "score", (cents >= 0 ? "+" : "-") + money(Math.abs(cents)),
                "type", cents >= 0 ? "in" : "out", "created_at", LmmServer.now()));
    }

    /** MyWallet. */
    private Object wallet(Req req) {
        User u = req.user();
        return m("cur_score", money(u.balance), "explain", s.seed.get("wallet_explain").getAsString(),
                "recharge_list", LmmServer.GSON.fromJson(s.seed.get("recharge"), List.class));
    }

    /** WalletBean, newest first. */
    private Object walletDetail(Req req) {
        User u = req.user();
        return m("wallet", req.page(LmmServer.reversed(u.wallet)));
    }

    // ---- invitations ----

    private List<User> team(User u) {
        List<User> out = new ArrayList<>();
        for (User x : users) {
            if (x.parentUser == u) {
                out.add(x);
            }
        }
        return out;
    }

    /** A team member's finished order earns the inviter the seeded commission rate. */
    void commission(User buyer, String orderSn, long paidCents) {
        User parent = buyer.parentUser;
        if (parent == null || paidCents <= 0) {
            return;
        }
        long amount = new java.math.BigDecimal(paidCents).multiply(new java.math.BigDecimal(s.seed.get("commission_rate").getAsString()))
                .setScale(0, java.math.RoundingMode.DOWN).longValue();
        if (amount > 0) {
            parent.commissions.add(m("object_name", "好友 " + buyer.nickname + " 完成订单 " + orderSn,
                    "amount", money(amount), "created_at", LmmServer.now()));
        }
    }

    private Object teamInfo(Req req) {
        User u = req.user();
        long total = 0;
        for (Map<String, Object> c : u.commissions) {
            total += LmmServer.cents((String) c.get("amount"));
        }
        return m("invite_code", u.invite_code, "team_count", team(u).size(), "commission", money(total),
                "parent", u.parentUser == null ? "" : u.parentUser.nickname);
    }

    private Object teamList(Req req) {
        User u = req.user();
        List<Object> list = new ArrayList<>();
        for (User x : LmmServer.reversed(team(u))) {
            list.add(m("nickname", x.nickname, "mobile", x.mobile.substring(0, 3) + "****" + x.mobile.substring(7),
                    "avatar", req.img(x.avatar), "created_at", x.created_at));
        }
        return m("list", req.page(list));
    }

    private Object commissionList(Req req) {
        User u = req.user();
        return m("list", req.page(LmmServer.reversed(u.commissions)));
    }

    // ---- addresses and regions ----

    List<Address> addressesOf(User u) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses) {
            if (a.user == u && a.is_default == 1) {
                out.add(a);
            }
        }
        for (Address a : addresses) {
            if (a.user == u && a.is_default != 1) {
                out.add(a);
            }
        }
        return out;
    }

    Address address(User u, int id) {
        for (Address a : addresses) {
            if (a.id == id && a.user == u) {
                return a;
            }
        }
        throw fail("收货地址不存在，请重新选择");
    }

    /** The user's default (else first) address as AddressBean.Address, or null. */
    Map<String, Object> defaultAddress(User u) {
        List<Address> list = addressesOf(u);
        return list.isEmpty() ? null : addressJson(list.get(0));
    }

    static Map<String, Object> addressJson(Address a) {
        return m("id", a.id, "consignee", a.consignee, "mobile", a.mobile, "address", a.address, "location", a.location,
                "province_id", a.province_id, "city_id", a.city_id, "district_id", a.district_id,
                "lng", a.lng, "lat", a.lat, "is_default", a.is_default);
    }

    private Object addressList(Req req) {
        User u = req.user();
        List<Object> list = new ArrayList<>();
        for (Address a : addressesOf(u)) {
            list.add(addressJson(a));
        }
        return m("list", req.page(list));
    }

    private Object addressUpdate(Req req) {
        User u = req.user();
        int id = req.integer("address_id", 0);
        String consignee = req.need("consignee", "请输入收货人姓名");
        String mobile = req.need("mobile", "请输入收货人手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        String location = req.need("location", "请选择收货地址");
        String door = req.need("address", "请输入门牌号");
        Address a = id == 0 ? new Address() : address(u, id);
        a.consignee = consignee;
        a.mobile = mobile;
        a.location = location;
        a.address = door;
        a.province_id = req.str("province_id");
        a.city_id = req.str("city_id");
        a.district_id = req.str("district_id");
        a.lat = req.dbl("lat", 0);
        a.lng = req.dbl("lng", 0);
        boolean makeDefault = req.integer("is_default", 0) == 1 || addressesOf(u).isEmpty();
        if (id == 0) {
            a.id = nextAddressId++;
            a.user = u;
            addresses.add(a);
        }
        if (makeDefault) {
            for (Address other : addresses) {
                if (other.user == u) {
                    other.is_default = 0;
                }
            }
            a.is_default = 1;
        } else if (a.is_default == 1) {
            a.is_default = 0;
            List<Address> rest = addressesOf(u);
            rest.get(0).is_default = 1;
        }
        req.okMsg = "保存成功";
        return null;
    }

    private Object addressDelete(Req req) {
        User u = req.user();
        Address a = address(u, req.integer("address_id", 0));
        addresses.remove(a);
        if (a.is_default == 1) {
            List<Address> rest = addressesOf(u);
            if (!rest.isEmpty()) {
                rest.get(0).is_default = 1;
            }
        }
        req.okMsg = "删除成功";
        return null;
    }

    /** RegionBean / SendAreaBean: the province → city → district tree. */
    private Object regionList(Req req) {
        List<Object> provinces = new ArrayList<>();
        for (JsonElement pe : s.seed.getAsJsonArray("regions")) {
            JsonObject p = pe.getAsJsonObject();
            List<Object> cities = new ArrayList<>();
            for (JsonElement ce : p.getAsJsonArray("cities")) {
                JsonObject c = ce.getAsJsonObject();
                List<Object> districts = new ArrayList<>();
                for (JsonElement de : c.getAsJsonArray("districts")) {
                    JsonObject d = de.getAsJsonObject();
                    districts.add(m("DistrictSysNo", d.get("id").getAsString(), "DistrictName", d.get("name").getAsString()));
                }
                cities.add(m("CitySysNo", c.get("id").getAsString(), "CityName", c.get("name").getAsString(), "District", districts));
            }
            provinces.add(m("ProvinceSysNo", p.get("id").getAsString(), "ProvinceName", p.get("name").getAsString(), "City", cities));
        }
        return m("region_list", provinces);
    }
}
