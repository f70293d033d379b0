/*
 * Robolectric tests that drive the eight-step wizard for publishing a house listing, screen by
 * screen, through the app's real activities and a local backend. Before each test the phone is
 * given location and storage permission and three photos in its Pictures folder, which the gallery
 * steps pick from. The main test fills every step, checks that all eight steps close together once
 * publishing succeeds, then reads the new listing back on the home list and its details screen.
 * The other tests check each step's input rules, the photo grids, the agency-fee options, a run
 * with permissions denied and the shorter path for an agent account.
 */
package com.example.zhang.zukelianmeng;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.example.zhang.zukelianmeng.Activity.DetailsActivity;
import com.example.zhang.zukelianmeng.Activity.HomeActivity;
import com.example.zhang.zukelianmeng.Activity.ReleaseEightActivity;
import com.example.zhang.zukelianmeng.Activity.ReleaseFiveActivity;
import com.example.zhang.zukelianmeng.Activity.ReleaseForuActivity;
import com.example.zhang.zukelianmeng.Activity.ReleaseOneActivity;
import com.example.zhang.zukelianmeng.Activity.ReleaseSevenActvitiy;
import com.example.zhang.zukelianmeng.Activity.ReleaseSixActivity;
import com.example.zhang.zukelianmeng.Activity.ReleaseThreeActivity;
import com.example.zhang.zukelianmeng.Activity.ReleaseTwoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The eight-step wizard that publishes a listing, and the rules of its steps. */
public class ReleaseTest extends AppTest {

