// Stand-in for the app's backend: the start advertisement and home banner, the unread
// message count, and the login-state answer (personal_info).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class Frame {
    static void register() {
        // type 0: data.image of the start advertisement; other types: a list of {image} for the banner
        Backend.on("Show", "advertisement_list", r -> {
            String type = r.param("type");
            List<Map<String, String>> list = new ArrayList<>();
            for (Store.Ad ad : Store.ads) {
                if (ad.type.equals(type)) list.add(Collections.singletonMap("image", ad.image));
            }
            if (!"0".equals(type)) return Backend.ok(list);
            return list.isEmpty() ? Backend.fail("没有广告") : Backend.ok(list.get(0));
        });
        Backend.on("Message", "get_message_count", r -> {
            Store.User u = r.user();
            return Backend.ok(String.valueOf(u == null ? 0 : Store.unread(u)));
        });
        // also the login check: code "1" with the user (data.type = identity), or code "0"
        Backend.on("Personal", "personal_info", r -> {
            Store.User u = r.user();
            return u == null ? Backend.fail("未登录") : Backend.ok(u.info());
        });
    }
}
