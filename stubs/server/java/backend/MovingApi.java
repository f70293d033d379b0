// Stand-in for the app's backend: moving teams and their bookings (HouseMoving), the
// moving calculator's quote and order, and the user's moving orders (Order list, details, confirm,
// delete). Seeded from stubs/server/data/moving.json; orders are Store.Order of kind "invite"
// (a team's booking, app type "1") or "simulator" (a self-service move, app type "4").
package backend;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

class MovingApi {
    static final int PAGE = 10;

    static class Team {
        int id;
        String name, image, remarks, city;
        List<String> areas;
        double fee;
    }

    static class Res {
        String id, name;
        double price;
    }

    static class Category {
        String name;
        List<Res> res;
    }

    /** The quote: base + furniture prices + floor per storey above the first at an end without a lift + stop per transfer stop. */
    static class Price {
        double base, floor, stop;
    }

    static class Car {
        int id;
        String name;
    }

    static class Slot {
        int id;
        String time;
    }

    /** A team's booking (HouseMoving&invite); invite_time in unix seconds. */
    static class Invite {
        int id, user, team;
        String name, tel, remarks, invite_time, invite_no, start_up_code;
    }

    /** A quote of the calculator (HouseMoving&simulator); res maps furniture id to count; time_slot_id is "<slot>-<car>". */
    static class Simulator {
        int id, user;
        String invite_date, start_point, end_point, is_start_lift, is_end_lift, out_floor, in_floor, road1, road2,
                name, tel, time_slot_id, time_slot, start_up_code;
        Map<String, String> res;
        double total;
    }

    static class Seed {
        List<Team> teams;
        List<Category> furniture;
        Price price;
        List<Car> cars;
        List<Slot> slots;
        List<Invite> invites;
        List<Simulator> simulators;
        List<Store.Order> orders;
    }

    static Seed s;

