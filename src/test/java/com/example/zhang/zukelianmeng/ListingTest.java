/*
 * Drives the app's listing screens through Robolectric against the backend that AppTest starts and
 * reseeds before each test, checking the titles, texts, toasts and dialogs a user would see. Each
 * test logs in through the login screen when it needs a user, launches activities, follows the
 * intents they start with next, and reads RecyclerView rows only after laying the list out.
 * SelectedListActivity is opened through openList, which keeps its controller so that destroyLists
 * can run onDestroy after the test. Login state carries over to the screens launched after it, so
 * the order of login calls decides whose view each assertion checks.
 */
package com.example.zhang.zukelianmeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.zhang.zukelianmeng.Activity.DetailsActivity;
import com.example.zhang.zukelianmeng.Activity.HomeActivity;
import com.example.zhang.zukelianmeng.Activity.LoginActivity;
import com.example.zhang.zukelianmeng.Activity.MyCollectionActivity;
import com.example.zhang.zukelianmeng.Activity.MyHouseActivity;
import com.example.zhang.zukelianmeng.Activity.ReleaseOneActivity;
import com.example.zhang.zukelianmeng.Activity.ScreenAddressAreaActivity;
import com.example.zhang.zukelianmeng.Activity.ScreenAddressCityActivity;
import com.example.zhang.zukelianmeng.Activity.SearchActivity;
import com.example.zhang.zukelianmeng.Activity.SelectedListActivity;
import com.example.zhang.zukelianmeng.Dialog.AboutDiaLog;
import com.example.zhang.zukelianmeng.Dialog.AboutInformationDialog;
import com.example.zhang.zukelianmeng.Dialog.LargeImgDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The listing jobs (lists, search, filters, details, viewings, collecting, sharing, my houses) and the rules they rest on. */
public class ListingTest extends AppTest {
    /**
     * Filled only by openList. JUnit creates a new instance for each test, so this list only ever
     * holds the current test's controllers.
     */
    private final List<ActivityController<?>> lists = new ArrayList<>();

    /** SelectedListActivity keeps its filters in static fields until onDestroy: destroy the ones opened. */
    @After
    public void destroyLists() {
        // Pause, stop and destroy follow the lifecycle back from the resumed state that setup
        // leaves, and destroy is the step that reaches onDestroy.
        for (ActivityController<?> c : lists) c.pause().stop().destroy();
    }

    /**
     * Must be called right after from started SelectedListActivity. Unlike next, it keeps the
     * controller so that destroyLists can tear the activity down.
     */
    private SelectedListActivity openList(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so a later call sees
        // only activities started afterwards.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SelectedListActivity.class.getName(), intent.getComponent().getClassName());
        // setup creates, starts and resumes the activity, as launch does.
        ActivityController<SelectedListActivity> c = Robolectric.buildActivity(SelectedListActivity.class, intent).setup();
        lists.add(c);
        settle();
        return c.get();
    }

