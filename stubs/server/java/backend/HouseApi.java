// Stand-in for the app's backend: listings (HouseSource, except release and
// agency_fee_list), collections, viewing requests (HouseInvite&invitation) and the user's own and
// collected listings (Personal&my_house, my_collection). Listings are seeded from data/house.json.
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HouseApi {
    /** Rows per page of the paged lists. */
    static final int PAGE = 5;
    /** Collections: pairs of user id and house id. */
    private static final List<int[]> collections = new ArrayList<>();

    private static class Seed {
        List<Store.House> houses;
    }

    static void register() throws IOException {
        Store.houses.addAll(Store.seed("house.json", Seed.class).houses);
        collections.clear();

        // the districts of a city, each with its streets; [] for an unknown city
        Backend.on("HouseSource", "area_list", r -> {
            Store.City c = Store.city(r.param("name"));
            return Backend.ok(c == null ? Collections.emptyList() : c.districts);
        });
        Backend.on("HouseSource", "excellent_house_list", r ->
                Backend.ok(page(listed(r.param("city")), r.param("page"))));
        // filters of SelectedListActivity; data null when the page is empty, then data2 recommends
        Backend.on("HouseSource", "house_list", r -> {
            List<Store.House> found = new ArrayList<>();
            String directions = r.param("direction"), keyword = r.param("keyword");
            for (Store.House h : listed(r.param("city"))) {
                if (given(r.param("area")) && !h.area.equals(r.param("area"))) continue;
                if (given(r.param("street")) && !h.street.equals(r.param("street"))) continue;
                if (given(r.param("house_type")) && !h.house_type.equals(r.param("house_type"))) continue;
                if (!within(h.rent, r.param("start_rent"), r.param("end_rent"))) continue;
                if (!within(h.acreage, r.param("start_acreage"), r.param("end_acreage"))) continue;
                if (given(directions) && !Arrays.asList(directions.split(",")).contains(h.direction)) continue;
                if (given(keyword) && !(h.title.contains(keyword) || h.address.contains(keyword) || h.village.contains(keyword))) continue;
                found.add(h);
            }
            Map<String, Object> answer = Backend.ok(page(found, r.param("page")));
            if (answer.get("data") == null) answer.put("data2", page(listed(r.param("city")), "0"));
            return answer;
        });
        Backend.on("HouseSource", "recommend_house_list", r -> {
            List<Store.House> l = listed(r.param("city"));
            return Backend.ok(rows(l.subList(0, Math.min(4, l.size()))));
        });
        Backend.on("HouseSource", "agent_house_list", r -> {
            // landlords' listings that an agent can take on
            Store.User u = r.user();
            List<Store.House> l = new ArrayList<>();
            for (Store.House h : Store.houses) {
                String type = Store.user(h.owner).type;
                if (h.status.equals("0") && (u == null || h.owner != u.id) && (type.equals("1") || type.equals("3"))) l.add(h);
            }
            return Backend.ok(rows(l));
        });
        Backend.on("HouseSource", "details", r -> {
            Store.House h = house(r.param("id"));
            if (h == null) return Backend.fail("房源不存在");
            Store.User u = r.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", String.valueOf(h.id));
            d.put("house_type", h.house_type);
            d.put("title", h.title);
            d.put("rent", h.rent);
            d.put("address", h.address);
            d.put("area", h.area);
            d.put("street", h.street);
            d.put("village", h.village);
            d.put("agency_fee", h.agency_fee);
            d.put("direction", h.direction);
            d.put("acreage", h.acreage);
            d.put("layout", h.layout);
            d.put("house_details", h.house_details);
            d.put("longitude", h.longitude);
            d.put("latitude", h.latitude);
            d.put("linkman", h.linkman);
            d.put("tel", h.tel);
            d.put("floor", h.floor);
            d.put("status", h.status);
            d.put("supporting", Backend.gson.toJson(h.supporting));
            d.put("images", Backend.gson.toJson(h.images));
            d.put("intgral", "0");
            d.put("discount", "中介费为租金的" + h.discount + "%");
            d.put("zhongjiefei", "中介费:" + h.agency_fee + "元");
            d.put("is_self", u != null && u.id == h.owner ? "1" : "0");
            d.put("is_collection", u != null && collected(u.id, h.id) ? "1" : "0");
            return Backend.ok(d);
        });
        Backend.on("HouseSource", "del", r -> {
            Store.House h = house(r.param("id"));
            String no = owner(r, h);
            if (no != null) return Backend.fail(no);
            Store.houses.remove(h);
            collections.removeIf(c -> c[1] == h.id);
            return info(Backend.ok(null), "删除成功");
        });
        // delist "0" -> "1" and relist "1" -> "0"; a paid listing stays
        Backend.on("HouseSource", "edit_status", r -> {
            Store.House h = house(r.param("id"));
            String no = owner(r, h);
            if (no != null) return Backend.fail(no);
            if (h.status.equals("3")) return Backend.fail("房源已支付，不能下架");
            h.status = h.status.equals("0") ? "1" : "0";
            return info(Backend.ok(null), h.status.equals("1") ? "已下架" : "已重新上架");
        });
        Backend.on("HouseSource", "collection", r -> {
            Store.User u = r.user();
            Store.House h = house(r.param("house_id"));
            if (u == null) return Backend.fail("请先登录");
            if (h == null) return Backend.fail("房源不存在");
            collections.removeIf(c -> c[0] == u.id && c[1] == h.id);
            if ("1".equals(r.param("is_collection"))) {
                collections.add(new int[]{u.id, h.id});
                return info(Backend.ok(null), "收藏成功");
            }
            return info(Backend.ok(null), "已取消收藏");
        });
        // a viewing request: stored, and a type "1" message to the owner that names it (ref)
        Backend.on("HouseInvite", "invitation", r -> {
            Store.User u = r.user();
            Store.House h = house(r.param("house_id"));
            if (u == null) return Backend.fail("请先登录");
            if (h == null || !h.status.equals("0")) return Backend.fail("房源不存在或已下架");
            Store.Invitation i = new Store.Invitation();
            i.id = Store.invitations.size() + 1;
            i.house = h.id;
            i.tenant = u.id;
            i.name = r.param("name");
            i.tel = r.param("tel");
            i.status = "0";
            Store.invitations.add(i);
            Store.message(Store.user(h.owner), i.name + "(" + i.tel + ")预约看房：" + h.title, "1", "").ref = i.id;
            return info(Backend.ok(null), "预约成功，请等待房东确认");
        });
        // status absent: all; "0" listed; "1" the others (delisted, paid)
        Backend.on("Personal", "my_house", r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("请先登录");
            String s = r.param("status");
            List<Store.House> l = new ArrayList<>();
            for (Store.House h : Store.houses) {
                if (h.owner == u.id && (s == null || s.equals("0") == h.status.equals("0"))) l.add(h);
            }
            return Backend.ok(rows(l));
        });
        Backend.on("Personal", "my_collection", r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("请先登录");
            List<Store.House> l = new ArrayList<>();
            for (int[] c : collections) if (c[0] == u.id) l.add(house(String.valueOf(c[1])));
            return Backend.ok(l.isEmpty() ? null : rows(l));
        });
    }

    static Store.House house(String id) {
        for (Store.House h : Store.houses) if (String.valueOf(h.id).equals(id)) return h;
        return null;
    }

    /** The listed houses of the city (青岛 or 青岛市), newest first. */
    private static List<Store.House> listed(String city) {
        Store.City c = Store.city(city);
        List<Store.House> l = new ArrayList<>();
        for (Store.House h : Store.houses) if (h.status.equals("0") && c != null && Store.city(h.city) == c) l.add(0, h);
        return l;
    }

    /** The rows of the 0-based page, or null when it is empty. */
    private static List<Map<String, String>> page(List<Store.House> l, String page) {
        int from = PAGE * (given(page) ? Integer.parseInt(page) : 0);
        return from >= l.size() ? null : rows(l.subList(from, Math.min(l.size(), from + PAGE)));
    }

    /** List rows as HomeGsonBean, MyHouseGsonBean and MyCollectionGsonBean read them. */
    private static List<Map<String, String>> rows(List<Store.House> l) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Store.House h : l) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(h.id));
            m.put("title", h.title);
            m.put("address", h.address);
            m.put("rent", h.rent);
            m.put("images", Backend.gson.toJson(h.images));
            m.put("area", h.area);
            m.put("street", h.street);
            m.put("agency_fee", h.agency_fee);
            out.add(m);
        }
        return out;
    }

    /** Why the session user may not change the house, or null when they own it. */
    private static String owner(Req r, Store.House h) {
        Store.User u = r.user();
        if (u == null) return "请先登录";
        if (h == null) return "房源不存在";
        return h.owner == u.id ? null : "只能操作自己的房源";
    }

    private static boolean collected(int user, int house) {
        for (int[] c : collections) if (c[0] == user && c[1] == house) return true;
        return false;
    }

    private static boolean given(String s) {
        return s != null && !s.isEmpty();
    }

    private static boolean within(String value, String low, String high) {
        double v = Double.parseDouble(value);
        return (!given(low) || v >= Double.parseDouble(low)) && (!given(high) || v <= Double.parseDouble(high));
    }

    private static Map<String, Object> info(Map<String, Object> answer, String info) {
        answer.put("info", info);
        return answer;
    }
}