    static void register() throws IOException {
        s = Store.seed("moving.json", Seed.class);
        Store.orders.addAll(s.orders);

        // exactly one of city (the located city) or area (a district picked in ScreenAddressCityActivity)
        Backend.on("HouseMoving", "team_list", r -> {
            String area = r.param("area");
            Store.City city = Store.city(r.param("city"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Team t : s.teams) {
                if (area != null ? t.areas.contains(area) : city != null && city == Store.city(t.city)) list.add(team(t));
            }
            return Backend.ok(list);
        });
        Backend.on("HouseMoving", "team_details", r -> {
            Team t = team(r.param("id"));
            return t == null ? Backend.fail("没有该搬家团队") : Backend.ok(team(t));
        });
        // books the team and makes the reservation order at the team's fee, with a payment message
        Backend.on("HouseMoving", "invite", r -> {
            Store.User u = r.user();
            Team t = team(r.param("team_id"));
            if (u == null) return Backend.fail("请先登录");
            if (t == null) return Backend.fail("没有该搬家团队");
            Invite i = new Invite();
            i.id = s.invites.size() + 1;
            i.user = u.id;
            i.team = t.id;
            i.name = r.param("name");
            i.tel = r.param("tel");
            i.remarks = r.param("remarks");
            i.invite_time = r.param("invite_time");
            i.invite_no = "YY" + now() + i.id;
            i.start_up_code = code();
            s.invites.add(i);
            Store.Order o = Store.order(u, "invite", i.id, t.name, t.image, t.fee);
            Store.message(u, "您已预约" + t.name + "，请支付预约费用" + money(t.fee) + "元", "2", "2").ref = o.id;
            Map<String, Object> answer = Backend.ok(map("name", i.name, "invite_no", i.invite_no,
                    "invite_time", i.invite_time, "tel", i.tel, "remarks", i.remarks));
            answer.put("info", "预约成功");
            return answer;
        });
        Backend.on("HouseMoving", "get_res", r -> Backend.ok(s.furniture));
        // data: time label -> the cars of that slot; a car is booked (is_selected "1") once a self-service order holds it that day
        Backend.on("HouseMoving", "time_slot", r -> {
            Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
            for (Slot slot : s.slots) {
                List<Map<String, Object>> cars = new ArrayList<>();
                for (Car c : s.cars) {
                    String id = slot.id + "-" + c.id;
                    cars.add(map("id", id, "car_name", c.name, "is_selected", booked(r.param("invite_date"), id) ? "1" : "0",
                            "time_slot", slot.time));
                }
                data.put(slot.time, cars);
            }
            return Backend.ok(data);
        });
        Backend.on("HouseMoving", "simulator", r -> {
            Store.User u = r.user();
            Simulator m = new Simulator();
            m.id = s.simulators.size() + 1;
            m.user = u == null ? 0 : u.id;
            m.invite_date = r.param("invite_date");
            m.start_point = r.param("start_point");
            m.end_point = r.param("end_point");
            m.is_start_lift = r.param("is_start_lift");
            m.is_end_lift = r.param("is_end_lift");
            m.out_floor = r.param("out_floor");
            m.in_floor = r.param("in_floor");
            m.road1 = r.param("road1");
            m.road2 = r.param("road2");
            m.name = r.param("name");
            m.tel = r.param("tel");
            m.time_slot_id = r.param("time_slot_id");
            m.time_slot = r.param("time_slot");
            m.start_up_code = code();
            m.res = Backend.gson.fromJson(r.param("res"), new TypeToken<Map<String, String>>() {}.getType());
            m.total = quote(m);
            s.simulators.add(m);
            return Backend.ok(map("total_cost", m.total, "simulator_id", String.valueOf(m.id),
                    "integral", String.valueOf(u == null ? 0 : u.integral)));
        });
        // the quote's order; is_deduct "1" spends coupons on it; money "0" when nothing is left to pay. Books the car.
        Backend.on("Order", "create_house_moving_simulator_order", r -> {
            Store.User u = r.user();
            Simulator m = simulator(r.param("simulator_id"));
            if (u == null) return Backend.fail("请先登录");
            if (m == null || m.user != u.id) return Backend.fail("没有该估价");
            Store.Order o = Store.order(u, "simulator", m.id, "自助搬家", "img/team1.png", m.total);
            if ("1".equals(r.param("is_deduct"))) deduct(u, o, "自助搬家优惠券抵扣");
            return Backend.ok(map("id", String.valueOf(o.id), "money", o.money == 0 ? "0" : money(o.money),
                    "order_no", o.order_no));
        });
        // the reservation order to pay, by order_id or by its payment message (msg_id)
        Backend.on("Order", "create_house_moving_invite_order", r -> {
            Store.User u = r.user();
            String id = r.param("order_id");
            for (Store.Message msg : Store.messages) {
                if (u != null && msg.user == u.id && String.valueOf(msg.id).equals(r.param("msg_id"))) id = String.valueOf(msg.ref);
            }
            Store.Order o = own(u, id);
            if (o == null || !o.kind.equals("invite")) return Backend.fail("没有该订单");
            Invite i = invite(o.ref);
            return Backend.ok(map("order", map("order_money", money(o.order_money), "id", String.valueOf(o.id),
                    "money", money(o.money), "order_no", o.order_no), "invite_time", i.invite_time,
                    "invite_no", i.invite_no, "integral", String.valueOf(u.integral), "name", i.name, "tel", i.tel));
        });
        // spends coupons on an unpaid reservation order once; money "0.00" when nothing is left to pay
        Backend.on("Pay", "house_moving_invite_deduct", r -> {
            Store.User u = r.user();
            Store.Order o = own(u, r.param("order_id"));
            if (o == null || !o.status.equals("0")) return Backend.fail("没有该订单");
            if ("1".equals(r.param("is_deduct")) && o.money == o.order_money) deduct(u, o, "预约搬家优惠券抵扣");
            return Backend.ok(map("id", String.valueOf(o.id), "order_no", o.order_no, "money", money(o.money)));
        });
        // type: tab "0" all, else the row status ("1" unpaid, "2" moving, "3" finished); mode "0" all, "4" self-service, "1" reservation
        Backend.on("Order", "order_list", r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("请先登录");
            String type = r.param("type"), mode = r.param("mode");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int k = Store.orders.size() - 1; k >= 0; k--) {
                Store.Order o = Store.orders.get(k);
                String t = type(o);
                if (o.user != u.id || t == null || !(mode.equals("0") || mode.equals(t))) continue;
                if (!type.equals("0") && !type.equals(status(o))) continue;
                rows.add(map("id", String.valueOf(o.id), "status", status(o), "title", o.title, "image", o.image,
                        "order_no", o.order_no, "money", money(o.money), "type", t));
            }
            int from = Math.min(rows.size(), Integer.parseInt(r.param("page")) * PAGE);
            return Backend.ok(rows.subList(from, Math.min(rows.size(), from + PAGE)));
        });
        // the move is done: a paid order becomes finished
        Backend.on("Order", "order_confirm", r -> {
            Store.Order o = own(r.user(), r.param("order_id"));
            if (o == null || type(o) == null || !o.status.equals("1")) return Backend.fail("该订单不能确认完成");
            o.status = "2";
            Map<String, Object> answer = Backend.ok(null);
            answer.put("info", "已确认完成");
            return answer;
        });
        Backend.on("Order", "order_del", r -> {
            Store.Order o = own(r.user(), r.param("order_id"));
            if (o == null || type(o) == null || !o.status.equals("2")) return Backend.fail("只能删除已完成的订单");
            Store.orders.remove(o);
            Map<String, Object> answer = Backend.ok(null);
            answer.put("info", "删除成功");
            return answer;
        });
        // reservation: data.invite_info (start_up_code once paid); self-service: the order with its furniture and route
        Backend.on("Order", "order_detalis", r -> {
            Store.Order o = own(r.user(), r.param("id"));
            if (o == null || type(o) == null) return Backend.fail("没有该订单");
            boolean paid = !o.status.equals("0");
            if (o.kind.equals("invite")) {
                Invite i = invite(o.ref);
                return Backend.ok(map("invite_info", map("invite_time", i.invite_time, "remarks", i.remarks,
                        "start_up_code", paid ? i.start_up_code : null, "name", i.name, "tel", i.tel, "invite_no", i.invite_no)));
            }
            Simulator m = simulator(String.valueOf(o.ref));
            List<Map<String, Object>> res = new ArrayList<>();
            for (Map.Entry<String, String> e : m.res.entrySet()) res.add(map("name", res(e.getKey()).name, "people_count", e.getValue()));
            return Backend.ok(map("order_no", o.order_no, "money", money(o.money), "order_money", money(o.order_money), "res", res,
                    "simulator", map("start_point", m.start_point, "end_point", m.end_point, "invite_date", m.invite_date,
                            "start_up_code", paid ? m.start_up_code : "", "road1", m.road1, "road2", m.road2)));
        });
    }

    static double quote(Simulator m) {
        double total = s.price.base;
        for (Map.Entry<String, String> e : m.res.entrySet()) total += res(e.getKey()).price * Integer.parseInt(e.getValue());
        total += floors(m.is_start_lift, m.out_floor) + floors(m.is_end_lift, m.in_floor);
        for (String road : new String[]{m.road1, m.road2}) if (road != null && !road.isEmpty()) total += s.price.stop;
        return total;
    }

    static double floors(String lift, String floor) {
        return "0".equals(lift) ? s.price.floor * Math.max(0, Integer.parseInt(floor) - 1) : 0;
    }

    /** Spends as much of the user's coupon balance on what is left to pay as it covers. */
    static void deduct(Store.User u, Store.Order o, String title) {
        double used = Math.min(u.integral, o.money);
        if (used <= 0) return;
        Store.book(u, "integral", title, -used);
        o.money -= used;
    }

    static boolean booked(String date, String slotId) {
        for (Store.Order o : Store.orders) {
            if (!o.kind.equals("simulator")) continue;
            Simulator m = simulator(String.valueOf(o.ref));
            if (day(m.invite_date) == day(date) && m.time_slot_id.equals(slotId)) return true;
        }
        return false;
    }

    /** The day (China time) of a moment in unix seconds; the app sends its local midnight of the day. */
    static long day(String seconds) {
        return (Long.parseLong(seconds) + 8 * 3600) / 86400;
    }


    /** The user's order by id, or null. */
    static Store.Order own(Store.User u, String id) {
        for (Store.Order o : Store.orders) if (u != null && o.user == u.id && String.valueOf(o.id).equals(id)) return o;
        return null;
    }

    /** The app's order type: "1" reservation, "4" self-service, null for other kinds. */
    static String type(Store.Order o) {
        return o.kind.equals("invite") ? "1" : o.kind.equals("simulator") ? "4" : null;
    }

    /** The app's row status: "1" unpaid, "2" paid and moving, "3" finished. */
    static String status(Store.Order o) {
        return String.valueOf(Integer.parseInt(o.status) + 1);
    }

    static Team team(String id) {
        for (Team t : s.teams) if (String.valueOf(t.id).equals(id)) return t;
        return null;
    }

    static Map<String, Object> team(Team t) {
        return map("id", String.valueOf(t.id), "name", t.name, "image", t.image, "remarks", t.remarks);
    }

    static Res res(String id) {
        for (Category c : s.furniture) for (Res x : c.res) if (x.id.equals(id)) return x;
        throw new IllegalArgumentException("no furniture " + id);
    }

    static Invite invite(int id) {
        return s.invites.get(id - 1);
    }

    static Simulator simulator(String id) {
        for (Simulator m : s.simulators) if (String.valueOf(m.id).equals(id)) return m;
        return null;
    }

    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String code() {
        return String.valueOf(100000 + ThreadLocalRandom.current().nextInt(900000));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
