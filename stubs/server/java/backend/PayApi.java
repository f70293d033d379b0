// Stand-in for the app's backend: messages, viewing answers, house and recharge orders, payment
// (Pay&pay answers a Ping++ charge; the app reports the result with a *_pay_success action),
// withdrawal, and the wallet (accout) and coupon (integral) logs.
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class PayApi {
    private static final int PAGE = 10;
    /** orders that Pay&pay made a charge for */
    private static final Set<Integer> charged = new HashSet<>();

    private static class Seed {
        List<Store.Log> logs;
    }

    static void register() throws java.io.IOException {
        charged.clear();
        Store.logs.addAll(Store.seed("pay.json", Seed.class).logs);

        // the session user's messages, newest first; no data past the last page
        Backend.on("Message", "message_list", r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("请先登录");
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message m : Store.messages) if (m.user == u.id) mine.add(0, m);
            int from = Integer.parseInt(r.param("page")) * PAGE;
            if (from >= mine.size()) return Backend.ok(null);
            List<Map<String, String>> list = new ArrayList<>();
            for (Store.Message m : mine.subList(from, Math.min(from + PAGE, mine.size()))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(m.id));
                row.put("content", m.content);
                row.put("create_time", m.create_time);
                row.put("status", m.status);
                row.put("type", m.type);
                row.put("pay_page", m.pay_page);
                list.add(row);
            }
            return Backend.ok(list);
        });
        Backend.on("Message", "close_message_count", r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("请先登录");
            for (Store.Message m : Store.messages) if (m.user == u.id) m.read = true;
            return Backend.ok(null);
        });
        Backend.on("Message", "del", r -> {
            Store.Message m = message(r, r.param("id"));
            if (m == null) return Backend.fail("消息不存在");
            Store.messages.remove(m);
            return info(Backend.ok(null), "删除成功");
        });

        // the owner answers a viewing request (type 1 message); the tenant is told, and on
        // confirmation gets the agency fee to pay (type 2, pay_page "0")
        Backend.on("HouseInvite", "confirm_invitation", r -> answer(r, true));
        Backend.on("HouseInvite", "refuse_invitation", r -> answer(r, false));

        // the house order of a type 2 pay_page "0" message; integral: the coupons it earns
        Backend.on("Order", "create_house_order", r -> {
            Store.Message m = message(r, r.param("msg_id"));
            if (m == null || !"2".equals(m.type) || !"0".equals(m.pay_page) || !"0".equals(m.status)) {
                return Backend.fail("没有待支付的账单");
            }
            Store.House h = house(invitation(m.ref).house);
            Store.Order o = null;
            for (Store.Order x : Store.orders) {
                if (x.kind.equals("house") && x.ref == m.id && x.status.equals("0")) o = x;
            }
            if (o == null) o = Store.order(r.user(), "house", m.id, "中介费 " + h.title, null, Double.parseDouble(h.agency_fee));
            o.image = h.images.isEmpty() ? null : h.images.get(0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", String.valueOf(o.id));
            data.put("order_no", o.order_no);
            data.put("money", String.format(Locale.ROOT, "%.2f", o.money));
            data.put("integral", coupons(o));
            return info(Backend.ok(data), "订单已生成");
        });
        Backend.on("Order", "create_recharge_order", r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("请先登录");
            int money = Integer.parseInt(r.param("money"));
            if (money <= 0) return Backend.fail("请输入充值金额");
            Store.Order o = Store.order(u, "recharge", 0, "充值", null, money);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", String.valueOf(o.id));
            data.put("order_no", o.order_no);
            return Backend.ok(data);
        });

        // a Ping++ charge object for the unpaid order (the whole answer goes to Pingpp.createPayment)
        Backend.on("Pay", "pay", r -> {
            Store.Order o = null;
            for (Store.Order x : Store.orders) if (String.valueOf(x.id).equals(r.param("order_id"))) o = x;
            Store.User u = r.user();
            if (u == null || o == null || o.user != u.id) return Backend.fail("订单不存在");
            if (!o.status.equals("0")) return Backend.fail("订单已支付");
            String channel = r.param("pay_type");
            if (!"wx".equals(channel) && !"alipay".equals(channel) && !"upacp".equals(channel)) {
                return Backend.fail("请选择支付方式");
            }
            charged.add(o.id);
            // The charge is built here instead of being made by the Ping++ server, which gives
            // each charge its own id and a credential for the payment channel; this map has no
            // credential.
            Map<String, Object> charge = new LinkedHashMap<>();
            charge.put("id", "ch_" + o.order_no);
            charge.put("object", "charge");
            charge.put("livemode", false);
            charge.put("paid", false);
            charge.put("channel", channel);
            charge.put("order_no", o.order_no);
            charge.put("amount", Math.round(o.money * 100));
            charge.put("currency", "cny");
            charge.put("subject", o.title);
            charge.put("body", o.title);
            charge.put("created", System.currentTimeMillis() / 1000);
            return charge;
        });
        // the app's report of a paid order, one action per kind of order
        paid("house_pay_success", "house");
        paid("recharge_success", "recharge");
        paid("house_moving_simulator_pay_success", "simulator");
        paid("house_moving_invite_pay_success", "invite");

        Backend.on("Pay", "get_sms_code", r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("请先登录");
            Store.newCode(u.phone);
            return info(Backend.ok(null), "验证码已发送");
        });
        Backend.on("Pay", "withdraw", r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("请先登录");
            double money = Double.parseDouble(r.param("money"));
            if (money <= 0) return Backend.fail("请输入正确的金额");
            if (money > u.accout) return Backend.fail("余额不足");
            if (!Store.checkCode(u.phone, r.param("sms_code"))) return Backend.fail("验证码错误");
            Store.book(u, "accout", "提现到支付宝 " + r.param("recipient"), -money);
            return info(Backend.ok(null), "提现申请已提交");
        });

        logs("accout_stream_log_list", "del_accout_stream_log", "accout");
        logs("integral_log_list", "del_integral_log", "integral");
    }

    private static Map<String, Object> answer(Req r, boolean confirm) {
        Store.Message m = message(r, r.param("msg_id"));
        if (m == null || !"1".equals(m.type) || !"0".equals(m.status)) return Backend.fail("该预约已处理");
        Store.Invitation inv = invitation(m.ref);
        Store.House h = house(inv.house);
        m.status = inv.status = confirm ? "1" : "2";
        Store.User tenant = Store.user(inv.tenant);
        if (confirm) {
            Store.Message pay = Store.message(tenant, "您预约的" + h.title + "看房已被确认，请支付中介费" + h.agency_fee + "元", "2", "0");
            pay.ref = inv.id;
            return info(Backend.ok(null), "已接受预约");
        }
        Store.message(tenant, "您预约的" + h.title + "看房已被拒绝", "0", "");
        return info(Backend.ok(null), "已拒绝预约");
    }

    /** Marks the session user's order of that kind (by order_no) paid, and books what it brings. */
    private static void paid(String action, String kind) {
        Backend.on("Pay", action, r -> {
            Store.User u = r.user();
            Store.Order o = null;
            for (Store.Order x : Store.orders) if (x.order_no.equals(r.param("order_no"))) o = x;
            if (u == null || o == null || o.user != u.id || !o.kind.equals(kind)) return Backend.fail("订单不存在");
            if (!o.status.equals("0")) return Backend.fail("订单已支付");
            if (o.money > 0 && !charged.contains(o.id)) return Backend.fail("订单未支付");
            o.status = "1";
            if (kind.equals("recharge")) Store.book(u, "accout", "充值", o.money);
            if (kind.equals("house")) {
                Store.Message m = message(r, String.valueOf(o.ref));
                m.status = "1";
                house(invitation(m.ref).house).status = "3";
                if (coupons(o) > 0) Store.book(u, "integral", o.title, coupons(o));
            }
            // the reservation's payment message (MovingApi's, ref = the order)
            for (Store.Message m : Store.messages) {
                if (kind.equals("invite") && m.user == u.id && "2".equals(m.pay_page) && m.ref == o.id) m.status = "1";
            }
            return info(Backend.ok(null), "支付成功");
        });
    }

    /** The user's log list of the kind (type 0 income / 1 expense), newest first, and its delete action. */
    private static void logs(String list, String del, String kind) {
        Backend.on("Personal", list, r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("请先登录");
            List<Map<String, String>> rows = new ArrayList<>();
            for (Store.Log l : Store.logs) {
                if (l.user != u.id || !l.kind.equals(kind) || !l.type.equals(r.param("type"))) continue;
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(l.id));
                row.put("title", l.title);
                row.put("count", l.count);
                row.put("create_time", l.create_time);
                rows.add(0, row);
            }
            return Backend.ok(rows);
        });
        Backend.on("Personal", del, r -> {
            Store.User u = r.user();
            for (Iterator<Store.Log> i = Store.logs.iterator(); i.hasNext(); ) {
                Store.Log l = i.next();
                if (u != null && l.user == u.id && l.kind.equals(kind) && String.valueOf(l.id).equals(r.param("id"))) {
                    i.remove();
                    return info(Backend.ok(null), "删除成功");
                }
            }
            return Backend.fail("记录不存在");
        });
    }


    /** Coupons a paid agency fee earns: one for every 10 yuan. */
    private static int coupons(Store.Order o) {
        return (int) (o.order_money / 10);
    }

    /** The session user's message of that id, or null. */
    private static Store.Message message(Req r, String id) {
        Store.User u = r.user();
        for (Store.Message m : Store.messages) {
            if (u != null && m.user == u.id && String.valueOf(m.id).equals(id)) return m;
        }
        return null;
    }

    private static Store.Invitation invitation(int id) {
        for (Store.Invitation i : Store.invitations) if (i.id == id) return i;
        return null;
    }

    private static Store.House house(int id) {
        for (Store.House h : Store.houses) if (h.id == id) return h;
        return null;
    }

    private static Map<String, Object> info(Map<String, Object> answer, String info) {
        answer.put("info", info);
        return answer;
    }
}
