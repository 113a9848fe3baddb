/* Stand-in for the app's backend (see LmmServer): carts, check-out and order amounts, orders and
 * their server-driven buttons, group-buy and seckill orders, cancel / refund requests, comments,
 * wallet payment and recharge. Alipay and WeChat Pay are outside: do_pay and score_charge only
 * hand out the pay parameters; nothing is paid until LmmServer.markPaid is called. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.LmmServer.Req;
import static server.LmmServer.Route;
import static server.LmmServer.cents;
import static server.LmmServer.fail;
import static server.LmmServer.m;
import static server.LmmServer.money;

/**
 * Keeps every cart, order, group and payment in memory, and the handlers that register binds to
 * the buyer API routes read and change these collections directly. Time-based changes are not
 * scheduled. Unpaid orders past their deadline, and groups past their end, are closed only when
 * tick runs, and markPaid, settleService and shopStep call it first. After an order is built,
 * settle takes the wallet part and decides between waiting for payment and paid. paid sends
 * group-buy orders through joined and other orders to the shop. close and refund hand money back
 * and restore stock or activity counts.
 */
class Orders {

    static final int WAIT_PAY = 0, WAIT_ACCEPT = 1, WAIT_SEND = 2, WAIT_RECEIVE = 3, DONE = 4, CANCELLED = 5,
            REFUNDED = 6, GROUPING = 7;
    static final String NORMAL = "normal", SECKILL = "seckill", ASSEMBLE = "assemble";

    private final LmmServer s;
    private final Catalog cat;
    private final SecureRandom random = new SecureRandom();

    /** Carts: user id → shop id → "goodsId#skuId" → line. */
    private final Map<Integer, Map<Integer, LinkedHashMap<String, Line>>> carts = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    private final List<Group> groups = new ArrayList<>();
    private final Map<String, Payment> payments = new HashMap<>();
    String lastPaySn;
    private int nextOrderId = 1, nextGroupId = 1, nextRecharge = 1;

    static class Line {
        int goodsId, skuId, number;
    }

    /** One goods line of an order, its unit price fixed at ordering. */
    static class Item {
        int goodsId, skuId, number, refunded;
        long price;
        String name, skuValue, file;
    }

    /** A cancel (type 0) or refund (type 1) request. */
    static class Service {
        int type, status; // status 0 pending, 1 agreed, 2 refused
        String reason, desc, img, createdAt, settledAt, where;
        long amount;
        List<Item> items = new ArrayList<>();
    }

    static class Order {
        int id, shopId, activityId, orderType, addressId, status, urges;
        String sn, kind, payMethod, requireTime, remark, consignee, mobile, address, closeReason, createdAt;
        Accounts.User user;
        Group group;
        List<Item> items = new ArrayList<>();
        /** Cents: goods sum, delivery fee, discounts, amount due, paid from the wallet, paid online, cash on delivery, refunded. */
        long goods, fee, fullMinus, firstMinus, reserveMinus, due, wallet, online, cash, refunded, walletBack;
        long created, deadline, lastUrge;
        boolean commented;
        List<Service> services = new ArrayList<>();
    }

    /** An assembled group (拼团) of one group-buy activity. */
    static class Group {
        int id, status; // 0 open, 1 success, 2 failed
        Catalog.Activity activity;
        long created, end;
        List<Order> members = new ArrayList<>();
    }

    static class Payment {
        String sn;
        Order order;
        Accounts.User user;
        long amount, credit;
        boolean done;
    }

    Orders(LmmServer s) {
        this.s = s;
        this.cat = s.catalog;
        // groups opened by other users, as seeded
        for (JsonElement e : s.seed.getAsJsonArray("open_groups")) {
            JsonObject g = e.getAsJsonObject();
            Accounts.User u = s.accounts.byMobile(g.get("mobile").getAsString());
            Catalog.Activity a = cat.activity(g.get("activity_id").getAsInt());
            Accounts.Address addr = s.accounts.addressesOf(u).get(0);
            Order o = activityOrder(u, a, null, g.get("count").getAsInt(), addr,
                    s.seed.getAsJsonArray("time_range").get(0).getAsString(), "", "AlipayOpen");
            o.online = o.due;
            paid(o);
        }
    }

    void register(Map<String, Route> r) {
        r.put("/api/buyer/cart/list_cart", this::listCart);
        r.put("/api/buyer/cart/update_cart", this::updateCart);
        r.put("/api/buyer/cart/update_cart_multi", this::updateCartMulti);
        r.put("/api/buyer/cart/clear_cart", this::clearCart);
        r.put("/api/buyer/cart/check_out", this::checkOut);
        r.put("/api/buyer/cart/create_order", this::createOrder);
        r.put("/api/buyer/order/do_pay", this::doPay);
        r.put("/api/buyer/activity/do_pay", this::doPay);
        r.put("/api/buyer/order/order_list", this::orderList);
        r.put("/api/buyer/order/order_info", this::orderInfo);
        r.put("/api/buyer/order/cancel_order", this::cancelOrder);
        r.put("/api/buyer/order/order_remind", this::urge);
        r.put("/api/buyer/order/order_receive", this::receive);
        r.put("/api/buyer/order/order_again", this::again);
        r.put("/api/buyer/order/service_info", this::serviceInfo);
        r.put("/api/buyer/order/service_apply", this::serviceApply);
        r.put("/api/buyer/order/refund_sche", this::refundProgress);
        r.put("/api/buyer/order/order_comment", this::comment);
        r.put("/api/buyer/user/user_comment", this::toComment);
        r.put("/api/buyer/user/score_charge", this::recharge);
        r.put("/api/buyer/activity/check_out", this::activityCheckOut);
        r.put("/api/buyer/activity/assemble_create", req -> createActivityOrder(req, 1));
        r.put("/api/buyer/activity/seckill_create", req -> createActivityOrder(req, 2));
        r.put("/api/buyer/activity/my_assemble", this::myGroups);
        r.put("/api/buyer/activity/assemble_detail", this::groupDetail);
        r.put("/api/buyer/activity/cancel_order", this::cancelActivityOrder);
        r.put("/api/buyer/activity/assemble_address_page", this::groupAddressPage);
        r.put("/api/buyer/activity/assemble_address_post", this::groupAddressPost);
    }

    // ---- time ----