    /** The user has allowed location and storage and has three photos in the phone's Pictures folder. */
    @Before
    public void phone() throws Exception {
        // Granting both permissions up front keeps steps 1 and 4 from starting the system
        // permission request, which is what happens when they are denied (see
        // stepsBeforeThePermissionPromptIsAnswered).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 1; i <= 3; i++) {
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // The colour varies with i so each photo is different: i = 1 gives 0xff402010, i = 2
            // gives 0xff804020 and i = 3 gives 0xffc06030, all fully opaque.
            b.eraseColor(0xff000000 | i * 0x402010);
            // The stream is closed by try-with-resources, so each PNG is fully written before any
            // step reads the folder.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @Test
    public void landlordPublishesAListingThatShowsOnHomeAndDetails() throws Exception {
        login("13800000002", "123456");
        // The home is built through a controller, not launch, so that the test can later take the
        // same instance through stop and restart and read its refreshed list.
        ActivityController<HomeActivity> homeRun = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        HomeActivity home = homeRun.get();
        click(home, R.id.Rl_release_homeMian);

        // 1: the map centres on the located position; the picked street and the community move the marker
        ReleaseOneActivity one = next(home, ReleaseOneActivity.class);
        MapView map = one.findViewById(R.id.Map_releaseOne);
        // Before any street is picked, the camera target is the located position.
        assertEquals(36.0671, map.getMap().getCameraPosition().target.latitude, 1e-6);
        // Index 1 picks the second street of the first district. The address field then shows
        // district plus street, and the marker moves to that street.
        pickStreet(one, 1);
        assertEquals("市南区香港中路街道", text(one, R.id.Edit_address_releaseOne));
        assertEquals(120.39, marker(map).longitude, 1e-6);
        // Typing the community name and settling lets the search finish. The marker then moves
        // from the street (120.39) to the community (120.398).
        type(one, R.id.Edit_num_releaseOne, "海信广场");
        settle();
        assertEquals(120.398, marker(map).longitude, 1e-6);
        click(one, R.id.Btn_releaseOne);

        // 2: basics, the direction from OrientationDailog, shared
        ReleaseTwoActivity two = next(one, ReleaseTwoActivity.class);
        type(two, R.id.Edit_size_releaseTwo, "85");
        type(two, R.id.Edit_floor_releaseTwo, "6");
        type(two, R.id.Edit_office_releaseTwo, "1");
        type(two, R.id.Edit_bedroom_releaseTwo, "2");
        click(two, R.id.Tv_orientation_releaseTwo);
        // Row 1 of the orientation dialog is 南. The tap on LL_close_twoRelease below is what makes
        // the details title end in 【合租】.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.Rv_onientation_dialog), 1);
        assertEquals("南", text(two, R.id.Tv_orientation_releaseTwo));
        click(two, R.id.LL_close_twoRelease);
        click(two, R.id.Tv_lower_titileBar);

        // 3: washing machine, air conditioning, bed
        ReleaseThreeActivity three = next(two, ReleaseThreeActivity.class);
        RecyclerView facilities = three.findViewById(R.id.Rv_releaseThree);
        // These zero-based rows 0, 4 and 9 are sent as "1,5,10". The details screen later shows
        // exactly these three facilities as present.
        for (int i : new int[]{0, 4, 9}) tap(facilities, i);
        click(three, R.id.Tv_lower_titileBar);

        // 4: three photos from the gallery
        ReleaseForuActivity four = next(three, ReleaseForuActivity.class);
        GridView photos = four.findViewById(R.id.Gv_releaseForu);
        // Cell 0 is the add tile while the grid is empty. It picks the three gallery photos, so
        // the count becomes 4: three photos plus the add tile.
        cell(photos, 0);
        assertEquals(4, photos.getAdapter().getCount());
        click(four, R.id.Tv_lower_titileBar);

        ReleaseFiveActivity five = next(four, ReleaseFiveActivity.class);
        type(five, R.id.Edit_titile_releaseFive, "海信广场南向两居");
        type(five, R.id.Edit_details_releaseFive, "近地铁，拎包入住");
        click(five, R.id.Tv_lower_titileBar);

        // 6: a landlord certifies with two certificate and two ID photos
        ReleaseSixActivity six = next(five, ReleaseSixActivity.class);
        cell(six.findViewById(R.id.Gv_fcz_releaseSix), 0);
        cell(six.findViewById(R.id.Gv_sfz_releaseSix), 0);
        click(six, R.id.Tv_lower_titileBar);

        // 7: the default option (half the rent) fills the fee
        ReleaseSevenActvitiy seven = next(six, ReleaseSevenActvitiy.class);
        type(seven, R.id.Edit_money_releaseSeven, "3000");
        // The default option is half the rent: 3000 × 0.5 = 1500.0.
        assertEquals("1500.0", text(seven, R.id.Edit_agencyFee_releaseSeven));
        click(seven, R.id.Tv_lower_titileBar);

        ReleaseEightActivity eight = next(seven, ReleaseEightActivity.class);
        type(eight, R.id.Edit_name_releaseEight, "王先生");
        type(eight, R.id.Edit_phone_releaseEight, "13912345678");
        // the server has forgotten the session: it refuses, and the wizard waits for a new login
        Backend.reset();
        click(eight, R.id.Btn_releaseEight);
        assertEquals("请先登录", toast());
        assertFalse(eight.isFinishing());
        login("13800000002", "123456");
        click(eight, R.id.Btn_releaseEight);
        // A successful publish finishes every step of the wizard at once, not just the last one,
        // and leaves the home open.
        for (Activity a : Arrays.asList(one, two, three, four, five, six, seven, eight)) {
            assertTrue(a.getClass().getSimpleName() + " closed", a.isFinishing());
        }
        assertFalse(home.isFinishing());

        // back on the home: the new listing is among the landlord's houses
        homeRun.pause().stop().restart().start().resume();
        settle();
        RecyclerView mine = home.findViewById(R.id.Rv_mainHome);
        // The new listing is expected as the last row of the home list.
        View row = row(mine, mine.getAdapter().getItemCount() - 1);
        assertEquals(Arrays.asList("海信广场南向两居", "市南区香港中路街道", "3000/月"), texts(row));
        row.performClick();

        DetailsActivity details = next(home, DetailsActivity.class);
        assertEquals("海信广场南向两居【合租】", text(details, R.id.Tv_title_details));
        assertEquals("3000/月", text(details, R.id.Tv_money_details));
        assertEquals("市南区 香港中路街道", text(details, R.id.Tv_address_details));
        assertEquals("市南区香港中路街道", text(details, R.id.Tv_locationAddress_details));
        assertEquals("朝向:南", text(details, R.id.Tv_orientation_details));
        assertEquals("面积:85m²", text(details, R.id.Tv_size_details));
        assertEquals("厅室:1厅2室", text(details, R.id.Tv_room_details));
        assertEquals("楼层:6楼", text(details, R.id.Tv_floor_details));
        assertEquals("近地铁，拎包入住", text(details, R.id.Tv_details));
        assertEquals("王先生 13912345678", text(details, R.id.Tv_contacts_details));
        assertEquals("中介费为租金的50%", text(details, R.id.Tv_youhui_details));
        assertEquals("中介费:1500.0元", text(details, R.id.Tv_agencyFee_details));
        assertEquals(View.VISIBLE, details.findViewById(R.id.Ll_my_bottome_details).getVisibility());
        TextureMapView detailsMap = details.findViewById(R.id.Map_details);
        // The details map marker sits at the community position found in step 1, not at the
        // street.
        assertEquals(36.059, detailsMap.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);
        // the facilities sent as "1,5,10": the others are struck through
        assertEquals(Arrays.asList("洗衣机", "空调", "床"), presentFacilities(details));
        // the three photos come back from the backend into the banner
        ViewPager banner = find(details.findViewById(R.id.Vp_details), ViewPager.class).get(0);
        // The banner has one page per uploaded photo.
        assertEquals(3, banner.getAdapter().getCount());
        assertNotNull("the first photo, loaded from the backend", picture(find(banner, ImageView.class).get(0)));
    }

    @Test
    public void eachStepToastsBadInputAndStays() {
        ReleaseOneActivity one = launch(ReleaseOneActivity.class, null);
        // With nothing filled in, the first rule met is the empty address. Each later line fills
        // one field so that the next rule in order is hit.
        stays(one, R.id.Btn_releaseOne, "房源地址为空");
        pickStreet(one, 0);
        stays(one, R.id.Btn_releaseOne, "小区名称为空");

        ReleaseTwoActivity two = launch(ReleaseTwoActivity.class, null);
        stays(two, R.id.Tv_lower_titileBar, "面积为空");
        type(two, R.id.Edit_size_releaseTwo, "60");
        stays(two, R.id.Tv_lower_titileBar, "楼层为空");
        type(two, R.id.Edit_floor_releaseTwo, "2");
        stays(two, R.id.Tv_lower_titileBar, "客厅数量为空");
        type(two, R.id.Edit_office_releaseTwo, "1");
        stays(two, R.id.Tv_lower_titileBar, "卧室数量为空");
        type(two, R.id.Edit_bedroom_releaseTwo, "1");
        // Every text field is filled here, so only the missing orientation blocks step 2.
        stays(two, R.id.Tv_lower_titileBar, "未选择房源朝向");

        ReleaseFiveActivity five = launch(ReleaseFiveActivity.class, null);
        stays(five, R.id.Tv_lower_titileBar, "标题为空");
        type(five, R.id.Edit_titile_releaseFive, "标题");
        stays(five, R.id.Tv_lower_titileBar, "详情描述为空");

        ReleaseSevenActvitiy seven = launch(ReleaseSevenActvitiy.class, null);
        stays(seven, R.id.Tv_lower_titileBar, "租金为空");
        type(seven, R.id.Edit_money_releaseSeven, "0");
        // A rent of 0 is refused as below 1, which is a different check from an empty field.
        stays(seven, R.id.Tv_lower_titileBar, "租金小于1");

        ReleaseEightActivity eight = launch(ReleaseEightActivity.class, null);
        stays(eight, R.id.Btn_releaseEight, "姓名为空");
        type(eight, R.id.Edit_name_releaseEight, "王先生");
        type(eight, R.id.Edit_phone_releaseEight, "1380000");
        // A seven-digit number fails the phone check.
        stays(eight, R.id.Btn_releaseEight, "请输入正确的手机号码");
        // the loading dialog that the tap opened is gone again
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // before the permission prompts are answered, the community search moves the marker and step 4 sends no photos
    @Test
    public void stepsBeforeThePermissionPromptIsAnswered() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReleaseOneActivity one = launch(ReleaseOneActivity.class, null);
        // With permissions denied, the step starts the system permission request as soon as it
        // opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(one).getNextStartedActivity().getAction());
        type(one, R.id.Edit_num_releaseOne, "海信广场");
        settle();
        // The community search still moves the marker without location permission.
        assertEquals(120.398, marker(one.findViewById(R.id.Map_releaseOne)).longitude, 1e-6);
        ReleaseForuActivity four = launch(ReleaseForuActivity.class, null);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(four).getNextStartedActivity().getAction());
        // Without storage permission no photos are picked, so step 4 refuses to go on.
        stays(four, R.id.Tv_lower_titileBar, "至少上传一张房源图片");
    }

