/* Stand-in for the app's backend (see LmmServer): the seeded catalogue — home page, categories,
 * shops, goods, SKUs, group-buy and seckill activities, search, hot keys, notices, help, agreement,
 * version, adverts — plus shop comments and complaints, favourites and footprints. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.LmmServer.Req;
import static server.LmmServer.Route;
import static server.LmmServer.cents;
import static server.LmmServer.fail;
import static server.LmmServer.m;
import static server.LmmServer.money;

class Catalog {

    private final LmmServer s;

    final List<Shop> shops;
    final List<Goods> goods;
    final List<Activity> activities;
    private final List<Comment> comments;
    final List<Map<String, Object>> complaints = new ArrayList<>();
    private final List<Collect> collects = new ArrayList<>();
    private final List<Footprint> footprints = new ArrayList<>();
    /** For each category id: itself and its ancestors. */
    private final Map<Integer, Set<Integer>> cateLine = new HashMap<>();
    private final Map<Integer, String> cateNames = new HashMap<>();
    /** Notices each user has seen (notice index). */
    private final Map<Integer, Set<Integer>> noticesRead = new HashMap<>();
    private int nextCollectId = 1, nextFootprintId = 1;

    static class Rule {
        String full, minus;
    }

    static class Menu {
        int id;
        String name;
    }

    /** A shop, fields as in seed.json. */
    static class Shop {
        int id, cid, tag_id, status, cod_status, reserve_status, comment_count, sales, month_sales, focus;
        String shop_name, logo, tag_name, content, notice, addr, send_min, peisong, office_phone, order_phone,
                business_time, first_minus, pre_day, reserve_rate;
        double lat, lng, send_range, score, quality_score, send_score;
        List<Rule> full_minus = new ArrayList<>();
        List<String> shop_img = new ArrayList<>(), blicense_img = new ArrayList<>(), hlicense_img = new ArrayList<>();
        List<Menu> menus = new ArrayList<>();
    }

    static class Discount {
        String rate;
        int limit;
    }

    static class Sku {
        int id, store;
        String sku_value, price, unit, unit_price;
    }

    /** Goods, fields as in seed.json. */
    static class Goods {
        int id, shop_id, menu_id, cid, store, sale_num, limit;
        String name, thumb, content, price, original_price, price_tag, unit, unit_price;
        boolean hot;
        List<String> file = new ArrayList<>();
        Discount discount;
        List<Sku> sku = new ArrayList<>();
    }

    /** A group-buy (type 1) or seckill (type 2) activity, fields as in seed.json. */
    static class Activity {
        int id, type, goods_id, shop_id, stock, num, minimum_purchase, participate_num, days;
        String slot, name, goods_name, goods_content, price, original_price, unit;
        List<String> img = new ArrayList<>();
        /** Group-buy window, epoch ms. */
        transient long start, end;
    }

    static class Comment {
        int shop_id;
        double score;
        String user_name, avatar, content, img, reply, create_time;
    }

    static class Collect {
        int id, objectId;
        Accounts.User user;
        String object;
        /** Price when collected, to show a rise or fall. */
        long priceCents;
    }

    static class Footprint {
        int id, goodsId;
        Accounts.User user;
        String at;
    }

    Catalog(LmmServer s) {
        this.s = s;
        JsonObject seed = s.seed;
        shops = LmmServer.GSON.fromJson(seed.get("shops"), new TypeToken<List<Shop>>() {
        }.getType());
        goods = LmmServer.GSON.fromJson(seed.get("goods"), new TypeToken<List<Goods>>() {
        }.getType());
        activities = LmmServer.GSON.fromJson(seed.get("activities"), new TypeToken<List<Activity>>() {
        }.getType());
        comments = LmmServer.GSON.fromJson(seed.get("comments"), new TypeToken<List<Comment>>() {
        }.getType());
        long now = System.currentTimeMillis();
        for (Activity a : activities) {
            a.start = now - 24 * 3600 * 1000L;
            a.end = now + Math.max(a.days, 1) * 24 * 3600 * 1000L;
        }
        for (JsonElement e1 : seed.getAsJsonArray("categories")) {
            walkCategories(e1.getAsJsonObject(), new HashSet<Integer>());
        }
    }

    private void walkCategories(JsonObject c, Set<Integer> above) {
        int cid = c.get("cid").getAsInt();
        Set<Integer> line = new HashSet<>(above);
        line.add(cid);
        cateLine.put(cid, line);
        cateNames.put(cid, c.get("name").getAsString());
        if (c.has("children")) {
            for (JsonElement e : c.getAsJsonArray("children")) {
                walkCategories(e.getAsJsonObject(), line);
            }
        }
    }

    void register(Map<String, Route> r) {
        r.put("/api/buyer/index/index", this::home);
        r.put("/api/buyer/index/shop_list", this::shopList);
        r.put("/api/buyer/index/getHotKey", this::hotKey);
        r.put("/api/buyer/index/get_cate_list", this::shopCategories);
        r.put("/api/buyer/index/get_publish_info", this::publishInfo);
        r.put("/api/buyer/index/notice_list", this::notices);
        r.put("/api/base/check_update", this::version);
        r.put("/api/buyer/goods/cate_list", this::categories);
        r.put("/api/buyer/goods/search", this::search);
        r.put("/api/buyer/goods/search_by_category", this::searchByCategory);
        r.put("/api/buyer/shop/shop_index", this::shopIndex);
        r.put("/api/buyer/shop/shop_menu", this::shopMenu);
        r.put("/api/buyer/shop/shop_search", this::shopSearch);
        r.put("/api/buyer/shop/goods_info", this::goodsInfo);
        r.put("/api/buyer/shop/shop_comment", this::shopComments);
        r.put("/api/buyer/shop/complain", this::complain);
        r.put("/api/buyer/user/helper_list", this::helpList);
        r.put("/api/buyer/user/helper_info", this::helpInfo);
        r.put("/api/buyer/user/about_us", this::aboutUs);
        r.put("/api/buyer/activity/activity_list", this::activityList);
        r.put("/api/buyer/activity/goods_detail", this::activityDetail);
        r.put("/api/buyer/user/master_collect", this::masterCollect);
        r.put("/api/buyer/user/user_collect", this::goodsCollects);
        r.put("/api/buyer/user/user_shop_collect", this::shopCollects);
        r.put("/api/buyer/user/user_footer_list", this::footprintList);
        r.put("/api/buyer/user/user_footer_delete", this::footprintDelete);
    }

    // ---- lookups ----

    Shop shop(int id) {
        for (Shop x : shops) {
            if (x.id == id) {
                return x;
            }
        }
        throw fail("店铺不存在");
    }

    Goods goods(int id) {
        for (Goods g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        throw fail("商品不存在或已下架");
    }

    Activity activity(int id) {
        for (Activity a : activities) {
            if (a.id == id) {
                return a;
            }
        }
        throw fail("活动不存在");
    }

    static Sku sku(Goods g, int skuId) {
        if (g.sku == null || g.sku.isEmpty()) {
            if (skuId != 0) {
                throw fail("商品规格不存在");
            }
            return null;
        }
        for (Sku k : g.sku) {
            if (k.id == skuId) {
                return k;
            }
        }
        throw fail(skuId == 0 ? "请选择商品规格" : "商品规格不存在");
    }

    static boolean discounted(Goods g) {
        return g.discount != null && g.discount.rate != null;
    }

    /** Unit price in cents of goods (of a SKU when given), the discount rate ("8.0" = 80 %) applied. */
    static long unitCents(Goods g, Sku k) {
        long base = cents(k != null ? k.price : g.price);
        if (!discounted(g)) {
            return base;
        }
        return new BigDecimal(base).multiply(new BigDecimal(g.discount.rate)).divide(BigDecimal.TEN, 0, RoundingMode.HALF_UP).longValue();
    }

    static int stock(Goods g, Sku k) {
        return k != null ? k.store : g.store;
    }

    /**
     * The limit a cart line shows (CartBean.limit): the discount limit, else the goods limit
     * (0 = none). Only the goods limit refuses more; past a discount limit the rest cost the full
     * price, as the app tells the buyer.
     */
    static int limit(Goods g) {
        return discounted(g) ? g.discount.limit : g.limit;
    }

    /** Unit price in cents without the discount. */
    static long fullCents(Goods g, Sku k) {
        return cents(k != null ? k.price : g.price);
    }

    /** How many of n units get the discount price (all of them when there is no discount limit). */
    static int atDiscount(Goods g, int n) {
        return discounted(g) && g.discount.limit > 0 ? Math.min(n, g.discount.limit) : n;
    }

    /** Amount in cents of n units of goods (a SKU): past a discount limit at the full price. */
    static long lineCents(Goods g, Sku k, int n) {
        int cheap = atDiscount(g, n);
        return unitCents(g, k) * cheap + fullCents(g, k) * (n - cheap);
    }

    String categoryName(int cid) {
        String n = cateNames.get(cid);
        return n == null ? "" : n;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Distance from the request's lat/lng (the seeded default location when absent) to a shop. */
    double km(Req req, Shop shop) {
        JsonObject def = s.seed.getAsJsonObject("default_location");
        double lat = req.dbl("lat", def.get("lat").getAsDouble());
        double lng = req.dbl("lng", def.get("lng").getAsDouble());
        return km(lat, lng, shop.lat, shop.lng);
    }

    // ---- JSON shapes ----

    /** Promotion tags of a shop (Coupon): full-minus rules, first-order and reservation offers. */
    List<Object> coupons(Shop shop) {
        List<Object> out = new ArrayList<>();
        for (Rule r : shop.full_minus) {
            out.add(m("name", "满" + trim(r.full) + "减" + trim(r.minus), "type", 1));
        }
        if (cents(shop.first_minus) > 0) {
            out.add(m("name", "新客立减" + trim(shop.first_minus), "type", 2));
        }
        if (shop.reserve_status == 1) {
            out.add(m("name", "提前" + shop.pre_day + "天预约享" + shop.reserve_rate + "折", "type", 3));
        }
        return out;
    }

    /** "100.00" → "100", "2.50" → "2.5". */
    static String trim(String amount) {
        return new BigDecimal(amount).stripTrailingZeros().toPlainString();
    }

    private Map<String, Object> shopRow(Req req, Shop shop, Accounts.User user) {
        double km = km(req, shop);
        int inCart = user == null ? 0 : s.orders.cartCount(user, shop.id);
        return m("id", shop.id, "shop_name", shop.shop_name, "logo", req.img(shop.logo), "content", shop.content,
                "focus", String.valueOf(shop.focus), "score", String.valueOf(shop.score), "sales", String.valueOf(shop.sales),
                "send_min", shop.send_min, "distance", km < 1 ? String.valueOf(Math.round(km * 1000)) : String.format(Locale.ROOT, "%.1f", km),
                "unit", km < 1 ? "m" : "km", "category_name", categoryName(shop.cid), "cate_name", categoryName(shop.cid),
                "cod_status", shop.cod_status, "select_count", inCart, "tag_name", shop.tag_name == null ? "" : shop.tag_name,
                "status", shop.status, "coupon_list", coupons(shop));
    }

    Map<String, Object> images(Req req, Shop shop) {
        return m("shop_img", req.imgs(shop.shop_img), "blicense_img", req.imgs(shop.blicense_img), "hlicense_img", req.imgs(shop.hlicense_img));
    }

    /** StoreInfoBean.ShopInfo. */
    Map<String, Object> shopInfo(Req req, Shop shop, Accounts.User user) {
        Collect c = user == null ? null : collect(user, "shop", shop.id);
        return m("shop_id", String.valueOf(shop.id), "shop_name", shop.shop_name, "peisong", shop.peisong,
                "file", req.img(shop.logo), "month_sales", shop.month_sales, "order_phone", shop.order_phone,
                "office_phone", shop.office_phone, "addr", shop.addr, "lng", shop.lng, "lat", shop.lat,
                "notice", shop.notice, "collect_id", c == null ? 0 : c.id, "send_range", shop.send_range,
                "send_min", shop.send_min, "tag_id", shop.tag_id, "tag_name", shop.tag_name == null ? "" : shop.tag_name,
                "content", shop.content, "comment", shop.score, "cate_name", categoryName(shop.cid),
                "status", shop.status, "activityId", 0, "images", images(req, shop),
                "business_time", shop.business_time, "cod_status", shop.cod_status, "coupon_list", coupons(shop));
    }

    /** {status, rate, limit} of goods' discount; status 0 = none. */
    static Map<String, Object> discountJson(Goods g) {
        return m("discount", discounted(g) ? m("status", 1, "rate", g.discount.rate, "limit", g.discount.limit)
                : m("status", 0, "rate", "", "limit", 0));
    }

    static String originalPrice(Goods g) {
        if (discounted(g)) {
            return g.sku != null && !g.sku.isEmpty() ? g.sku.get(0).price : g.price;
        }
        return g.original_price == null || g.original_price.isEmpty() ? "-1" : g.original_price;
    }

    /** Price shown for goods: of the first SKU when it has SKUs. */
    static String shownPrice(Goods g) {
        Sku first = g.sku != null && !g.sku.isEmpty() ? g.sku.get(0) : null;
        return money(unitCents(g, first));
    }

    List<Object> skuJson(Goods g) {
        List<Object> out = new ArrayList<>();
        if (g.sku != null) {
            for (Sku k : g.sku) {
                out.add(m("id", k.id, "sku_value", k.sku_value, "store", k.store, "price", money(unitCents(g, k)),
                        "unit", k.unit == null ? "" : k.unit, "unit_price", k.unit_price == null ? "" : k.unit_price, "is_selected", 0));
            }
        }
        return out;
    }

    /** ProductBean.ProductDetailBean (menu, in-shop search). */
    Map<String, Object> product(Req req, Goods g, Accounts.User user, int categoryId, int fromDiscount) {
        return m("goods_id", g.id, "goods_name", g.name, "thumb", req.img(g.thumb), "price", shownPrice(g),
                "original_price", originalPrice(g), "price_tag", g.price_tag == null ? "" : g.price_tag,
                "content", g.content == null ? "" : g.content, "sale_num", g.sale_num, "store", stock(g, null),
                "category_id", categoryId, "from_discount", fromDiscount, "sku", skuJson(g),
                "select_info", user == null ? new ArrayList<>() : s.orders.selectInfo(user, g.id),
                "activity", discountJson(g));
    }

    /** ClassifySearchBean.Goods / SearchBean goods. */
    private Map<String, Object> goodsRow(Req req, Goods g) {
        Shop shop = shop(g.shop_id);
        return m("goods_id", g.id, "shop_id", g.shop_id, "goods_name", g.name, "shop_name", shop.shop_name,
                "thumb", req.img(g.thumb), "price", shownPrice(g), "original_price", originalPrice(g),
                "price_tag", g.price_tag == null ? "" : g.price_tag, "sale_num", String.valueOf(g.sale_num),
                "store", stock(g, null), "content", g.content == null ? "" : g.content, "activity", discountJson(g));
    }

    private Comparator<Goods> goodsOrder(String orderType) {
        switch (orderType) {
            case "sales":
                return (a, b) -> b.sale_num - a.sale_num;
            case "score":
                return (a, b) -> Double.compare(shop(b.shop_id).score, shop(a.shop_id).score);
            case "price_asc":
                return (a, b) -> Long.compare(cents(shownPrice(a)), cents(shownPrice(b)));
            case "price_desc":
                return (a, b) -> Long.compare(cents(shownPrice(b)), cents(shownPrice(a)));
            default:
                return (a, b) -> a.id - b.id;
        }
    }

    // ---- home ----

    private Object home(Req req) {
        List<Object> banners = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(m("file", req.img(b.get("file").getAsString()), "object", b.get("object").getAsString(),
                    "object_value", b.get("object_value").getAsString()));
        }
        List<Object> cates = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            cates.add(m("id", c.get("cid").getAsInt(), "name", c.get("name").getAsString(), "file", req.img(str(c, "file"))));
        }
        List<Object> acts = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("acts")) {
            JsonObject a = e.getAsJsonObject();
            acts.add(m("type", a.get("type").getAsString(), "file", req.img(a.get("file").getAsString())));
        }
        JsonObject adv = s.seed.getAsJsonObject("share_adv");
        return m("banner_list", banners, "cate_list", cates, "act_list", acts,
                "share_adv", m("type", adv.get("type").getAsInt(), "object_value", str(adv, "object_value"),
                        "title", str(adv, "title"), "remark", str(adv, "remark"), "file", req.img(str(adv, "file"))));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Shops near lat/lng: is_yx 0 all, 1 brand shops, 2 shops with full-minus offers; cid filters by category. */
    private Object shopList(Req req) {
        Accounts.User user = req.userOrNull();
        int cid = req.integer("cid", 0);
        int kind = req.integer("is_yx", 0);
        List<Shop> list = new ArrayList<>();
        for (Shop shop : shops) {
            if (cid != 0 && !lineOf(shop.cid).contains(cid)) {
                continue;
            }
            if (kind == 1 && !"品牌".equals(shop.tag_name)) {
                continue;
            }
            if (kind == 2 && shop.full_minus.isEmpty()) {
                continue;
            }
            list.add(shop);
        }
        Comparator<Shop> byDistance = (a, b) -> Double.compare(km(req, a), km(req, b));
        switch (req.str("sort")) {
            case "comment":
                list.sort((a, b) -> Double.compare(b.score, a.score));
                break;
            case "min":
                list.sort((a, b) -> Long.compare(cents(a.send_min), cents(b.send_min)));
                break;
            case "focus":
                list.sort((a, b) -> b.focus - a.focus);
                break;
            case "sales":
                list.sort((a, b) -> b.sales - a.sales);
                break;
            default:
                // 综合 and distance: open shops first, nearest first
                list.sort((a, b) -> a.status != b.status ? b.status - a.status : byDistance.compare(a, b));
                break;
        }
        List<Object> rows = new ArrayList<>();
        for (Shop shop : req.page(list)) {
            rows.add(shopRow(req, shop, user));
        }
        return m("store_list", rows);
    }

    private Set<Integer> lineOf(int cid) {
        Set<Integer> line = cateLine.get(cid);
        return line == null ? new HashSet<Integer>() : line;
    }

    private Object hotKey(Req req) {
        List<Object> cates = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("hot_cates")) {
            cates.add(m("name", e.getAsString()));
        }
        return m("hot_key", LmmServer.GSON.fromJson(s.seed.get("hot_keys"), List.class), "hot_cate", cates);
    }

    /** PrimaryBean: the top-level categories a supplier may choose. */
    private Object shopCategories(Req req) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            out.add(m("id", c.get("cid").getAsInt(), "name", c.get("name").getAsString()));
        }
        return out;
    }

    private Object publishInfo(Req req) {
        JsonObject p = s.seed.getAsJsonObject("publish_info");
        if (p == null) {
            return null;
        }
        return m("file", req.img(str(p, "file")), "object", str(p, "object"), "object_value", str(p, "object_value"));
    }

    /** MessageBean: newest first; status 0 until the signed-in user has seen the notice once. */
    private Object notices(Req req) {
        Accounts.User user = req.userOrNull();
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("notices")) {
            all.add(e);
        }
        Set<Integer> read = user == null ? null : noticesRead.computeIfAbsent(user.id, k -> new HashSet<>());
        List<Object> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject n = all.get(i).getAsJsonObject();
            list.add(m("title", str(n, "title"), "content", str(n, "content"), "create_time", str(n, "create_time"),
                    "status", read == null || read.contains(i) ? 1 : 0, "index", i));
        }
        List<Object> page = req.pageOf(list, req.integer("pageindex", 1));
        if (read != null) {
            for (Object o : page) {
                @SuppressWarnings("unchecked")
                Map<String, Object> n = (Map<String, Object>) o;
                read.add((Integer) n.remove("index"));
            }
        } else {
            for (Object o : page) {
                ((Map<?, ?>) o).remove("index");
            }
        }
        return m("list", page);
    }

    private Object version(Req req) {
        JsonObject v = s.seed.getAsJsonObject("version");
        return m("version_info", m("app_code", v.get("app_code").getAsInt(), "content", str(v, "content"),
                "is_force", v.get("is_force").getAsInt(), "url", str(v, "url")));
    }

    /** ClassifyFirstBean list: the three-level category tree. */
    private Object categories(Req req) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("categories")) {
            out.add(categoryJson(req, e.getAsJsonObject()));
        }
        return out;
    }

    private Map<String, Object> categoryJson(Req req, JsonObject c) {
        List<Object> children = new ArrayList<>();
        if (c.has("children")) {
            for (JsonElement e : c.getAsJsonArray("children")) {
                children.add(categoryJson(req, e.getAsJsonObject()));
            }
        }
        Map<String, Object> out = m("cid", c.get("cid").getAsInt(), "name", c.get("name").getAsString(), "children", children);
        if (c.has("logo")) {
            out.put("logo", req.img(str(c, "logo")));
        }
        return out;
    }

    // ---- search ----

    private static boolean matches(String keyword, String... texts) {
        for (String t : texts) {
            if (t != null && t.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** SearchBean: shops (object=shop) or shops with their matching goods (object=goods). */
    private Object search(Req req) {
        String keyword = req.need("keyword", "请输入搜索关键字");
        Accounts.User user = req.userOrNull();
        List<Object> rows = new ArrayList<>();
        if ("shop".equals(req.str("object"))) {
            List<Shop> found = new ArrayList<>();
            for (Shop shop : shops) {
                if (matches(keyword, shop.shop_name, shop.content, categoryName(shop.cid), shop.tag_name)) {
                    found.add(shop);
                }
            }
            found.sort((a, b) -> Double.compare(km(req, a), km(req, b)));
            for (Shop shop : req.page(found)) {
                Map<String, Object> row = shopRow(req, shop, user);
                row.put("goods_list", new ArrayList<>());
                rows.add(row);
            }
            return m("shop_list", rows);
        }
        List<Goods> hits = new ArrayList<>();
        for (Goods g : goods) {
            if (matches(keyword, g.name, g.content, categoryName(g.cid))) {
                hits.add(g);
            }
        }
        hits.sort(goodsOrder(req.str("order_type")));
        List<Integer> shopOrder = new ArrayList<>();
        for (Goods g : hits) {
            if (!shopOrder.contains(g.shop_id)) {
                shopOrder.add(g.shop_id);
            }
        }
        for (int shopId : req.page(shopOrder)) {
            Shop shop = shop(shopId);
            List<Object> list = new ArrayList<>();
            for (Goods g : hits) {
                if (g.shop_id == shopId) {
                    list.add(m("goods_id", g.id, "goods_name", g.name, "thumb", req.img(g.thumb), "price", shownPrice(g),
                            "price_tag", g.price_tag == null ? "" : g.price_tag, "sale_num", String.valueOf(g.sale_num)));
                }
            }
            Map<String, Object> row = shopRow(req, shop, user);
            row.put("goods_list", list);
            rows.add(row);
        }
        return m("shop_list", rows);
    }

    /** ClassifySearchBean: goods under a category at any level; cid -1 = goods on discount. */
    private Object searchByCategory(Req req) {
        int cid = req.integer("cid", 0);
        List<Goods> hits = new ArrayList<>();
        for (Goods g : goods) {
            if (cid == -1 ? discounted(g) : cid == 0 || lineOf(g.cid).contains(cid)) {
                hits.add(g);
            }
        }
        hits.sort(goodsOrder(req.str("order_type")));
        List<Object> rows = new ArrayList<>();
        for (Goods g : req.page(hits)) {
            rows.add(goodsRow(req, g));
        }
        return m("goods", rows);
    }

    // ---- shop page ----

    /** StoreInfoBean. */
    private Object shopIndex(Req req) {
        Shop shop = shop(req.integer("shop_id", 0));
        Accounts.User user = req.userOrNull();
        int gid = req.integer("gid", 0);
        String nowCate = "";
        if (gid > 0) {
            Goods g = goods(gid);
            if (g.shop_id != shop.id) {
                throw fail("该商品不属于此店铺");
            }
            nowCate = String.valueOf(g.menu_id);
        }
        return m("now_goods", gid > 0 ? String.valueOf(gid) : "", "now_cate", nowCate,
                "notInDistrict", km(req, shop) > shop.send_range ? 1 : 0, "shop_info", shopInfo(req, shop, user),
                "images", images(req, shop),
                "comment_info", m("quality_score", shop.quality_score, "send_score", shop.send_score,
                        "count", shop.comment_count, "score", shop.score));
    }

    /**
     * ProductBean list: a "折扣" group of discounted goods, then the shop's menus. Copies listed
     * outside their own menu ("折扣", "热销") carry their own menu id and from_discount 1, so the
     * client counts them once.
     */
    private Object shopMenu(Req req) {
        Shop shop = shop(req.integer("shop_id", 0));
        Accounts.User user = req.userOrNull();
        List<Object> out = new ArrayList<>();
        List<Object> onSale = new ArrayList<>();
        for (Goods g : goods) {
            if (g.shop_id == shop.id && discounted(g)) {
                onSale.add(product(req, g, user, g.menu_id, 1));
            }
        }
        if (!onSale.isEmpty()) {
            out.add(m("category_id", -1, "name", "折扣", "select_count", 0, "product_list", onSale));
        }
        for (Menu menu : shop.menus) {
            List<Object> list = new ArrayList<>();
            int inCart = 0;
            for (Goods g : goods) {
                boolean hotMenu = "热销".equals(menu.name);
                if (g.shop_id == shop.id && (g.menu_id == menu.id || hotMenu && g.hot)) {
                    list.add(product(req, g, user, g.menu_id, hotMenu ? 1 : 0));
                    if (user != null && !hotMenu) {
                        inCart += s.orders.goodsInCart(user, g.id);
                    }
                }
            }
            out.add(m("category_id", menu.id, "name", menu.name, "select_count", inCart, "product_list", list));
        }
        return out;
    }

    private Object shopSearch(Req req) {
        Shop shop = shop(req.integer("shop_id", 0));
        String keyword = req.need("keyword", "请输入搜索关键字");
        Accounts.User user = req.userOrNull();
        List<Object> out = new ArrayList<>();
        for (Goods g : goods) {
            if (g.shop_id == shop.id && matches(keyword, g.name, g.content)) {
                out.add(product(req, g, user, g.menu_id, 0));
            }
        }
        return out;
    }

    /** ProductDetailBean; a signed-in viewer leaves a footprint. */
    private Object goodsInfo(Req req) {
        Goods g = goods(req.integer("gid", 0));
        Accounts.User user = req.userOrNull();
        Collect c = user == null ? null : collect(user, "goods", g.id);
        if (user != null) {
            for (int i = footprints.size() - 1; i >= 0; i--) {
                if (footprints.get(i).user == user && footprints.get(i).goodsId == g.id) {
                    footprints.remove(i);
                }
            }
            Footprint f = new Footprint();
            f.id = nextFootprintId++;
            f.user = user;
            f.goodsId = g.id;
            f.at = LmmServer.now();
            footprints.add(f);
        }
        return m("good_info", m("id", g.id, "cid", g.menu_id, "name", g.name, "content", g.content == null ? "" : g.content,
                "file", req.imgs(g.file), "price", shownPrice(g), "unit", g.unit == null ? "" : g.unit,
                "unit_price", g.unit_price == null ? "" : g.unit_price, "month_sales", g.sale_num, "store", stock(g, null),
                "is_collect", c == null ? 0 : 1, "collect_id", c == null ? 0 : c.id,
                "sku_status", g.sku == null || g.sku.isEmpty() ? 0 : 1, "sku", skuJson(g),
                "select_info", user == null ? new ArrayList<>() : s.orders.selectInfo(user, g.id),
                "shop_id", g.shop_id));
    }

    /** StoreEvaluateBean, newest first. */
    private Object shopComments(Req req) {
        Shop shop = shop(req.integer("shop_id", 0));
        List<Object> list = new ArrayList<>();
        for (Comment c : LmmServer.reversed(comments)) {
            if (c.shop_id == shop.id) {
                List<Object> reply = new ArrayList<>();
                if (c.reply != null && !c.reply.isEmpty()) {
                    reply.add(m("content", c.reply));
                }
                list.add(m("user_name", c.user_name, "avatar", req.img(c.avatar), "score", c.score, "content", c.content,
                        "create_time", c.create_time, "img", req.img(c.img), "reply", reply));
            }
        }
        return m("comment_list", req.page(list));
    }

    /** A buyer's comment on an order: shown on the shop and folded into its scores. */
    void addComment(Accounts.User user, Shop shop, double quality, double send, String content, String img) {
        Comment c = new Comment();
        c.shop_id = shop.id;
        c.user_name = user.nickname;
        c.avatar = user.avatar;
        c.score = quality;
        c.content = content;
        c.img = img;
        c.reply = "";
        c.create_time = LmmServer.now();
        comments.add(c);
        int n = shop.comment_count;
        shop.quality_score = round1((shop.quality_score * n + quality) / (n + 1));
        shop.send_score = round1((shop.send_score * n + send) / (n + 1));
        shop.score = round1((shop.score * n + (quality + send) / 2) / (n + 1));
        shop.comment_count = n + 1;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private Object complain(Req req) {
        Accounts.User user = req.user();
        Shop shop = shop(req.integer("shop_id", 0));
        String content = req.need("content", "请输入举报内容");
        String img = req.str("img");
        if (!img.isEmpty() && !s.isUpload(img)) {
            throw fail("图片不存在，请重新上传");
        }
        complaints.add(m("user_id", user.id, "shop_id", shop.id, "content", content,
                "img", img.isEmpty() ? "" : s.uploadUrl(req, img), "created_at", LmmServer.now()));
        req.okMsg = "举报成功，我们会尽快处理";
        return null;
    }

    // ---- help, agreement ----

    private Object helpList(Req req) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("help")) {
            JsonObject h = e.getAsJsonObject();
            out.add(m("id", str(h, "id"), "title", str(h, "title")));
        }
        return out;
    }

    private Object helpInfo(Req req) {
        String id = req.need("id", "参数错误");
        for (JsonElement e : s.seed.getAsJsonArray("help")) {
            JsonObject h = e.getAsJsonObject();
            if (id.equals(str(h, "id"))) {
                return m("content", str(h, "content"), "title", str(h, "title"));
            }
        }
        throw fail("帮助内容不存在");
    }

    private Object aboutUs(Req req) {
        return s.seed.getAsJsonObject("agreement");
    }

    // ---- activities ----

    /** Today's millis at a "HH:mm:ss" time of day. */
    static long today(String hms) {
        try {
            Calendar day = Calendar.getInstance();
            Calendar t = Calendar.getInstance();
            t.setTime(new SimpleDateFormat("HH:mm:ss", Locale.ROOT).parse(hms));
            day.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
            day.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
            day.set(Calendar.SECOND, t.get(Calendar.SECOND));
            day.set(Calendar.MILLISECOND, 0);
            return day.getTimeInMillis();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("bad time in seed: " + hms);
        }
    }

    JsonObject slot(Activity a) {
        for (JsonElement e : s.seed.getAsJsonArray("seckill_slots")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(a.slot)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("seckill activity " + a.id + " names no slot");
    }

    /** Start and end (epoch ms) of an activity: a seckill's slot today, a group-buy's window. */
    long[] window(Activity a) {
        if (a.type == 2) {
            JsonObject slot = slot(a);
            return new long[]{today(slot.get("start").getAsString()), today(slot.get("end").getAsString())};
        }
        return new long[]{a.start, a.end};
    }

    /** Refuses an activity that is not running now. */
    void checkRunning(Activity a) {
        long[] w = window(a);
        long now = System.currentTimeMillis();
        if (now < w[0]) {
            throw fail("活动未开始");
        }
        if (now > w[1]) {
            throw fail("活动已结束");
        }
    }

    private Object activityList(Req req) {
        int type = req.integer("type", 1);
        List<Object> list = new ArrayList<>();
        if (type == 1) {
            List<Activity> groups = new ArrayList<>();
            for (Activity a : activities) {
                if (a.type == 1 && System.currentTimeMillis() <= a.end) {
                    groups.add(a);
                }
            }
            for (Activity a : req.page(groups)) {
                list.add(m("id", a.id, "goods_name", a.goods_name, "goods_img", req.img(a.img.isEmpty() ? "" : a.img.get(0)),
                        "price", a.price, "original_price", a.original_price, "participate_num", a.participate_num,
                        "minimum_purchase", a.minimum_purchase, "unit", a.unit == null ? "" : a.unit));
            }
            return m("list", list);
        }
        if (req.integer("page", 1) > 1) {
            return m("list", list);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : s.seed.getAsJsonArray("seckill_slots")) {
            JsonObject slot = e.getAsJsonObject();
            long start = today(slot.get("start").getAsString()), end = today(slot.get("end").getAsString());
            List<Object> goodsList = new ArrayList<>();
            for (Activity a : activities) {
                if (a.type == 2 && slot.get("name").getAsString().equals(a.slot)) {
                    goodsList.add(m("id", a.id, "goods_name", a.goods_name, "goods_img", req.img(a.img.isEmpty() ? "" : a.img.get(0)),
                            "price", a.price, "original_price", a.original_price, "stock", a.stock, "num", a.num,
                            "minimum_purchase", a.minimum_purchase));
                }
            }
            list.add(m("name", slot.get("name").getAsString(), "flag", now < start ? "wait" : now > end ? "end" : "now",
                    "end_time", slot.get("end").getAsString(), "goods_list", goodsList));
        }
        return m("list", list);
    }

    /** ActivityDetailBean. */
    private Object activityDetail(Req req) {
        Activity a = activity(req.integer("activity_id", 0));
        Shop shop = shop(a.shop_id);
        long[] w = window(a);
        Map<String, Object> info = m("id", a.id, "goods_id", a.goods_id, "shop_id", a.shop_id, "name", a.name,
                "goods_name", a.goods_name, "goods_content", a.goods_content == null ? "" : a.goods_content,
                "img", req.imgs(a.img), "price", a.price, "original_price", a.original_price, "stock", a.stock,
                "num", a.num, "minimum_purchase", a.minimum_purchase, "participate_num", a.participate_num,
                "start_time", w[0] / 1000, "end_time", w[1] / 1000, "unit", a.unit == null ? "" : a.unit);
        return m("goods_info", info, "shop_info", shopInfo(req, shop, req.userOrNull()),
                "assemble", a.type == 1 ? s.orders.openGroups(req, a) : new ArrayList<>());
    }

    /** The web page behind shared links (opened in a browser). */
    String sharePage(Req req) {
        String title;
        String text;
        try {
            if (!req.str("activityId").isEmpty()) {
                Activity a = activity(req.integer("activityId", 0));
                title = a.name;
                text = a.goods_name + " 活动价 ¥" + a.price + "（原价 ¥" + a.original_price + "）";
            } else {
                Shop shop = shop(req.integer("shopId", 0));
                title = shop.shop_name;
                text = shop.content;
                if (req.integer("productId", 0) > 0) {
                    Goods g = goods(req.integer("productId", 0));
                    title = g.name + " - " + shop.shop_name;
                    text = g.content + " ¥" + shownPrice(g);
                }
            }
        } catch (LmmServer.Fail f) {
            title = "链接已失效";
            text = f.getMessage();
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text) + "</p><p>请在 App 中打开查看详情。</p></body></html>";
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- favourites and footprints ----

    Collect collect(Accounts.User user, String object, int objectId) {
        for (Collect c : collects) {
            if (c.user == user && c.object.equals(object) && c.objectId == objectId) {
                return c;
            }
        }
        return null;
    }

    /** master_collect: collect_id 0 collects, else removes; delete=1 always removes. Answers the collect_id (0 = none). */
    private Object masterCollect(Req req) {
        Accounts.User user = req.user();
        String object = req.str("object");
        if (!"shop".equals(object) && !"goods".equals(object)) {
            throw fail("收藏类型不正确");
        }
        int objectId = req.integer("object_id", 0);
        int collectId = req.integer("collect_id", 0);
        boolean remove = collectId != 0 || "1".equals(req.str("delete"));
        if (remove) {
            Collect c = null;
            for (Collect x : collects) {
                if (x.user == user && (x.id == collectId || collectId == 0 && x.object.equals(object) && x.objectId == objectId)) {
                    c = x;
                }
            }
            if (c == null) {
                throw fail("收藏不存在");
            }
            collects.remove(c);
            if ("shop".equals(c.object)) {
                shop(c.objectId).focus--;
            }
            req.okMsg = "取消收藏成功";
            return m("collect_id", 0);
        }
        Collect c = collect(user, object, objectId);
        if (c == null) {
            c = new Collect();
            c.id = nextCollectId++;
            c.user = user;
            c.object = object;
            c.objectId = objectId;
            if ("shop".equals(object)) {
                shop(objectId).focus++;
            } else {
                c.priceCents = cents(shownPrice(goods(objectId)));
            }
            collects.add(c);
        }
        req.okMsg = "收藏成功";
        return m("collect_id", c.id);
    }

    /** CollectBean: collected goods, by top-level category (cid 0 = all). */
    private Object goodsCollects(Req req) {
        Accounts.User user = req.user();
        int cid = req.integer("cid", 0);
        List<Object> cates = new ArrayList<>();
        cates.add(m("id", 0, "name", "全部"));
        Set<Integer> seen = new HashSet<>();
        List<Object> list = new ArrayList<>();
        for (Collect c : LmmServer.reversed(collects)) {
            if (c.user != user || !"goods".equals(c.object)) {
                continue;
            }
            Goods g = goods(c.objectId);
            int top = topCategory(g.cid);
            if (seen.add(top)) {
                cates.add(m("id", top, "name", categoryName(top)));
            }
            if (cid != 0 && top != cid) {
                continue;
            }
            long now = cents(shownPrice(g));
            list.add(m("id", c.id, "goods_id", g.id, "shop_id", g.shop_id, "goods_name", g.name,
                    "shop_name", shop(g.shop_id).shop_name, "thumb", req.img(g.thumb), "price", shownPrice(g),
                    "price_variation", Long.compare(now, c.priceCents),
                    "remark", g.content == null ? "" : g.content));
        }
        return m("cate_list", cates, "collect_list", req.page(list));
    }

    private int topCategory(int cid) {
        for (JsonElement e : s.seed.getAsJsonArray("categories")) {
            int top = e.getAsJsonObject().get("cid").getAsInt();
            if (lineOf(cid).contains(top)) {
                return top;
            }
        }
        return 0;
    }

    /** FollowBean: followed shops. */
    private Object shopCollects(Req req) {
        Accounts.User user = req.user();
        List<Object> list = new ArrayList<>();
        for (Collect c : LmmServer.reversed(collects)) {
            if (c.user == user && "shop".equals(c.object)) {
                Shop shop = shop(c.objectId);
                list.add(m("id", c.id, "shop_id", shop.id, "shop_name", shop.shop_name, "logo", req.img(shop.logo),
                        "tag_name", shop.tag_name == null ? "" : shop.tag_name, "coupon_list", coupons(shop)));
            }
        }
        return m("collect_list", req.page(list));
    }

    /** Goods the user looked at, latest first. */
    private Object footprintList(Req req) {
        Accounts.User user = req.user();
        List<Object> list = new ArrayList<>();
        for (Footprint f : LmmServer.reversed(footprints)) {
            if (f.user == user) {
                Goods g = goods(f.goodsId);
                list.add(m("id", f.id, "goods_id", g.id, "shop_id", g.shop_id, "goods_name", g.name,
                        "shop_name", shop(g.shop_id).shop_name, "thumb", req.img(g.thumb), "price", shownPrice(g),
                        "created_at", f.at));
            }
        }
        return m("list", req.page(list));
    }

    /** Deletes footprints: "id" is one id or several separated by commas. */
    private Object footprintDelete(Req req) {
        Accounts.User user = req.user();
        Set<Integer> ids = new HashSet<>();
        for (String id : req.need("id", "请选择要删除的足迹").split(",")) {
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw fail("参数错误");
            }
        }
        int removed = 0;
        for (int i = footprints.size() - 1; i >= 0; i--) {
            if (footprints.get(i).user == user && ids.contains(footprints.get(i).id)) {
                footprints.remove(i);
                removed++;
            }
        }
        if (removed == 0) {
            throw fail("足迹不存在");
        }
        req.okMsg = "删除成功";
        return null;
    }
}