    /** Cancels unpaid orders past their deadline and ends groups past their end time. */
    void tick() {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            if (o.status == WAIT_PAY && now > o.deadline) {
                close(o, "超时未支付，订单已自动取消");
            }
        }
        for (Group g : groups) {
            if (g.status == 0 && now > g.end) {
                g.status = 2;
                for (Order o : g.members) {
                    if (o.status == WAIT_PAY || o.status == GROUPING) {
                        close(o, "拼团失败，款项已退回");
                    }
                }
            }
        }
    }

    private static String dayTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(millis));
    }

    // ---- carts ----

    private LinkedHashMap<String, Line> cart(Accounts.User u, int shopId) {
        return carts.computeIfAbsent(u.id, k -> new HashMap<>()).computeIfAbsent(shopId, k -> new LinkedHashMap<>());
    }

    int cartCount(Accounts.User u, int shopId) {
        int n = 0;
        for (Line l : cart(u, shopId).values()) {
            n += l.number;
        }
        return n;
    }

    int goodsInCart(Accounts.User u, int goodsId) {
        int n = 0;
        for (Map<String, Line> c : carts.computeIfAbsent(u.id, k -> new HashMap<>()).values()) {
            for (Line l : c.values()) {
                if (l.goodsId == goodsId) {
                    n += l.number;
                }
            }
        }
        return n;
    }

    /** [{sku_id, number}] of the goods in the user's cart. */
    List<Object> selectInfo(Accounts.User u, int goodsId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Line> c : carts.computeIfAbsent(u.id, k -> new HashMap<>()).values()) {
            for (Line l : c.values()) {
                if (l.goodsId == goodsId) {
                    out.add(m("sku_id", l.skuId, "number", l.number));
                }
            }
        }
        return out;
    }

    /** Checks one cart quantity against stock and limit. */
    private static void checkQuantity(Catalog.Goods g, Catalog.Sku k, int number) {
        if (number < 0) {
            throw fail("数量不正确");
        }
        if (number > Catalog.stock(g, k)) {
            throw fail(g.name + " 库存不足，仅剩" + Catalog.stock(g, k) + (g.unit == null ? "" : g.unit));
        }
        // a discount limit refuses nothing: the units past it cost the full price (Catalog.lineCents)
        int limit = g.limit;
        if (limit > 0 && number > limit) {
            throw fail(g.name + " 每单限购" + limit + (g.unit == null ? "件" : g.unit));
        }
    }

    private void setLine(Accounts.User u, Catalog.Goods g, int skuId, int number) {
        LinkedHashMap<String, Line> c = cart(u, g.shop_id);
        String key = g.id + "#" + skuId;
        if (number == 0) {
            c.remove(key);
            return;
        }
        Line l = c.get(key);
        if (l == null) {
            l = new Line();
            l.goodsId = g.id;
            l.skuId = skuId;
            c.put(key, l);
        }
        l.number = number;
    }

    /** CartBean.Cart of a cart line or order item. */
    private Map<String, Object> cartLine(Req req, Catalog.Goods g, Catalog.Sku k, int number) {
        return m("goods_id", g.id, "sku_id", k == null ? 0 : k.id, "number", number,
                "price", money(Catalog.unitCents(g, k)), "limit", Catalog.limit(g), "goods_name", g.name,
                "sku_value", k == null ? "0" : k.sku_value, "file", req.img(g.thumb));
    }

    private long cartSum(Accounts.User u, int shopId) {
        long sum = 0;
        for (Line l : cart(u, shopId).values()) {
            Catalog.Goods g = cat.goods(l.goodsId);
            sum += Catalog.lineCents(g, Catalog.sku(g, l.skuId), l.number);
        }
        return sum;
    }

    /** CartBean of one shop; "activity" tells the full-minus offer reached or the next one. */
    private Map<String, Object> cartJson(Req req, Accounts.User u, int shopId) {
        List<Object> lines = new ArrayList<>();
        for (Line l : cart(u, shopId).values()) {
            Catalog.Goods g = cat.goods(l.goodsId);
            lines.add(cartLine(req, g, Catalog.sku(g, l.skuId), l.number));
        }
        long sum = cartSum(u, shopId);
        String promo = "";
        Catalog.Shop shop = cat.shop(shopId);
        Catalog.Rule reached = null;
        for (Catalog.Rule r : shop.full_minus) {
            if (sum >= cents(r.full)) {
                reached = r;
            } else {
                promo = (reached == null ? "" : "已减" + Catalog.trim(reached.minus) + "元，")
                        + "再买" + money(cents(r.full) - sum) + "元可减" + Catalog.trim(r.minus) + "元";
                break;
            }
        }
        if (promo.isEmpty() && reached != null) {
            promo = "已满" + Catalog.trim(reached.full) + "元，下单减" + Catalog.trim(reached.minus) + "元";
        }
        return m("cart_list", lines, "cart_amount", money(sum), "activity", promo);
    }

    private Object listCart(Req req) {
        Accounts.User u = req.user();
        return cartJson(req, u, cat.shop(req.integer("shop_id", 0)).id);
    }

    /** update_cart: sets one line to an absolute number (0 removes); answers that shop's cart. */
    private Object updateCart(Req req) {
        Accounts.User u = req.user();
        Catalog.Goods g = cat.goods(req.integer("gid", 0));
        int skuId = req.integer("sku_id", 0);
        Catalog.Sku k = Catalog.sku(g, skuId);
        int number = req.integer("number", -1);
        checkQuantity(g, k, number);
        setLine(u, g, skuId, number);
        return cartJson(req, u, g.shop_id);
    }

    private static int intOf(JsonObject o, String snake, String camel) {
        JsonElement e = o.has(snake) ? o.get(snake) : o.get(camel);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** update_cart_multi: cart_list is the client's CartBean as JSON; each goods/SKU line takes its number. */
    private Object updateCartMulti(Req req) {
        Accounts.User u = req.user();
        JsonArray lines;
        try {
            JsonObject bean = JsonParser.parseString(req.need("cart_list", "购物车数据为空")).getAsJsonObject();
            JsonElement list = bean.has("cart_list") ? bean.get("cart_list") : bean.get("cartList");
            lines = list == null || list.isJsonNull() ? new JsonArray() : list.getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("购物车数据格式不正确");
        }
        Map<String, Object[]> wanted = new LinkedHashMap<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            Catalog.Goods g = cat.goods(intOf(line, "goods_id", "goodsId"));
            int skuId = intOf(line, "sku_id", "skuId");
            Catalog.sku(g, skuId);
            wanted.put(g.id + "#" + skuId, new Object[]{g, skuId, intOf(line, "number", "number")});
        }
        for (Object[] w : wanted.values()) {
            Catalog.Goods g = (Catalog.Goods) w[0];
            checkQuantity(g, Catalog.sku(g, (Integer) w[1]), (Integer) w[2]);
        }
        for (Object[] w : wanted.values()) {
            setLine(u, (Catalog.Goods) w[0], (Integer) w[1], (Integer) w[2]);
        }
        return null;
    }

    private Object clearCart(Req req) {
        Accounts.User u = req.user();
        cart(u, cat.shop(req.integer("shop_id", 0)).id).clear();
        return null;
    }

    // ---- check-out ----

    /** Amounts of a cart check-out, in cents. */
    private static class Quote {
        long goods, fee, fullMinus, firstMinus, reserveMinus, pay, payReserve;
    }

    private Quote quote(Accounts.User u, Catalog.Shop shop) {
        Quote q = new Quote();
        q.goods = cartSum(u, shop.id);
        q.fee = cents(shop.peisong);
        for (Catalog.Rule r : shop.full_minus) {
            if (q.goods >= cents(r.full)) {
                q.fullMinus = Math.max(q.fullMinus, cents(r.minus));
            }
        }
        boolean first = true;
        for (Order o : orders) {
            if (o.user == u && o.shopId == shop.id && NORMAL.equals(o.kind) && o.status != CANCELLED) {
                first = false;
            }
        }
        q.firstMinus = first ? cents(shop.first_minus) : 0;
        if (shop.reserve_status == 1 && new BigDecimal(shop.reserve_rate).signum() > 0) {
            q.reserveMinus = new BigDecimal(q.goods).multiply(BigDecimal.TEN.subtract(new BigDecimal(shop.reserve_rate)))
                    .divide(BigDecimal.TEN, 0, RoundingMode.HALF_UP).longValue();
        }
        q.pay = Math.max(0, q.goods + q.fee - q.fullMinus - q.firstMinus);
        q.payReserve = Math.max(0, q.pay - q.reserveMinus);
        return q;
    }

    /** Reservation dates: from pre_day days ahead, five days. */
    private static List<String> dateRange(Catalog.Shop shop) {
        List<String> out = new ArrayList<>();
        int from = Math.max(1, shop == null ? 1 : Integer.parseInt(shop.pre_day));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, from);
        for (int i = 0; i < 5; i++) {
            out.add(new SimpleDateFormat("MM-dd", Locale.ROOT).format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    private List<String> timeRange() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("time_range")) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** ConfirmBean of a shop cart. */
    private Object checkOut(Req req) {
        Accounts.User u = req.user();
        Catalog.Shop shop = cat.shop(req.integer("shop_id", 0));
        Map<String, Object> cartBean = cartJson(req, u, shop.id);
        if (((List<?>) cartBean.get("cart_list")).isEmpty()) {
            throw fail("进货单还是空的，先去选购商品吧");
        }
        Quote q = quote(u, shop);
        return m("shop_info", cat.shopInfo(req, shop, u), "cart_list", cartBean.get("cart_list"),
                "goods_amount", money(q.goods), "peisong", money(q.fee),
                "full_minus", q.fullMinus == 0 ? "0" : money(q.fullMinus),
                "first_minus", q.firstMinus == 0 ? "0" : money(q.firstMinus),
                "total_minus", money(q.fullMinus + q.firstMinus),
                "total_minus_reserve", money(q.fullMinus + q.firstMinus + q.reserveMinus),
                "reserve_minus", q.reserveMinus == 0 ? "0" : money(q.reserveMinus),
                "pay_amount", money(q.pay), "pay_amount_reserve", money(q.payReserve),
                "user_score", money(u.balance), "reserve_status", shop.reserve_status,
                "pre_day", shop.reserve_status == 1 ? shop.pre_day : "0",
                "reserve_rate", shop.reserve_status == 1 ? shop.reserve_rate : "0",
                "default_address", s.accounts.defaultAddress(u), "date_range", dateRange(shop), "time_range", timeRange());
    }

    private static String payMethod(Req req) {
        String m = req.need("pay_method", "请选择支付方式");
        if (!m.equals("AlipayOpen") && !m.equals("weixin") && !m.equals("cod") && !m.equals("score")) {
            throw fail("不支持的支付方式");
        }
        return m;
    }

    private Order newOrder(Accounts.User u, String kind, Catalog.Shop shop, Accounts.Address addr, String requireTime,
                           String remark, String payMethod) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.sn = "LM" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format("%06d", o.id);
        o.kind = kind;
        o.user = u;
        o.shopId = shop.id;
        o.addressId = addr.id;
        o.consignee = addr.consignee;
        o.mobile = addr.mobile;
        o.address = addr.location + " " + addr.address;
        o.requireTime = requireTime;
        o.remark = remark;
        o.payMethod = payMethod;
        o.created = System.currentTimeMillis();
        o.createdAt = LmmServer.time(o.created);
        o.deadline = o.created + s.seed.get("order_pay_minutes").getAsLong() * 60 * 1000L;
        return o;
    }

    /** Takes the wallet part and sets the state after ordering; answers go_pay. */
    private int settle(Order o, long fromWallet) {
        if (o.payMethod.equals("score")) {
            fromWallet = o.due;
        }
        if (fromWallet < 0 || fromWallet > o.due) {
            throw fail("钱包金额付款不能多于实付金额");
        }
        if (fromWallet > o.user.balance) {
            throw fail("钱包余额不足");
        }
        if (o.payMethod.equals("cod") && o.due - fromWallet == 0) {
            o.payMethod = "score";
        }
        orders.add(o);
        if (fromWallet > 0) {
            s.accounts.walletMove(o.user, -fromWallet, "订单支付 " + o.sn);
        }
        o.wallet = fromWallet;
        if (o.due - fromWallet == 0) {
            paid(o);
            return 0;
        }
        if (o.payMethod.equals("cod")) {
            paid(o);
            return 1;
        }
        o.status = WAIT_PAY;
        return 1;
    }

    /** The order is paid (or cash on delivery is agreed): on to the shop, or into its group. */
    private void paid(Order o) {
        if (ASSEMBLE.equals(o.kind)) {
            joined(o);
        } else {
            o.status = WAIT_ACCEPT;
        }
    }

    /** Refuses an address outside the shop's delivery range (an address without coordinates is not checked). */
    private static void checkRange(Accounts.Address addr, Catalog.Shop shop) {
        boolean located = addr.lat != 0 || addr.lng != 0;
        if (located && Catalog.km(addr.lat, addr.lng, shop.lat, shop.lng) > shop.send_range) {
            throw fail("收货地址超出店铺配送范围");
        }
    }

    private static String str(String v) {
        return v == null ? "" : v;
    }

    /** create_order: the shop's cart becomes an order with the amounts check_out showed. */
    private Object createOrder(Req req) {
        Accounts.User u = req.user();
        Catalog.Shop shop = cat.shop(req.integer("shop_id", 0));
        if (shop.status != 1) {
            throw fail("店铺休息中，暂不接单");
        }
        LinkedHashMap<String, Line> cart = cart(u, shop.id);
        if (cart.isEmpty()) {
            throw fail("进货单还是空的，先去选购商品吧");
        }
        Accounts.Address addr = s.accounts.address(u, req.integer("address_id", 0));
        String requireTime = req.need("require_time", "请选择送达时间");
        int orderType = req.integer("order_type", 0);
        if (orderType == 1 && shop.reserve_status != 1) {
            throw fail("该店铺不支持预约配送");
        }
        if (orderType == 1) {
            boolean ok = false;
            for (String d : dateRange(shop)) {
                ok |= requireTime.startsWith(d);
            }
            if (!ok) {
                throw fail("预约配送需提前" + shop.pre_day + "天");
            }
        }
        String payMethod = payMethod(req);
        if (payMethod.equals("cod") && shop.cod_status != 1) {
            throw fail("该店铺不支持货到付款");
        }
        for (Line l : cart.values()) {
            Catalog.Goods g = cat.goods(l.goodsId);
            Catalog.Sku k = Catalog.sku(g, l.skuId);
            if (Catalog.stock(g, k) < l.number) {
                return m("order_id", 0, "order_sn", "", "go_pay", 0, "msg", "库存不足",
                        "detail", g.name + (k == null ? "" : "（" + k.sku_value + "）") + " 仅剩" + Catalog.stock(g, k)
                                + str(k == null ? g.unit : k.unit) + "，请修改数量后再提交");
            }
            checkQuantity(g, k, l.number);
        }
        Quote q = quote(u, shop);
        if (q.goods < cents(shop.send_min)) {
            throw fail("未达到起送金额¥" + shop.send_min);
        }
        checkRange(addr, shop);
        String fromWallet = req.str("from_user_score");
        Order o = newOrder(u, NORMAL, shop, addr, requireTime, req.str("remark"), payMethod);
        o.orderType = orderType;
        o.goods = q.goods;
        o.fee = q.fee;
        o.fullMinus = q.fullMinus;
        o.firstMinus = q.firstMinus;
        o.reserveMinus = orderType == 1 ? q.reserveMinus : 0;
        o.due = orderType == 1 ? q.payReserve : q.pay;
        for (Line l : cart.values()) {
            Catalog.Goods g = cat.goods(l.goodsId);
            Catalog.Sku k = Catalog.sku(g, l.skuId);
            Item it = new Item();
            it.goodsId = g.id;
            it.skuId = l.skuId;
            it.number = l.number;
            it.price = Catalog.unitCents(g, k);
            it.name = g.name;
            it.skuValue = k == null ? "0" : k.sku_value;
            it.file = g.thumb;
            o.items.add(it);
            // units past a discount limit are a second line at the full price
            int cheap = Catalog.atDiscount(g, l.number);
            if (cheap < l.number) {
                it.number = cheap;
                Item full = copy(it, l.number - cheap);
                full.price = Catalog.fullCents(g, k);
                o.items.add(full);
            }
        }
        int goPay = settle(o, fromWallet.isEmpty() ? 0 : cents(fromWallet));
        for (Item it : o.items) {
            Catalog.Goods g = cat.goods(it.goodsId);
            Catalog.Sku k = Catalog.sku(g, it.skuId);
            if (k != null) {
                k.store -= it.number;
            } else {
                g.store -= it.number;
            }
        }
        cart.clear();
        req.okMsg = "下单成功";
        return m("order_id", o.id, "order_sn", o.sn, "go_pay", goPay, "msg", "", "detail", "");
    }

    // ---- paying ----

    private Order orderById(Accounts.User u, int id) {
        for (Order o : orders) {
            if (o.id == id && o.user == u) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    Order orderBySn(Accounts.User u, String sn) {
        for (Order o : orders) {
            if (o.sn.equals(sn) && (u == null || o.user == u)) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    /** do_pay (order and activity): the pay parameters for what is left to pay online. */
    private Object doPay(Req req) {
        Accounts.User u = req.user();
        Order o = orderById(u, req.integer("order_id", 0));
        if (o.status != WAIT_PAY) {
            throw fail(o.status == CANCELLED ? "订单已取消" : "订单无需支付");
        }
        String payCode = req.need("pay_code", "请选择支付方式");
        if (!payCode.equals("AlipayOpen") && !payCode.equals("weixin")) {
            throw fail("不支持的支付方式");
        }
        o.payMethod = payCode;
        Payment p = new Payment();
        p.sn = o.sn;
        p.order = o;
        p.user = u;
        p.amount = o.due - o.wallet;
        payments.put(p.sn, p);
        lastPaySn = p.sn;
        return payInfo(req, p, cat.shop(o.shopId).shop_name + " 订单 " + o.sn, payCode);
    }

    /** score_charge: pay parameters for a wallet recharge of one of the seeded amounts. */
    private Object recharge(Req req) {
        Accounts.User u = req.user();
        String money = req.need("money", "请选择充值金额");
        String payCode = req.need("pay_code", "请选择支付方式");
        if (!payCode.equals("AlipayOpen") && !payCode.equals("weixin")) {
            throw fail("不支持的支付方式");
        }
        for (JsonElement e : s.seed.getAsJsonArray("recharge")) {
            JsonObject r = e.getAsJsonObject();
            if (cents(r.get("money").getAsString()) == cents(money)) {
                Payment p = new Payment();
                p.sn = "RC" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format("%06d", nextRecharge++);
                p.user = u;
                p.amount = cents(money);
                p.credit = cents(r.get("score").getAsString());
                payments.put(p.sn, p);
                lastPaySn = p.sn;
                return payInfo(req, p, "钱包充值", payCode);
            }
        }
        throw fail("充值金额不正确");
    }

    /** PayInfo: an Alipay order string or WeChat prepay fields; the signing keys live with the providers. */
    private Map<String, Object> payInfo(Req req, Payment p, String subject, String payCode) {
        JsonObject pay = s.seed.getAsJsonObject("pay");
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        if (payCode.equals("AlipayOpen")) {
            String biz = LmmServer.GSON.toJson(m("out_trade_no", p.sn, "total_amount", money(p.amount), "subject", subject,
                    "product_code", "QUICK_MSECURITY_PAY"));
            // The string declares sign_type=RSA2 but has no sign parameter, and the Sign field
            // below is just this string URL-encoded. A real Alipay app-pay order string carries a
            // sign value made with the merchant's RSA2 private key.
            String order = "app_id=" + enc(pay.get("alipay_app_id").getAsString()) + "&biz_content=" + enc(biz)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(LmmServer.now()) + "&version=1.0";
            return m("Alipay", m("Sign", enc(order)), "Money", money(p.amount));
        }
        byte[] b = new byte[8];
        random.nextBytes(b);
        StringBuilder nonce = new StringBuilder();
        for (byte x : b) {
            nonce.append(String.format("%02x", x));
        }
        String appid = pay.get("wx_app_id").getAsString();
        String partner = pay.get("wx_partner_id").getAsString();
        // The prepay id here is built locally from the time and the order number. With WeChat Pay
        // it is issued by WeChat's unified-order call.
        String prepay = "wx" + ts + p.sn;
        String signed = "appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + pay.get("wx_api_key").getAsString();
        return m("Wxpay", m("Appid", appid, "Noncestr", nonce.toString(), "Sign", md5(signed), "Package", "Sign=WXPay",
                "Partnerid", partner, "Prepayid", prepay, "Timestamp", ts), "Money", money(p.amount));
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String v) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02X", x));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payment provider's notice: an order (order_sn) or a recharge is paid. */
    boolean markPaid(String sn) {
        tick();
        Payment p = payments.get(sn);
        if (p != null && p.order == null) {
            if (p.done) {
                return false;
            }
            p.done = true;
            s.accounts.walletMove(p.user, p.credit, "钱包充值");
            return true;
        }
        Order o = null;
        for (Order x : orders) {
            if (x.sn.equals(sn)) {
                o = x;
            }
        }
        if (o == null || o.status != WAIT_PAY) {
            return false;
        }
        if (p != null) {
            p.done = true;
        }
        o.online = o.due - o.wallet;
        paid(o);
        return true;
    }

    // ---- money back ----

    /**
     * Refunds amount: the part paid from the wallet goes back into the wallet, the rest back the way
     * it was paid (outside). Answers where the money went.
     */
    private String refund(Order o, long amount) {
        long toWallet = Math.min(amount, o.wallet - o.walletBack);
        o.walletBack += toWallet;
        o.refunded += amount;
        if (toWallet > 0) {
            s.accounts.walletMove(o.user, toWallet, "订单退款 " + o.sn);
        }
        if (amount == 0) {
            return "无需退款";
        }
        if (toWallet == 0) {
            return "¥" + money(amount) + " 已原路退回";
        }
        return amount > toWallet ? "¥" + money(toWallet) + " 已退回钱包，¥" + money(amount - toWallet) + " 已原路退回"
                : "¥" + money(amount) + " 已退回钱包";
    }

    private long paidSoFar(Order o) {
        return o.wallet + o.online + o.cash - o.refunded;
    }

    /** Closes an order: money paid goes back (answers where), stock returns. */
    private String close(Order o, String why) {
        String back = refund(o, paidSoFar(o));
        o.status = CANCELLED;
        o.closeReason = why;
        if (NORMAL.equals(o.kind)) {
            for (Item it : o.items) {
                Catalog.Goods g = cat.goods(it.goodsId);
                Catalog.Sku k = Catalog.sku(g, it.skuId);
                if (k != null) {
                    k.store += it.number - it.refunded;
                } else {
                    g.store += it.number - it.refunded;
                }
            }
        } else {
            Catalog.Activity a = cat.activity(o.activityId);
            a.stock += o.items.get(0).number;
            a.num -= o.items.get(0).number;
        }
        return back;
    }

    /** Amount the user has paid for orders, refunds taken off. */
    long spentBy(Accounts.User u) {
        long sum = 0;
        for (Order o : orders) {
            if (o.user == u) {
                sum += paidSoFar(o);
            }
        }
        return sum;
    }

    // ---- order views ----

    private static Map<String, Object> button(int code) {
        String name;
        switch (code) {
            case 1001: name = "去支付"; break;
            case 1002: name = "取消订单"; break;
            case 1003: name = "再来一单"; break;
            case 1004: name = "申请退款"; break;
            case 1005: name = "退款进度"; break;
            case 1006: name = "催单"; break;
            case 1007: name = "评价"; break;
            case 1008: name = "确认收货"; break;
            case 1009: name = "联系商家"; break;
            default: name = "取消订单"; break;
        }
        return m("code", code, "name", name);
    }

    private static Service pending(Order o) {
        for (Service sv : o.services) {
            if (sv.status == 0) {
                return sv;
            }
        }
        return null;
    }

    private static boolean refundable(Order o) {
        for (Item it : o.items) {
            if (it.number > it.refunded) {
                return true;
            }
        }
        return false;
    }

    private List<Object> buttons(Order o) {
        List<Object> b = new ArrayList<>();
        if (pending(o) != null) {
            b.add(button(1009));
            b.add(button(1005));
            return b;
        }
        if (!o.services.isEmpty()) {
            b.add(button(1005));
        }
        switch (o.status) {
            case WAIT_PAY:
                b.add(button(1002));
                b.add(button(1001));
                break;
            case WAIT_ACCEPT:
            case WAIT_SEND:
                b.add(button(1009));
                b.add(button(1010));
                b.add(button(1006));
                break;
            case WAIT_RECEIVE:
                b.add(button(1009));
                if (refundable(o)) {
                    b.add(button(1004));
                }
                b.add(button(1006));
                b.add(button(1008));
                break;
            case DONE:
                if (refundable(o)) {
                    b.add(button(1004));
                }
                b.add(button(1003));
                if (!o.commented) {
                    b.add(button(1007));
                }
                break;
            case GROUPING:
                b.add(button(1009));
                break;
            default:
                b.add(button(1003));
                break;
        }
        return b;
    }

    private static String statusName(Order o) {
        Service sv = pending(o);
        if (sv != null) {
            return sv.type == 0 ? "取消中" : "退款中";
        }
        switch (o.status) {
            case WAIT_PAY: return "待付款";
            case WAIT_ACCEPT: return "待接单";
            case WAIT_SEND: return "待配送";
            case WAIT_RECEIVE: return "配送中";
            case DONE: return "已完成";
            case REFUNDED: return "已退款";
            case GROUPING: return "拼团中";
            default: return "已取消";
        }
    }

    private String tips(Order o) {
        if (pending(o) != null) {
            return "申请已提交，等待商家处理";
        }
        String t;
        switch (o.status) {
            case WAIT_PAY:
                t = "请在" + new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(o.deadline)) + "前完成支付，超时订单将自动取消";
                break;
            case WAIT_ACCEPT:
                t = "cod".equals(o.payMethod) ? "货到付款，等待商家接单" : "等待商家接单";
                break;
            case WAIT_SEND:
                t = "商家已接单，正在备货";
                break;
            case WAIT_RECEIVE:
                t = "商品配送中，请注意查收";
                break;
            case DONE:
                t = o.commented ? "感谢您的评价" : "订单已完成，快去评价吧";
                break;
            case REFUNDED:
                t = "退款已完成";
                break;
            case GROUPING:
                t = "拼团中，还差" + (o.group.activity.participate_num - joinedCount(o.group)) + "人成团";
                break;
            default:
                t = str(o.closeReason);
                break;
        }
        if (o.urges > 0 && o.status >= WAIT_ACCEPT && o.status <= WAIT_RECEIVE) {
            t += "（已催单）";
        }
        return t;
    }

    private static String payMethodName(String m) {
        switch (m) {
            case "AlipayOpen": return "支付宝";
            case "weixin": return "微信支付";
            case "cod": return "货到付款";
            default: return "钱包支付";
        }
    }

    private String aboutGoods(Order o) {
        int n = 0;
        for (Item it : o.items) {
            n += it.number;
        }
        return o.items.get(0).name + (o.items.size() > 1 ? "等" : "") + "，共" + n + "件商品";
    }

    /** OrderBean.Order row of a cart or seckill order (itemType 0). */
    private Map<String, Object> orderRow(Req req, Order o) {
        Catalog.Shop shop = cat.shop(o.shopId);
        return m("itemType", 0, "order_id", o.id, "id", o.id, "order_code", o.sn, "shop_id", shop.id,
                "shop_name", shop.shop_name, "shop_logo", req.img(shop.logo), "shop_phone", shop.office_phone,
                "order_title", statusName(o), "order_tips", tips(o), "time", dayTime(o.created),
                "about_goods", aboutGoods(o), "goods_mount", money(o.due),
                "deadline", o.status == WAIT_PAY ? o.deadline / 1000 : 0, "button_list", buttons(o));
    }

    /** order_list: pay_type 0 all / 1 paid online; list_type 0 all, 1 to pay, 2 to accept, 3 to send, 4 to receive, 5 refunds. */
    private Object orderList(Req req) {
        Accounts.User u = req.user();
        int payType = req.integer("pay_type", 0);
        int listType = req.integer("list_type", 0);
        List<Order> list = new ArrayList<>();
        for (Order o : LmmServer.reversed(orders)) {
            if (o.user != u || ASSEMBLE.equals(o.kind)) {
                continue;
            }
            if (payType == 1 && "cod".equals(o.payMethod)) {
                continue;
            }
            boolean pendingService = pending(o) != null;
            boolean keep;
            switch (listType) {
                case 1: keep = o.status == WAIT_PAY; break;
                case 2: keep = o.status == WAIT_ACCEPT && !pendingService; break;
                case 3: keep = o.status == WAIT_SEND && !pendingService; break;
                case 4: keep = o.status == WAIT_RECEIVE && !pendingService; break;
                case 5: keep = !o.services.isEmpty(); break;
                default: keep = true; break;
            }
            if (keep) {
                list.add(o);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Order o : req.page(list)) {
            rows.add(orderRow(req, o));
        }
        return m("list", rows);
    }

    private List<Object> goodsList(Req req, Order o, boolean remainingOnly) {
        List<Object> out = new ArrayList<>();
        for (Item it : o.items) {
            int n = remainingOnly ? it.number - it.refunded : it.number;
            if (n > 0) {
                out.add(m("goods_id", it.goodsId, "sku_id", it.skuId, "goods_name", it.name, "file", req.img(it.file),
                        "price", money(it.price), "number", n, "sku_value", it.skuValue));
            }
        }
        return out;
    }

    /** OrderDetailBean. */
    private Object orderInfo(Req req) {
        Accounts.User u = req.user();
        Order o = orderBySn(u, req.need("order_sn", "订单号不能为空"));
        Catalog.Shop shop = cat.shop(o.shopId);
        String rate = o.orderType == 1 && o.reserveMinus > 0 ? shop.reserve_rate + "折" : "";
        Map<String, Object> info = m("id", o.id, "order_code", o.sn, "status_name", statusName(o), "order_tips", tips(o),
                "goods_amount", money(o.goods), "peisong", money(o.fee),
                "full_minus", o.fullMinus == 0 ? "0" : money(o.fullMinus),
                "first_minus", o.firstMinus == 0 ? "0" : money(o.firstMinus),
                "pay_amount", money(o.due), "consignee", o.consignee, "mobile", o.mobile, "address", o.address,
                "shipping_method", (o.orderType == 1 ? "预约配送 " : "普通配送 ") + o.requireTime,
                "pay_method", payMethodName(o.payMethod), "created_at", o.createdAt,
                "youhui", o.reserveMinus == 0 ? "0" : money(o.reserveMinus), "rate", rate,
                "user_score", o.wallet == 0 ? "0" : money(o.wallet), "remark", str(o.remark),
                "deadline", o.status == WAIT_PAY ? o.deadline / 1000 : 0, "button_list", buttons(o));
        return m("order_info", info,
                "shop_info", m("shop_id", shop.id, "shop_name", shop.shop_name, "shop_mobile", shop.office_phone),
                "goods_list", goodsList(req, o, false));
    }

    // ---- order actions ----

    private Object cancelOrder(Req req) {
        Accounts.User u = req.user();
        Order o = orderBySn(u, req.need("order_sn", "订单号不能为空"));
        if (o.status != WAIT_PAY) {
            throw fail("订单已支付，请申请取消");
        }
        close(o, "您已取消订单");
        req.okMsg = "取消订单成功";
        return null;
    }

    private Object urge(Req req) {
        Accounts.User u = req.user();
        Order o = orderBySn(u, req.need("order_sn", "订单号不能为空"));
        if (o.status < WAIT_ACCEPT || o.status > WAIT_RECEIVE) {
            throw fail("当前订单无需催单");
        }
        long now = System.currentTimeMillis();
        if (now - o.lastUrge < 5 * 60 * 1000L) {
            throw fail("您已催过单了，请稍后再试");
        }
        o.lastUrge = now;
        o.urges++;
        req.okMsg = "已将催单请求发送给商家";
        return null;
    }

    private Object receive(Req req) {
        Accounts.User u = req.user();
        Order o = orderBySn(u, req.need("order_sn", "订单号不能为空"));
        if (o.status != WAIT_RECEIVE) {
            throw fail("商品尚未发出，暂不能确认收货");
        }
        if (pending(o) != null) {
            throw fail("退款处理中，暂不能确认收货");
        }
        if ("cod".equals(o.payMethod)) {
            o.cash = o.due - o.wallet;
        }
        o.status = DONE;
        long paid = paidSoFar(o);
        u.exp += (int) (paid / 100);
        s.accounts.commission(u, o.sn, paid);
        Catalog.Shop shop = cat.shop(o.shopId);
        for (Item it : o.items) {
            cat.goods(it.goodsId).sale_num += it.number;
            shop.sales += it.number;
            shop.month_sales += it.number;
        }
        req.okMsg = "已确认收货";
        return null;
    }

    /** order_again: puts the order's goods back into that shop's cart (as far as stock allows). */
    private Object again(Req req) {
        Accounts.User u = req.user();
        Order o = orderBySn(u, req.need("order_sn", "订单号不能为空"));
        int added = 0;
        // a goods/SKU split at a discount limit comes back as one line
        Map<String, Integer> put = new HashMap<>();
        for (Item it : o.items) {
            Catalog.Goods g;
            Catalog.Sku k;
            try {
                g = cat.goods(it.goodsId);
                k = Catalog.sku(g, it.skuId);
            } catch (LmmServer.Fail gone) {
                continue;
            }
            String key = g.id + "#" + it.skuId;
            int n = Math.min(it.number + (put.containsKey(key) ? put.get(key) : 0), Catalog.stock(g, k));
            if (g.limit > 0) {
                n = Math.min(n, g.limit);
            }
            if (n > 0) {
                setLine(u, g, it.skuId, n);
                put.put(key, n);
                added++;
            }
        }
        if (added == 0) {
            throw fail("商品已售罄或下架");
        }
        req.okMsg = "已加入进货单";
        return m("shop_id", o.shopId);
    }

    // ---- cancel / refund requests ----

    /** ServiceInfoBean: reasons (cancel reasons before delivery, refund reasons after) and refundable goods. */
    private Object serviceInfo(Req req) {
        Accounts.User u = req.user();
        Order o = orderBySn(u, req.need("order_sn", "订单号不能为空"));
        boolean beforeDelivery = o.status == WAIT_ACCEPT || o.status == WAIT_SEND;
        List<String> reasons = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray(beforeDelivery ? "cancel_reasons" : "refund_reasons")) {
            reasons.add(e.getAsString());
        }
        return m("reason_list", reasons, "good_list", goodsList(req, o, true));
    }

    private Object serviceApply(Req req) {
        Accounts.User u = req.user();
        Order o = orderBySn(u, req.need("order_sn", "订单号不能为空"));
        if (pending(o) != null) {
            throw fail("已有申请在处理中，请耐心等待");
        }
        int type = req.integer("type", -1);
        Service sv = new Service();
        sv.type = type;
        sv.reason = req.need("reason", type == 0 ? "请选择取消原因" : "请选择退款原因");
        sv.desc = req.need("desc", "请简单描述您的具体原因");
        String file = req.str("file");
        if (!file.isEmpty() && !s.isUpload(file)) {
            throw fail("图片不存在，请重新上传");
        }
        sv.img = file.isEmpty() ? "" : s.uploadUrl(req, file);
        if (type == 0) {
            if (o.status != WAIT_ACCEPT && o.status != WAIT_SEND) {
                throw fail("当前订单不能申请取消");
            }
            sv.amount = paidSoFar(o);
            for (Item it : o.items) {
                Item copy = copy(it, it.number - it.refunded);
                if (copy.number > 0) {
                    sv.items.add(copy);
                }
            }
        } else if (type == 1) {
            if (o.status != WAIT_RECEIVE && o.status != DONE) {
                throw fail("当前订单不能申请退款");
            }
            JsonArray wanted;
            try {
                wanted = JsonParser.parseString(req.need("goods_sku_ids", "请选择要退款的商品")).getAsJsonArray();
            } catch (IllegalStateException | com.google.gson.JsonParseException e) {
                throw fail("退款商品格式不正确");
            }
            long sum = 0;
            for (JsonElement e : wanted) {
                JsonObject w = e.getAsJsonObject();
                int goodsId = intOf(w, "goods_id", "goodsId"), skuId = intOf(w, "sku_id", "skuId"), n = intOf(w, "number", "number");
                Item it = null;
                for (Item x : o.items) {
                    if (x.goodsId == goodsId && x.skuId == skuId && (it == null || it.number - it.refunded < n)) {
                        it = x;
                    }
                }
                if (it == null) {
                    throw fail("订单中没有该商品");
                }
                if (n <= 0 || n > it.number - it.refunded) {
                    throw fail(it.name + " 可退数量为" + (it.number - it.refunded));
                }
                sv.items.add(copy(it, n));
                sum += it.price * n;
            }
            if (sv.items.isEmpty()) {
                throw fail("请选择要退款的商品");
            }
            sv.amount = Math.min(sum, paidSoFar(o));
        } else {
            throw fail("申请类型不正确");
        }
        sv.createdAt = LmmServer.now();
        o.services.add(sv);
        req.okMsg = type == 0 ? "已将取消订单请求发送给商家" : "您的退款申请已发送给商家";
        return null;
    }

    private static Item copy(Item it, int n) {
        Item c = new Item();
        c.goodsId = it.goodsId;
        c.skuId = it.skuId;
        c.number = n;
        c.price = it.price;
        c.name = it.name;
        c.skuValue = it.skuValue;
        c.file = it.file;
        return c;
    }

    /** The shop's answer to the pending request of an order. */
    boolean settleService(String sn, boolean agree) {
        tick();
        Order o;
        try {
            o = orderBySn(null, sn);
        } catch (LmmServer.Fail f) {
            return false;
        }
        Service sv = pending(o);
        if (sv == null) {
            return false;
        }
        sv.settledAt = LmmServer.now();
        if (!agree) {
            sv.status = 2;
            return true;
        }
        sv.status = 1;
        if (sv.type == 0) {
            sv.where = "商家同意取消，" + close(o, "商家同意取消，款项已退回");
        } else {
            sv.where = refund(o, Math.min(sv.amount, paidSoFar(o)));
            for (Item want : sv.items) {
                for (Item it : o.items) {
                    if (it.goodsId == want.goodsId && it.skuId == want.skuId) {
                        it.refunded += want.number;
                    }
                }
            }
            if (!refundable(o)) {
                o.status = REFUNDED;
                o.closeReason = "退款已完成";
            }
        }
        return true;
    }

    /** RefundProcessBean of the latest request; schedule newest first. */
    private Object refundProgress(Req req) {
        Accounts.User u = req.user();
        Order o = orderBySn(u, req.need("order_sn", "订单号不能为空"));
        if (o.services.isEmpty()) {
            throw fail("该订单没有退款申请");
        }
        Service sv = o.services.get(o.services.size() - 1);
        List<Object> schedule = new ArrayList<>();
        if (sv.status == 0) {
            schedule.add(m("title", "等待商家处理", "info", "商家将尽快处理您的申请", "time", sv.createdAt));
        } else if (sv.status == 1) {
            schedule.add(m("title", sv.type == 0 ? "取消成功" : "退款成功", "info", sv.where, "time", sv.settledAt));
        } else {
            schedule.add(m("title", "商家已拒绝", "info", "商家拒绝了您的申请，如有疑问请联系商家", "time", sv.settledAt));
        }
        schedule.add(m("title", sv.type == 0 ? "提交取消申请" : "提交退款申请", "info", "原因：" + sv.reason + "；" + sv.desc,
                "time", sv.createdAt));
        List<Object> goods = new ArrayList<>();
        for (Item it : sv.items) {
            goods.add(m("goods_id", it.goodsId, "sku_id", it.skuId, "goods_name", it.name, "file", req.img(it.file),
                    "price", money(it.price), "number", it.number, "sku_value", it.skuValue));
        }
        return m("refund_amount", money(sv.amount), "pay_method", payMethodName(o.payMethod), "reason", sv.reason,
                "good_list", goods, "schedule", schedule);
    }

    // ---- comments ----

    private Object comment(Req req) {
        Accounts.User u = req.user();
        Order o = orderBySn(u, req.need("order_sn", "订单号不能为空"));
        if (o.status != DONE) {
            throw fail("确认收货后才能评价");
        }
        if (o.commented) {
            throw fail("该订单已评价");
        }
        double quality = 0;
        int n = 0;
        try {
            String goods = req.str("goods");
            if (!goods.isEmpty()) {
                for (JsonElement e : JsonParser.parseString(goods).getAsJsonArray()) {
                    int score = intOf(e.getAsJsonObject(), "score", "score");
                    quality += Math.max(1, Math.min(5, score));
                    n++;
                }
            }
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw fail("评价数据格式不正确");
        }
        quality = n == 0 ? 5 : quality / n;
        double send = Math.max(1, Math.min(5, req.integer("send_score", 5)));
        String img = req.str("imgs");
        if (!img.isEmpty() && !s.isUpload(img)) {
            throw fail("图片不存在，请重新上传");
        }
        cat.addComment(u, cat.shop(o.shopId), quality, send, req.str("content").isEmpty() ? "好评" : req.str("content"),
                img.isEmpty() ? "" : s.uploadUrl(req, img));
        o.commented = true;
        req.okMsg = "评价成功";
        return null;
    }

    /** EvaluateBean: finished orders still to be commented. */
    private Object toComment(Req req) {
        Accounts.User u = req.user();
        List<Object> list = new ArrayList<>();
        for (Order o : LmmServer.reversed(orders)) {
            if (o.user == u && o.status == DONE && !o.commented) {
                Catalog.Shop shop = cat.shop(o.shopId);
                list.add(m("order_sn", o.sn, "shop_name", shop.shop_name, "logo", req.img(shop.logo),
                        "created_at", o.createdAt, "order_amount", money(o.due), "goods_name", aboutGoods(o)));
            }
        }
        return m("list", req.page(list));
    }

    // ---- group-buy and seckill ----

    private static int joinedCount(Group g) {
        int n = 0;
        for (Order o : g.members) {
            if (o.status != WAIT_PAY && o.status != CANCELLED) {
                n++;
            }
        }
        return n;
    }

    /** AssembleBean list: open groups of an activity that others may join. */
    List<Object> openGroups(Req req, Catalog.Activity a) {
        List<Object> out = new ArrayList<>();
        for (Group g : groups) {
            if (g.activity == a && g.status == 0 && joinedCount(g) > 0) {
                Order head = g.members.get(0);
                out.add(m("id", g.id, "current_num", joinedCount(g), "max_member", a.participate_num,
                        "end_time", LmmServer.time(g.end), "eatery_name", head.user.nickname, "head_img", req.img(head.user.avatar)));
            }
        }
        return out;
    }

    /** ConfirmBean of an activity purchase. */
    private Object activityCheckOut(Req req) {
        Accounts.User u = req.user();
        Catalog.Activity a = cat.activity(req.integer("activity_id", 0));
        int count = checkCount(a, req.integer("count", 0));
        Catalog.Shop shop = cat.shop(a.shop_id);
        String total = money(cents(a.price) * count);
        return m("activity_info", m("shop_id", a.shop_id, "file", req.img(a.img.isEmpty() ? "" : a.img.get(0)),
                        "name", a.name, "price", a.price, "count", count),
                "shop_info", cat.shopInfo(req, shop, u), "total_amount", total, "pay_amount", total,
                "pay_amount_reserve", total, "user_score", money(u.balance), "full_minus", "0", "first_minus", "0",
                "total_minus", "0", "total_minus_reserve", "0", "reserve_minus", "0", "reserve_status", 0,
                "pre_day", "0", "reserve_rate", "0", "cart_list", new ArrayList<>(),
                "default_address", s.accounts.defaultAddress(u), "date_range", dateRange(null), "time_range", timeRange());
    }

    private int checkCount(Catalog.Activity a, int count) {
        cat.checkRunning(a);
        if (count < a.minimum_purchase) {
            throw fail(a.minimum_purchase + (a.unit == null ? "份" : a.unit) + "起购");
        }
        if (count > a.stock) {
            throw fail("库存不足，仅剩" + a.stock + (a.unit == null ? "份" : a.unit));
        }
        return count;
    }

    /** An order for count of an activity's goods; a group-buy order goes into group (a new one when null). */
    private Order activityOrder(Accounts.User u, Catalog.Activity a, Group group, int count, Accounts.Address addr,
                                String requireTime, String remark, String payMethod) {
        Catalog.Shop shop = cat.shop(a.shop_id);
        Order o = newOrder(u, a.type == 1 ? ASSEMBLE : SECKILL, shop, addr, requireTime, remark, payMethod);
        o.activityId = a.id;
        Item it = new Item();
        it.goodsId = a.goods_id;
        it.number = count;
        it.price = cents(a.price);
        it.name = a.goods_name;
        it.skuValue = "0";
        it.file = a.img.isEmpty() ? cat.goods(a.goods_id).thumb : a.img.get(0);
        o.items.add(it);
        o.goods = it.price * count;
        o.due = o.goods;
        if (a.type == 1) {
            if (group == null) {
                group = new Group();
                group.id = nextGroupId++;
                group.activity = a;
                group.created = o.created;
                group.end = Math.min(a.end, o.created + s.seed.get("group_hours").getAsLong() * 3600 * 1000L);
                groups.add(group);
            }
            o.group = group;
            group.members.add(o);
        }
        a.stock -= count;
        a.num += count;
        settle(o, 0);
        return o;
    }

    /** A paid (or cash-on-delivery) member counts; a full group succeeds and its orders go to the shop. */
    private void joined(Order o) {
        Group g = o.group;
        o.status = GROUPING;
        if (joinedCount(g) >= g.activity.participate_num) {
            g.status = 1;
            for (Order m : g.members) {
                if (m.status == GROUPING) {
                    m.status = WAIT_ACCEPT;
                }
            }
            for (Order m : new ArrayList<>(g.members)) {
                if (m.status == WAIT_PAY) {
                    close(m, "该团已满，订单已取消");
                }
            }
        }
    }

    /** assemble_create (type 1, joining assemble_id when given) and seckill_create (type 2). */
    private Object createActivityOrder(Req req, int type) {
        Accounts.User u = req.user();
        Catalog.Activity a = cat.activity(req.integer("activity_id", 0));
        if (a.type != type) {
            throw fail("活动类型不正确");
        }
        int count = checkCount(a, req.integer("count", 0));
        if (req.integer("shop_id", a.shop_id) != a.shop_id) {
            throw fail("店铺与活动不符");
        }
        Accounts.Address addr = s.accounts.address(u, req.integer("address_id", 0));
        String requireTime = req.need("require_time", "请选择送达时间");
        String payMethod = payMethod(req);
        Catalog.Shop shop = cat.shop(a.shop_id);
        if (payMethod.equals("cod") && shop.cod_status != 1) {
            throw fail("该店铺不支持货到付款");
        }
        checkRange(addr, shop);
        Group group = null;
        int groupId = req.integer("assemble_id", 0);
        if (type == 1 && groupId != 0) {
            for (Group g : groups) {
                if (g.id == groupId && g.activity == a) {
                    group = g;
                }
            }
            if (group == null || group.status != 0) {
                throw fail("该团已结束，请选择其他团");
            }
            int taken = 0;
            for (Order o : group.members) {
                if (o.user == u && o.status != CANCELLED) {
                    throw fail("您已参加该团");
                }
                if (o.status != CANCELLED) {
                    taken++;
                }
            }
            if (taken >= a.participate_num) {
                throw fail("该团已满，请选择其他团");
            }
        }
        if (!req.str("from_user_score").isEmpty() && cents(req.str("from_user_score")) != 0) {
            throw fail("活动商品不支持钱包抵扣");
        }
        if (payMethod.equals("score") && u.balance < cents(a.price) * count) {
            throw fail("钱包余额不足");
        }
        Order o = activityOrder(u, a, group, count, addr, requireTime, req.str("remark"), payMethod);
        o.orderType = req.integer("order_type", 0);
        req.okMsg = "下单成功";
        return m("order_id", o.id, "order_sn", o.sn, "go_pay", o.status == WAIT_PAY || "cod".equals(o.payMethod) ? 1 : 0,
                "msg", "", "detail", "");
    }

    private static int groupStatus(Order o) {
        if (o.status == CANCELLED) {
            return 2;
        }
        return o.group.status == 1 ? 1 : 0;
    }

    private static String groupStatusText(Order o) {
        if (o.status == CANCELLED) {
            return o.group.status == 2 ? "拼团失败" : "已取消";
        }
        if (o.status == WAIT_PAY) {
            return "待支付";
        }
        return o.group.status == 1 ? "拼团成功" : "拼团中";
    }

    /** OrderBean row of a group-buy order (itemType 1). */
    private Map<String, Object> groupRow(Req req, Order o) {
        Catalog.Activity a = o.group.activity;
        Item it = o.items.get(0);
        return m("itemType", 1, "id", o.group.id, "order_id", o.id, "order_code", o.sn, "file", req.img(it.file),
                "name", a.name, "goods_name", a.goods_name, "shop_name", cat.shop(o.shopId).shop_name,
                "price", money(it.price), "number", it.number, "pay_amount", money(o.due), "created_at", o.createdAt,
                "assemble_status", groupStatus(o), "assemble_status_text", groupStatusText(o), "activity_id", a.id,
                "about_goods", a.goods_content == null ? "" : a.goods_content, "shop_id", o.shopId,
                "deadline", o.status == WAIT_PAY ? o.deadline / 1000 : 0, "goods_mount", money(o.due - o.wallet));
    }

    /** my_assemble: type 0 all, 1 in progress, 2 succeeded, 3 failed. */
    private Object myGroups(Req req) {
        Accounts.User u = req.user();
        int type = req.integer("type", 0);
        List<Order> list = new ArrayList<>();
        for (Order o : LmmServer.reversed(orders)) {
            if (o.user == u && ASSEMBLE.equals(o.kind) && (type == 0 || groupStatus(o) == type - 1)) {
                list.add(o);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Order o : req.page(list)) {
            rows.add(groupRow(req, o));
        }
        return m("list", rows);
    }

    private Order myGroupOrder(Accounts.User u, int groupId) {
        Order found = null;
        for (Order o : orders) {
            if (o.user == u && o.group != null && o.group.id == groupId) {
                found = o;
            }
        }
        if (found == null) {
            throw fail("拼团订单不存在");
        }
        return found;
    }

    /** OrderGroupDetailBean. */
    private Object groupDetail(Req req) {
        Accounts.User u = req.user();
        Order o = myGroupOrder(u, req.integer("assemble_id", 0));
        Group g = o.group;
        Catalog.Activity a = g.activity;
        List<Object> members = new ArrayList<>();
        for (Order m : g.members) {
            if (m.status != WAIT_PAY && m.status != CANCELLED) {
                members.add(m("header_image", req.img(m.user.avatar)));
            }
        }
        int need = Math.max(0, a.participate_num - joinedCount(g));
        String detail;
        switch (groupStatus(o)) {
            case 0:
                detail = o.status == WAIT_PAY ? "支付后即可参团" : "还差" + need + "人拼团成功，快去邀请好友吧";
                break;
            case 1:
                detail = "拼团成功，商家将尽快为您配送";
                break;
            default:
                detail = str(o.closeReason);
                break;
        }
        Item it = o.items.get(0);
        return m("assemble_status", groupStatus(o), "assemble_status_text", groupStatusText(o),
                "assemble_status_detail", detail,
                "assemble", m("end_time", LmmServer.time(g.end), "need_member", need, "max_member", a.participate_num,
                        "assemble_member", members),
                "shop_name", cat.shop(o.shopId).shop_name, "file", req.img(it.file), "name", a.name,
                "goods_name", a.goods_name, "price", money(it.price), "number", it.number, "pay_amount", money(o.due),
                "require_time", o.requireTime, "consignee", o.consignee, "mobile", o.mobile, "address", o.address,
                "order_sn", o.sn, "created_at", o.createdAt, "remark", str(o.remark), "activity_id", a.id);
    }

    /** activity/cancel_order: an unpaid activity order, or leaving a group not yet complete (money back). */
    private Object cancelActivityOrder(Req req) {
        Accounts.User u = req.user();
        Order o = orderBySn(u, req.need("order_sn", "订单号不能为空"));
        if (NORMAL.equals(o.kind)) {
            throw fail("订单不存在");
        }
        if (o.status == WAIT_PAY) {
            close(o, "您已取消订单");
        } else if (o.status == GROUPING) {
            close(o, "您已退出拼团，款项已退回");
        } else {
            throw fail("当前订单不可取消");
        }
        req.okMsg = "取消订单成功";
        return null;
    }

    /** EditOrderBean of the user's order in a group. */
    private Object groupAddressPage(Req req) {
        Accounts.User u = req.user();
        Order o = myGroupOrder(u, req.integer("assemble_id", 0));
        Item it = o.items.get(0);
        return m("shop_id", o.shopId, "shop_name", cat.shop(o.shopId).shop_name, "file", req.img(it.file),
                "name", o.group.activity.name, "price", money(it.price), "number", String.valueOf(it.number),
                "pay_amount", money(o.due), "default_address", s.accounts.defaultAddress(u), "time_range", timeRange());
    }

    /** assemble_address_post: new delivery address / time / remark for the user's group order (order_id = group id). */
    private Object groupAddressPost(Req req) {
        Accounts.User u = req.user();
        Order o = myGroupOrder(u, req.integer("order_id", 0));
        if (o.status == CANCELLED || o.status >= WAIT_RECEIVE && o.status != GROUPING) {
            throw fail("订单已配送，不能修改");
        }
        Accounts.Address addr = s.accounts.address(u, req.integer("address_id", 0));
        o.requireTime = req.need("require_time", "请选择送达时间");
        o.addressId = addr.id;
        o.consignee = addr.consignee;
        o.mobile = addr.mobile;
        o.address = addr.location + " " + addr.address;
        o.remark = req.str("remark");
        req.okMsg = "保存成功";
        return m("order_id", o.id, "order_sn", o.sn, "go_pay", 0, "msg", "", "detail", "");
    }

    // ---- the shop's side, for tests ----

    boolean shopStep(String sn, int from, int to) {
        tick();
        for (Order o : orders) {
            if (o.sn.equals(sn) && o.status == from && pending(o) == null) {
                o.status = to;
                return true;
            }
        }
        return false;
    }
}
