// Stand-in for the app's backend: publishing a listing (the eight-step wizard's last step) and the
// agency-fee options that step 7 offers (seeded from release.json).
package backend;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

class ReleaseApi {
    /** An agency-fee option: the fee is rent x discount / 100; is_default "1" is preselected. */
    static class Fee {
        String id, title, remarks, discount, is_default;
    }

    static List<Fee> fees;

    static class Seed {
        List<Fee> fees;
    }

    // publishing: HouseSource agency_fee_list and release
    static void register() throws IOException {
        fees = Store.seed("release.json", Seed.class).fees;
        Backend.on("HouseSource", "agency_fee_list", r -> Backend.ok(fees));
        // multipart: the listing's fields and images[]; stores the listing, listed, for the session
        // user (step 6's house_property[] and idcard[] are received but nothing shows them, so not kept)
        Backend.on("HouseSource", "release", r -> {
            Store.User u = r.user();
            if (u == null) return Backend.fail("请先登录");
            Fee fee = fee(r.param("ratio_id"));
            if (fee == null) return Backend.fail("请选择中介费方式");
            Store.House h = new Store.House();
            for (Store.House o : Store.houses) h.id = Math.max(h.id, o.id);
            h.id++;
            h.owner = u.id;
            Store.City city = Store.city(r.param("city"));
            h.city = city == null ? r.param("city") : city.name;
            h.house_type = r.param("house_type");
            h.title = r.param("title");
            h.rent = r.param("rent");
            h.area = r.param("area");
            h.street = r.param("street");
            h.address = r.param("address");
            h.village = r.param("village");
            h.direction = r.param("direction");
            h.acreage = r.param("acreage");
            h.layout = r.param("layout");
            h.floor = r.param("floor");
            h.house_details = r.param("house_details");
            h.linkman = r.param("linkman");
            h.tel = r.param("tel");
            h.longitude = r.param("longitude");
            h.latitude = r.param("latitude");
            h.agency_fee = r.param("agency_fee");
            h.discount = fee.discount;
            h.status = "0";
            h.create_time = String.valueOf(System.currentTimeMillis() / 1000);
            String supporting = r.param("supporting");
            if (supporting != null && !supporting.isEmpty()) h.supporting.addAll(Arrays.asList(supporting.split(",")));
            for (File f : r.files("images[]")) h.images.add(Backend.imagePath(f));
            Store.houses.add(h);
            return Backend.ok(String.valueOf(h.id));
        });
    }

    static Fee fee(String id) {
        for (Fee f : fees) if (f.id.equals(id)) return f;
        return null;
    }
}