    /** The texts (of textId) of every row the list holds. */
    static List<String> rows(RecyclerView rv, int textId) {
        // The 1080×4000 layout gives every row a view holder. findViewHolderForAdapterPosition
        // returns null for a row that has not been laid out.
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView t = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(textId);
            out.add(t == null ? "" : t.getText().toString()); // a header row has none
        }
        return out;
    }

    /**
     * The titles of the rows in a SelectedListActivity's result list.
     */
    static List<String> listed(Activity a) {
        return rows((RecyclerView) a.findViewById(R.id.Rv_selected), R.id.Tv_title_item_home);
    }

    /** Taps the row whose textId reads text. */
    static void tapRow(RecyclerView rv, int textId, String text) {
        // indexOf finds the first match, so if two rows share a title, the first one is tapped.
        // The assertion message names the missing text.
        int i = rows(rv, textId).indexOf(text);
        assertTrue(text, i >= 0);
        tap(rv, i);
    }

    /**
     * The resource id that the collect icon's drawable was created from. The tests compare it with
     * btn_icon_shoucang for not collected and hongxin for collected.
     */
    static int heart(DetailsActivity d) {
        return shadowOf(((ImageView) d.findViewById(R.id.Iv_collection_details)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Fills in and applies the filter dialog. whole picks the whole-flat radio button, otherwise
     * the other one, which the filter test treats as shared. Every direction not given is
     * unchecked explicitly, so an earlier call's choice does not carry over. For example,
     * screen(list, false, "北", "西") checks north and west and clears east and south.
     */
    private static void screen(SelectedListActivity list, boolean whole, String... directions) {
        click(list, R.id.Tv_screen_selected);
        // Relies on the click having just opened the filter dialog; unlike dialog(), this does not
        // check the dialog's type.
        Dialog d = ShadowDialog.getLatestDialog();
        ((RadioButton) d.findViewById(whole ? R.id.RBtn_whole_dialog_screen : R.id.RBtn_close_dialog_screen)).setChecked(true);
        List<String> ds = Arrays.asList(directions);
        ((CheckBox) d.findViewById(R.id.RBtn_east_dialog_screen)).setChecked(ds.contains("东"));
        ((CheckBox) d.findViewById(R.id.RBtn_south_dialog_screen)).setChecked(ds.contains("南"));
        ((CheckBox) d.findViewById(R.id.RBtn_west_dialog_screen)).setChecked(ds.contains("西"));
        ((CheckBox) d.findViewById(R.id.RBtn_north_dialog_screen)).setChecked(ds.contains("北"));
        // Confirming applies the filter, and settle waits for the filtered reply to reach the
        // list.
        d.findViewById(R.id.Btn_screen_dialog).performClick();
        settle();
    }

    @Test
    public void tenantHomeListsTheLocatedCityAndFollowsTheChosenOne() {
        // No one is logged in, so the tenant home shows, located in 青岛市.
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView rv = home.findViewById(R.id.Rv_home);
        assertEquals("青岛市", text(home, R.id.Tv_city_home));
        assertEquals(Arrays.asList("江苏路老城区两室", "长江路两室", "李村公园合租单间", "崂山三室精装", "台东步行街一室一厅"),
                rows(rv, R.id.Tv_title_item_home));
        ((SmartRefreshLayout) home.findViewById(R.id.Sl_home)).autoLoadmore();
        settle();
        // The first page holds five rows and loading more adds the remaining two seeded Qingdao
        // listings: 5 + 2 = 7.
        assertEquals(7, rows(rv, R.id.Tv_title_item_home).size());

        // Grid item 0 in the city dialog is 北京市, as the next assertion shows.
        click(home, R.id.Tv_city_home);
        ((GridView) dialog(Dialog.class).findViewById(R.id.Gv_addressChoice)).performItemClick(null, 0, 0);
        settle();
        assertEquals("北京市", text(home, R.id.Tv_city_home));
        // the new city's listings replace the old ones
        assertEquals(Arrays.asList("景山胡同合租", "三里屯精装一居"), rows(rv, R.id.Tv_title_item_home));

        tapRow(rv, R.id.Tv_title_item_home, "三里屯精装一居");
        // The details title adds the rental type to the listing's title in 【】.
        assertEquals("三里屯精装一居【整租】", text(next(home, DetailsActivity.class), R.id.Tv_title_details));
    }

    @Test
    public void searchMatchesTitleAddressOrVillage() {
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Ll_search_home);
        SearchActivity search = next(home, SearchActivity.class);
        // 崂山 occurs in just one seeded listing, and only that listing is returned.
        type(search, R.id.Edit_search, "崂山");
        click(search, R.id.Btn_search);
        assertEquals(Collections.singletonList("崂山三室精装"), listed(openList(search)));
    }

    @Test
    public void browseFiltersByScreenAndByDistrictAndStreet() {
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Tv_selected_home);
        SelectedListActivity list = openList(home);
        // Before any filter, the list shows the first page of five.
        assertEquals(5, listed(list).size());

        // Whole flats facing south narrow the five down to two.
        screen(list, true, "南");
        assertEquals(Arrays.asList("崂山三室精装", "八大关海景两室"), listed(list));

        click(list, R.id.Tv_address_selectedList);
        ScreenAddressCityActivity districts = next(list, ScreenAddressCityActivity.class);
        RecyclerView rv = districts.findViewById(R.id.Rv_screenAddressCity);
        // The districts of the located city, in the backend's order.
        assertEquals(Arrays.asList("市南区", "市北区", "崂山区", "李沧区", "黄岛区"), rows(rv, R.id.Tv_item_address_screen));
        tapRow(rv, R.id.Tv_item_address_screen, "市南区");
        ScreenAddressAreaActivity streets = next(districts, ScreenAddressAreaActivity.class);
        tapRow((RecyclerView) streets.findViewById(R.id.Rv_screenAddressCity), R.id.Tv_item_address_screen, "八大关街道");
        // Choosing a street finishes both picker screens, so control returns to the list, which
        // now filters by that street.
        assertTrue(streets.isFinishing() && districts.isFinishing());
        assertEquals("八大关街道", text(list, R.id.Tv_address_selectedList));
        assertEquals(Collections.singletonList("八大关海景两室"), listed(list));
        // The no-match prompt stays hidden because the street has a match.
        assertEquals(View.GONE, list.findViewById(R.id.Tv_prompt_selectedList).getVisibility());
    }

    // rules of house_list: type, rent, size and direction filters; no match; paging end
    @Test
    public void filtersNarrowTheListAndNoMatchRecommends() {
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Tv_selected_home);
        SelectedListActivity list = openList(home);
        SmartRefreshLayout sl = list.findViewById(R.id.Sl_selectedList);
        // The second page brings the list to all seven listings.
        sl.autoLoadmore();
        settle();
        assertEquals(7, listed(list).size());
        // A further load finds nothing more: a toast says the end is reached and the count stays
        // at 7.
        sl.autoLoadmore();
        settle();
        assertEquals("已经到底了", toast());
        assertEquals(7, listed(list).size());

        // Shared listings facing north or west: the directions combine, so a listing facing either
        // one matches.
        screen(list, false, "北", "西");
        assertEquals(Arrays.asList("李村公园合租单间", "香港中路合租次卧"), listed(list));

        // nothing shared faces east: the city's listings are recommended with the prompt
        screen(list, false, "东");
        // With no match, the prompt shows and the list falls back to the five recommended listings
        // of the city.
        assertEquals(View.VISIBLE, list.findViewById(R.id.Tv_prompt_selectedList).getVisibility());
        assertEquals(5, listed(list).size());
    }

    @Test
    public void landlordHomeShowsOwnListingsAndLeadsOn() {
        // 13800000002 is the landlord account, and its home shows the landlord layout with its own
        // list, Rv_mainHome.
        login("13800000002", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView own = home.findViewById(R.id.Rv_mainHome);
        // All six of the landlord's listings show, across both cities, including the delisted
        // 辽宁路一室.
        assertEquals(Arrays.asList("八大关海景两室", "香港中路合租次卧", "李村公园合租单间", "长江路两室", "辽宁路一室", "景山胡同合租"),
                rows(own, R.id.Tv_title_item_homeMain));
        assertEquals("青岛市", text(home, R.id.Tv_address_homeMain));
        click(home, R.id.Tv_address_homeMain);
        ((GridView) dialog(Dialog.class).findViewById(R.id.Gv_addressChoice)).performItemClick(null, 0, 0);
        settle();
        // Switching city changes only the address text; the landlord's own list is not checked
        // again.
        assertEquals("北京市", text(home, R.id.Tv_address_homeMain));

        // Each next asserts the screen that the preceding click started and consumes that intent.
        click(home, R.id.Rl_my_homeMain);
        next(home, MyHouseActivity.class);
        click(home, R.id.Rl_release_homeMian);
        next(home, ReleaseOneActivity.class);
        tapRow(own, R.id.Tv_title_item_homeMain, "长江路两室");
        assertEquals("长江路两室【整租】", text(next(home, DetailsActivity.class), R.id.Tv_title_details));
    }

    @Test
    public void agentHomeShowsOwnAndLandlordsListings() throws Exception {
        // 13800000003 is the agent account, which sees its own listings and, in a second list, the
        // landlords' listings.
        login("13800000003", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        assertEquals(Arrays.asList("台东步行街一室一厅", "崂山三室精装", "江苏路老城区两室", "三里屯精装一居"),
                rows((RecyclerView) home.findViewById(R.id.Rv_mainHome), R.id.Tv_title_item_homeMain));
        RecyclerView agent = home.findViewById(R.id.Rv_agentHome);
        // listed landlords' listings only (辽宁路一室 is delisted)
        assertEquals(Arrays.asList("八大关海景两室", "香港中路合租次卧", "李村公园合租单间", "长江路两室", "景山胡同合租"),
                rows(agent, R.id.Tv_title_item_homeMain));
        tapRow(agent, R.id.Tv_title_item_homeMain, "李村公园合租单间");
        assertEquals("李村公园合租单间【合租】", text(next(home, DetailsActivity.class), R.id.Tv_title_details));

        // empty answers leave both lists empty
        withEmptyAnswers(() -> {
            HomeActivity empty = launch(HomeActivity.class, null);
            assertEquals(0, ((RecyclerView) empty.findViewById(R.id.Rv_mainHome)).getAdapter().getItemCount());
            assertEquals(0, ((RecyclerView) empty.findViewById(R.id.Rv_agentHome)).getAdapter().getItemCount());
        });
    }

    @Test
    public void detailsShowEveryField() {
        // Listing 1 is owned by the landlord 13800000002, whose name and phone show as the
        // contact.
        DetailsActivity d = details("1");
        assertEquals("八大关海景两室【整租】", text(d, R.id.Tv_title_details));
        assertEquals("3500/月", text(d, R.id.Tv_money_details));
        assertEquals("市南区 八大关街道", text(d, R.id.Tv_address_details));
        assertEquals("市南区八大关街道山海关路8号", text(d, R.id.Tv_locationAddress_details));
        assertEquals("朝向:南", text(d, R.id.Tv_orientation_details));
        assertEquals("面积:90m²", text(d, R.id.Tv_size_details));
        assertEquals("厅室:1厅2室", text(d, R.id.Tv_room_details));
        assertEquals("楼层:3楼", text(d, R.id.Tv_floor_details));
        assertEquals("李四 13800000002", text(d, R.id.Tv_contacts_details));
        // The fee is derived from the rent: 50% of 3500 is 1750.
        assertEquals("中介费:1750元", text(d, R.id.Tv_agencyFee_details));
        assertEquals("中介费为租金的50%", text(d, R.id.Tv_youhui_details));
        // A visitor sees the booking bar, and the owner's bar stays hidden.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_bottom_details).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.Ll_my_bottome_details).getVisibility());

        // facilities not in the listing are struck through
        assertEquals(Arrays.asList("洗衣机", "衣柜", "冰箱", "空调", "暖气", "床", "热水器"), presentFacilities(d));
        // struck through or not, a name keeps its other paint flags
        RecyclerView parts = d.findViewById(R.id.Rv_parts_details);
        // presentFacilities has already laid the list out, so every row has a view holder here.
        for (int i = 0; i < parts.getAdapter().getItemCount(); i++) {
            TextView name = parts.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.Tv_item_parts_detalis);
            assertTrue((name.getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
        }

        // The first marker on the map is the listing's location.
        LatLng marker = ((TextureMapView) d.findViewById(R.id.Map_details)).getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(36.053, marker.latitude, 1e-6);
        assertEquals(120.36, marker.longitude, 1e-6);

        // Four recommended listings show below the details.
        assertEquals(4, rows((RecyclerView) d.findViewById(R.id.Rv_recommend_details), R.id.Tv_title_item_home).size());

        ConvenientBanner<?> banner = d.findViewById(R.id.Vp_details);
        // The banner's first child is its ViewPager, which holds the two pictures of listing 1.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // The pages need a layout before they can take a click. dialog() then asserts that the
        // large-image dialog shows.
        layout(banner);
        pager.getChildAt(0).performClick();
        dialog(LargeImgDialog.class);
    }

    @Test
    public void bookingAViewingNeedsLoginAndTellsTheOwner() {
        DetailsActivity d = details("1");
        // Without a login, booking leads to the login screen instead of the form.
        click(d, R.id.Btn_details);
        next(d, LoginActivity.class);

        login("13800000001", "123456");
        // A fresh details screen is opened after the login, so it reads the new login state.
        d = details("1");
        click(d, R.id.Btn_details);
        AboutInformationDialog about = dialog(AboutInformationDialog.class);
        ((TextView) about.findViewById(R.id.Edit_name_about)).setText("张三");
        ((TextView) about.findViewById(R.id.Edit_phone_about)).setText("13900000009");
        about.findViewById(R.id.Btn_about).performClick();
        settle();
        // Sending the form books the viewing; closing the confirmation dialog finishes the details
        // screen.
        assertEquals("预约成功，请等待房东确认", toast());
        dialog(AboutDiaLog.class).findViewById(R.id.Btn_aboutDialog).performClick();
        settle();
        assertTrue(d.isFinishing());

        // the owner has an unread message about it
        login("13800000002", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        // Listing 1 belongs to 13800000002, so after the booking the owner's home shows one unread
        // message.
        assertEquals("1", text(home, R.id.Tv_num_home));
    }

    // the collect toggle
    @Test
    public void collectingTogglesAndFillsTheCollectionList() {
        // Listing 4 starts uncollected for the seeded tenant.
        DetailsActivity d = details("4");
        assertEquals(R.drawable.btn_icon_shoucang, heart(d));
        click(d, R.id.Iv_collection_details);
        // Collecting needs a login. Logging in on the started login screen finishes it, so d takes
        // the next click.
        LoginActivity login = next(d, LoginActivity.class);
        type(login, R.id.Edit_phone_login, "13800000001");
        type(login, R.id.Edit_password_login, "123456");
        click(login, R.id.Iv_def_login);
        assertTrue(login.isFinishing());
        click(d, R.id.Iv_collection_details);
        confirm("是否收藏该房源？");
        // Confirming flips the icon to the collected heart.
        assertEquals(R.drawable.hongxin, heart(d));

        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_my_home);
        // The My tab's menu leads to the collection list, which now holds listing 4.
        tapRow((RecyclerView) home.findViewById(R.id.Rv_my), R.id.Tv_item_my, "我收藏的房源");
        MyCollectionActivity mine = next(home, MyCollectionActivity.class);
        SwipeMenuRecyclerView rv = mine.findViewById(R.id.Rv_myCollection);
        assertEquals(Collections.singletonList("崂山三室精装"), rows(rv, R.id.Tv_titile_item_myCollection));

        // uncollect on the details again
        click(d, R.id.Iv_collection_details);
        confirm("是否取消收藏该房源？");
        assertEquals(R.drawable.btn_icon_shoucang, heart(d));
        // Collecting again restores the row, so the swipe menu below has something to remove.
        click(d, R.id.Iv_collection_details);
        confirm("是否收藏该房源？");

        // swipe the row: remove
        swipeMenu(rv, 0).getChildAt(0).performClick();
        // Menu item 0 removes the row after the confirmation.
        confirm("是否取消收藏？");
        assertEquals("已取消收藏", toast());
        // With the only row gone, the empty view shows.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.In_myCollection).getVisibility());
        // A fresh details screen reads the backend, which no longer has the listing collected.
        assertEquals(R.drawable.btn_icon_shoucang, heart(details("4")));
    }

    /** Opens the row's right swipe menu and returns it. */
    private static SwipeMenuView swipeMenu(SwipeMenuRecyclerView rv, int position) {
        // row lays the list out first. Each row view is a SwipeMenuLayout.
        SwipeMenuLayout row = (SwipeMenuLayout) row(rv, position);
        rv.smoothOpenRightMenu(position);
        // idleFor lets a second of the smooth open run on the main looper.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll is called by hand so that the row takes the scroller's final offset before
        // the open check.
        row.computeScroll();
        assertTrue(row.isRightMenuOpen());
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i);
            // The right menu is the SwipeMenuView child with two items. In these tests item 0
            // removes the row and item 1 shares it.
            if (v instanceof SwipeMenuView && ((ViewGroup) v).getChildCount() == 2) return (SwipeMenuView) v;
        }
        throw new AssertionError("no right menu");
    }

    @Test
    public void sharingOpensTheShareSheetWithTheListingsLink() {
        login("13800000001", "123456");
        // Sharing is tested for a logged-in tenant on listing 3.
        DetailsActivity d = details("3");
        click(d, R.id.Iv_share_details);
        // The share button starts a chooser wrapping a send intent, whose text is the app name
        // followed by the listing's link with its id.
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("租客联盟 http://www.zukeapp.example/#/xiangqing?id=3", send.getStringExtra(Intent.EXTRA_TEXT));

        // The first screen is finished and a fresh one is opened to collect listing 3, so that it
        // shows in the collection list.
        d.finish();
        d = details("3");
        click(d, R.id.Iv_collection_details);
        confirm("是否收藏该房源？");
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_my_home);
        tapRow((RecyclerView) home.findViewById(R.id.Rv_my), R.id.Tv_item_my, "我收藏的房源");
        MyCollectionActivity mine = next(home, MyCollectionActivity.class);
        // Item 1 of the swipe menu shares, and it yields the same text as the details screen.
        swipeMenu((SwipeMenuRecyclerView) mine.findViewById(R.id.Rv_myCollection), 0).getChildAt(1).performClick();
        send = shadowOf(mine).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("租客联盟 http://www.zukeapp.example/#/xiangqing?id=3", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // the owner delists, relists and deletes
    @Test
    public void ownerDelistsRelistsAndDeletes() {
        login("13800000002", "123456");
        DetailsActivity d = details("1");
        // The owner sees the owner's bar instead of the booking bar.
        assertEquals(View.VISIBLE, d.findViewById(R.id.Ll_my_bottome_details).getVisibility());
        assertEquals("下架房源", text(d, R.id.Btn_buff_details));
        click(d, R.id.Btn_buff_details);
        confirm("是否下架该房源？");
        assertEquals("已下架", toast());
        // Delisting flips the button to the relist label, and relisting flips it back.
        assertEquals("重新上架", text(d, R.id.Btn_buff_details));
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rl_my_homeMain);
        MyHouseActivity mine = next(home, MyHouseActivity.class);
        click(mine, R.id.Ll_complete_myHouse);
        // The completed tab now holds listing 1 with the already delisted 辽宁路一室.
        assertEquals(Arrays.asList("八大关海景两室", "辽宁路一室"), rows(myHouses(mine), R.id.Tv_title_item_home));
        click(d, R.id.Btn_buff_details);
        confirm("是否重新上架该房源？");
        assertEquals("已重新上架", toast());
        assertEquals("下架房源", text(d, R.id.Btn_buff_details));

        click(d, R.id.Btn_def_defails);
        confirm("是否删除该房源？");
        // Deleting finishes the details screen, and the home list no longer holds the listing.
        assertTrue(d.isFinishing());
        assertEquals("删除成功", toast());
        home = launch(HomeActivity.class, null);
        assertFalse(rows((RecyclerView) home.findViewById(R.id.Rv_mainHome), R.id.Tv_title_item_homeMain).contains("八大关海景两室"));
    }

    /** The list of the tab that shows. */
    private static RecyclerView myHouses(MyHouseActivity a) {
        // The tab fragments stay added, so the list is looked up under the fragment that shows.
        return shown(a).getView().findViewById(R.id.Rv_myHouse);
    }

    @Test
    public void myHousesTabsSplitByStatus() {
        login("13800000002", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_my_home);
        tapRow((RecyclerView) home.findViewById(R.id.Rv_my), R.id.Tv_item_my, "我的房源");
        MyHouseActivity mine = next(home, MyHouseActivity.class);
        // The first tab holds all six listings: five listed plus one delisted.
        assertEquals(6, rows(myHouses(mine), R.id.Tv_title_item_home).size());
        click(mine, R.id.Ll_display_myHouse);
        assertEquals(Arrays.asList("八大关海景两室", "香港中路合租次卧", "李村公园合租单间", "长江路两室", "景山胡同合租"), rows(myHouses(mine), R.id.Tv_title_item_home));
        click(mine, R.id.Ll_complete_myHouse);
        assertEquals(Collections.singletonList("辽宁路一室"), rows(myHouses(mine), R.id.Tv_title_item_home));
        tapRow(myHouses(mine), R.id.Tv_title_item_home, "辽宁路一室");
        DetailsActivity d = next(mine, DetailsActivity.class);
        // A delisted listing's details offer relisting.
        assertEquals("重新上架", text(d, R.id.Btn_buff_details));
    }
}