    @Test
    public void photoStepsNeedTheirPhotosAndPreviewDeletes() {
        ReleaseForuActivity four = launch(ReleaseForuActivity.class, null);
        GridView photos = four.findViewById(R.id.Gv_releaseForu);
        stays(four, R.id.Tv_lower_titileBar, "至少上传一张房源图片");
        cell(photos, 0);
        assertEquals(4, photos.getAdapter().getCount());
        // a photo opens the preview; its delete takes it out of the grid
        cell(photos, 1);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertNotNull(preview.findViewById(R.id.Iv_imgDialog));
        preview.findViewById(R.id.Tv_lower_imgDialog).performClick();
        settle();
        assertFalse(preview.isShowing());
        // After the delete, two photos remain plus the add tile.
        assertEquals(3, photos.getAdapter().getCount());
        click(four, R.id.Tv_lower_titileBar);
        next(four, ReleaseFiveActivity.class);

        // step 6 wants exactly two of each; the picker offers two at most
        ReleaseSixActivity six = launch(ReleaseSixActivity.class, null);
        GridView certificate = six.findViewById(R.id.Gv_fcz_releaseSix), id = six.findViewById(R.id.Gv_sfz_releaseSix);
        stays(six, R.id.Tv_lower_titileBar, "请上传房产证的正反面");
        cell(certificate, 0);
        // One pick fills the certificate grid with two cells.
        assertEquals(2, certificate.getAdapter().getCount());
        stays(six, R.id.Tv_lower_titileBar, "请上传身份证的正反面");
        cell(id, 0);
        // Cell 0 now holds a photo, so this second tap opens the preview, and the delete below
        // leaves the ID grid one photo short.
        cell(id, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.Tv_lower_imgDialog).performClick();
        settle();
        stays(six, R.id.Tv_lower_titileBar, "请上传身份证的正反面");
        // Cell 1 now picks again, bringing the ID grid back to two photos so step 6 can move on.
        cell(id, 1);
        click(six, R.id.Tv_lower_titileBar);
        next(six, ReleaseSevenActvitiy.class);
    }

