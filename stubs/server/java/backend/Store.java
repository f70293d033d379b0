// Stand-in for the app's backend: its in-memory state for the server's life, seeded from the plain
// JSON files in stubs/server/data (base.json: cities, advertisements, users). Areas keep their own
// state in their own classes and read their seed files with seed(...).
package backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    static class User {
        int id;
        /** "0" tenant, "1" landlord, "2" agent, "3" landlord who can't switch */
        String phone, password, type, nick_name, sex, avatar;
        double accout;
        int integral;

        /** The user's fields as personal_info and login hand them out (no password). */
        Map<String, Object> info() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(id));
            m.put("phone", phone);
            m.put("type", type);
            m.put("nick_name", nick_name);
            m.put("sex", sex);
            m.put("avatar", avatar);
            m.put("accout", accout);
            m.put("integral", String.valueOf(integral));
            return m;
        }
    }

    static class Street {
        String name, code;
    }

    static class District {
        String name, code;
        List<Street> street;
    }

    static class City {
        String name;
        List<District> districts;
    }

    static class Ad {
        /** "0" start advertisement, "1" home banner */
        String type, image;
    }

    static class Message {
        int id, user;
        /** create_time in unix seconds; type "1" invitation, "2" payment; status "0" pending */
        String content, create_time, status, type, pay_page;
        boolean read;
        /** what the message is about: the Invitation's id for type "1" */
        int ref;
    }

    /** A listing (HouseSource); the keys are those of HouseSource&details. */
    static class House {
        int id, owner;
        /** house_type "0" whole / "1" shared as ReleaseTwo sends it; status "0" listed / "1" delisted / "3" paid */
        String house_type, title, rent, city, area, street, address, village, direction, acreage, layout, floor,
                house_details, linkman, tel, longitude, latitude, agency_fee, discount, status, create_time;
        /** facilities and photo paths (details hands them out as strings holding JSON arrays) */
        List<String> supporting = new ArrayList<>(), images = new ArrayList<>();
    }

    /** A viewing request (HouseInvite&invitation) of a tenant for a house; status "0" pending, "1" confirmed, "2" refused. */
    static class Invitation {
        int id, house, tenant;
        String name, tel, status;
    }

    /** An order of any kind (house agency fee, recharge, moving simulator, moving reservation). */
    static class Order {
        int id, user;
        /** kind: "house", "recharge", "simulator", "invite"; status "0" unpaid, "1" paid, "2" finished */
        String kind, order_no, status, title, image, create_time;
        /** order_money the total, money what is left to pay */
        double order_money, money;
        /** the id of what the order is for (listing, simulator, reservation) */
        int ref;
    }

    /** A line of the wallet (accout) or coupon (integral) log; type "0" income, "1" expense. */
    static class Log {
        int id, user;
        String kind, type, title, count, create_time;
    }

    private static class Base {
        List<City> cities;
        List<Ad> ads;
        List<User> users;
        List<Message> messages;
    }

    /** stubs/server/data (seeds, img/) and the temp folder of uploaded files, served at upload/<name>. */
    static File dataDir, uploadDir;
    static List<City> cities;
    static List<Ad> ads;
    static List<User> users;
    static final List<Message> messages = new ArrayList<>();
    static final List<House> houses = new ArrayList<>();
    static final List<Invitation> invitations = new ArrayList<>();
    static final List<Order> orders = new ArrayList<>();
    static final List<Log> logs = new ArrayList<>();
    private static final Map<String, Integer> sessions = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int lastMessageId;

    static void load(File data, File upload) throws IOException {
        dataDir = data;
        uploadDir = upload;
        if (!upload.isDirectory() && !upload.mkdirs()) throw new IOException("no upload folder " + upload);
        messages.clear();
        houses.clear();
        invitations.clear();
        orders.clear();
        logs.clear();
        sessions.clear();
        codes.clear();
        Base b = seed("base.json", Base.class);
        cities = b.cities;
        ads = b.ads;
        users = b.users;
        messages.addAll(b.messages);
        lastMessageId = messages.size();
    }

    /** Reads a seed file of stubs/server/data with Gson. */
    static <T> T seed(String file, Class<T> type) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(new File(dataDir, file)), StandardCharsets.UTF_8)) {
            return Backend.gson.fromJson(in, type);
        }
    }

    static User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    static User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** The city by name, with or without the trailing 市 (the app sends both 青岛 and 青岛市). */
    static City city(String name) {
        if (name == null) return null;
        String n = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        for (City c : cities) if (c.name.equals(n) || c.name.equals(n + "市")) return c;
        return null;
    }

    /** Adds an unread message for the user. */
    static Message message(User u, String content, String type, String payPage) {
        Message m = new Message();
        m.id = ++lastMessageId;
        m.user = u.id;
        m.content = content;
        m.create_time = String.valueOf(System.currentTimeMillis() / 1000);
        m.status = "0";
        m.type = type;
        m.pay_page = payPage;
        messages.add(m);
        return m;
    }

    /** A new unpaid order of the user; its number starts with the kind's letters. */
    static Order order(User u, String kind, int ref, String title, String image, double money) {
        Order o = new Order();
        for (Order x : orders) o.id = Math.max(o.id, x.id);
        o.id++;
        o.user = u.id;
        o.kind = kind;
        o.ref = ref;
        o.create_time = String.valueOf(System.currentTimeMillis() / 1000);
        o.order_no = (kind.equals("invite") ? "BJ" : kind.equals("simulator") ? "ZZ" : kind.substring(0, 1).toUpperCase())
                + o.create_time + o.id;
        o.status = "0";
        o.title = title;
        o.image = image;
        o.order_money = o.money = money;
        orders.add(o);
        return o;
    }

    /** Changes the user's balance ("accout") or coupon balance ("integral") by amount and logs it. */
    static void book(User u, String kind, String title, double amount) {
        if (kind.equals("accout")) u.accout += amount; else u.integral += (int) amount;
        Log l = new Log();
        l.id = logs.isEmpty() ? 1 : logs.get(logs.size() - 1).id + 1;
        l.user = u.id;
        l.kind = kind;
        l.type = amount >= 0 ? "0" : "1";
        l.title = title;
        l.count = kind.equals("accout") ? String.valueOf(Math.abs(amount)) : String.valueOf((int) Math.abs(amount));
        l.create_time = String.valueOf(System.currentTimeMillis() / 1000);
        logs.add(l);
    }

    static int unread(User u) {
        int n = 0;
        for (Message m : messages) if (m.user == u.id && !m.read) n++;
        return n;
    }

    static String newSession(User u) {
        String token = new java.math.BigInteger(130, random).toString(32);
        sessions.put(token, u.id);
        return token;
    }

    static User sessionUser(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : user(id);
    }

    static void endSession(String token) {
        sessions.remove(token);
    }

    /** The SMS gateway's stand-in: a new code for the phone, written to the log. */
    static String newCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        System.out.println("[sms] " + phone + " " + code);
        return code;
    }

    /** True once for the phone's latest code. */
    static boolean checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }
}