    @Test
    public void feeIsRentTimesTheChosenOptionsDiscount() {
        ReleaseSevenActvitiy seven = launch(ReleaseSevenActvitiy.class, null);
        RecyclerView options = seven.findViewById(R.id.Rv_releaseSeven);
        layout(options);
        // Option 1, half the rent, is checked by default. The checkboxes act as a single choice.
        assertEquals(Arrays.asList(false, true, false), checks(options));
        type(seven, R.id.Edit_money_releaseSeven, "2500");
        // 2500 × 0.5 = 1250.0. Option 0 then gives the full rent (2500.0) and option 2 gives 0.0.
        assertEquals("1250.0", text(seven, R.id.Edit_agencyFee_releaseSeven));
        tap(options, 0);
        assertEquals("2500.0", text(seven, R.id.Edit_agencyFee_releaseSeven));
        assertEquals(Arrays.asList(true, false, false), checks(options));
        tap(options, 2);
        assertEquals("0.0", text(seven, R.id.Edit_agencyFee_releaseSeven));
        type(seven, R.id.Edit_money_releaseSeven, "2600");
        // Changing the rent recomputes the fee with the chosen option, so option 2 still gives
        // 0.0.
        assertEquals("0.0", text(seven, R.id.Edit_agencyFee_releaseSeven));
        // 使用默认 goes back to the default option
        click(seven, R.id.Tv_releaseSeven);
        // Back on the default option the fee is 2600 × 0.5 = 1300.0.
        assertEquals("1300.0", text(seven, R.id.Edit_agencyFee_releaseSeven));
        layout(options);
        assertEquals(Arrays.asList(false, true, false), checks(options));
        // the row's help icon shows the option's remarks
        row(options, 2).findViewById(R.id.Iv_item_releaseSever).performClick();
        settle();
        assertEquals("租客无需支付中介费。", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Tv_helpDialog)).getText().toString());
    }

    @Test
    public void agentSkipsTheCertificationStep() {
        // This account goes from step 5 straight to step 7, with no certification step.
        login("13800000003", "123456");
        ReleaseFiveActivity five = launch(ReleaseFiveActivity.class, null);
        type(five, R.id.Edit_titile_releaseFive, "标题");
        type(five, R.id.Edit_details_releaseFive, "描述");
        click(five, R.id.Tv_lower_titileBar);
        next(five, ReleaseSevenActvitiy.class);
    }

    /** Opens the district/street picker of step 1 and picks the first district's street. */
    private static void pickStreet(ReleaseOneActivity one, int street) {
        // Tapping the address field opens a dialog with two NumberPickers, district first and
        // street second.
        click(one, R.id.Edit_address_releaseOne);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only the street picker is set, so the district stays at its first value.
        find(picker, NumberPicker.class).get(1).setValue(street);
        for (Button b : find(picker, Button.class)) {
            // The dialog's buttons are searched for the one labelled 确定, so the code does not
            // depend on button order.
            if (b.getText().toString().equals("确定")) b.performClick();
        }
        settle();
    }

    /**
     * The last marker on the map is taken to be the one the step moves.
     */
    private static LatLng marker(MapView map) {
        List<com.amap.api.maps.model.Marker> markers = map.getMap().getMapScreenMarkers();
        return markers.get(markers.size() - 1).getPosition();
    }

    /** Taps the button: the toast shows and no next step starts. */
    private static void stays(Activity step, int button, String toast) {
        click(step, button);
        assertEquals(toast, toast());
        // getNextStartedActivity takes the next started intent off the queue. Null here means the
        // tap started no step.
        assertNull(shadowOf(step).getNextStartedActivity());
    }

    private static List<Boolean> checks(RecyclerView options) {
        List<Boolean> out = new ArrayList<>();
        for (CheckBox c : find(options, CheckBox.class)) out.add(c.isChecked());
        return out;
    }

    /**
     * Depth-first search in pre-order that includes the root itself. Results follow the tree
     * order, so callers can index them, as checks() does with option rows.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(find(g.getChildAt(i), type));
        }
        return out;
    }

    /** Taps a cell of a photo grid: the last one is the add tile. */
    private static void cell(GridView grid, int position) {
        // Grid children exist only after a layout, so getChildAt would fail to find the cell
        // without this call.
        layout(grid);
        // The cell's position is passed as its id as well.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Settling lets the picker or preview that the tap opened finish before the caller checks
        // the grid.
        settle();
    }
}
