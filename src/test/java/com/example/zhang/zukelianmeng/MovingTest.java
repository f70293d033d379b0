/*
 * Drives the moving-service screens of the app end to end under Robolectric and JUnit. The screens
 * covered are the shop and its team lists filtered by city and district, booking a team, the
 * multi-step moving calculator through to payment, paying a reservation with coupons, and the
 * my-orders tabs with their actions and detail screens. Tests launch activities, log in where the
 * data is tied to an account, drive views by id or by visible text, and call settle() after steps
 * whose results arrive later. They then read back texts, toasts and started intents. Several tests
 * carry state from earlier steps into later assertions, such as the booked order's number or the
 * car taken in a slot.
 */
package com.example.zhang.zukelianmeng;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Activity.AboutDetailsActivity;
import com.example.zhang.zukelianmeng.Activity.CalcilatorFourActivity;
import com.example.zhang.zukelianmeng.Activity.CalculactorThreeActivity;
import com.example.zhang.zukelianmeng.Activity.CalculatorActivity;
import com.example.zhang.zukelianmeng.Activity.CalculatorFiveActivity;
import com.example.zhang.zukelianmeng.Activity.CalculatorTwoActivity;
import com.example.zhang.zukelianmeng.Activity.HomeActivity;
import com.example.zhang.zukelianmeng.Activity.MoveAboutActivity;
import com.example.zhang.zukelianmeng.Activity.MoveAboutDetailsActivity;
import com.example.zhang.zukelianmeng.Activity.MyOrderActivity;
import com.example.zhang.zukelianmeng.Activity.OrderDetailsActivity;
import com.example.zhang.zukelianmeng.Activity.PaymentMethodActivity;
import com.example.zhang.zukelianmeng.Activity.ReservationPaymentActivity;
import com.example.zhang.zukelianmeng.Activity.ScreenAddressCityActivity;
import com.example.zhang.zukelianmeng.Activity.ShoppingActivity;
import com.example.zhang.zukelianmeng.Activity.ShoppingDetailedActivity;
import com.example.zhang.zukelianmeng.Activity.ShoppingListActivity;
import com.example.zhang.zukelianmeng.Adapter.ShoppingDetailsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service shop and moving teams, booking a team, the moving calculator, reservation payment, my orders. */
public class MovingTest extends AppTest {

    /** The text of the view with that id in each row shown; id 0, or a row without it (the empty view): all its texts. */
    static List<String> rows(RecyclerView rv, int id) {
        // Laying out first makes the rows exist as children; only rows the list has laid out are
        // counted, so rows scrolled out of view are not returned.
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // With id 0 no lookup is made and the whole row is flattened; e.g. two furniture rows
            // give ["沙发","1","冰箱","1"], two texts per row, in row order.
            TextView v = id == 0 ? null : rv.getChildAt(i).findViewById(id);
            out.addAll(v == null ? texts(rv.getChildAt(i)) : Collections.singletonList(v.getText().toString()));
        }
        return out;
    }

    /** The shop's tiles, the teams of the located city, then of a picked district. */
    @Test
    public void shopListsTeamsOfCityAndDistrict() throws Exception {
        // Tile 1 is not yet open and only toasts; tile 0 is the one that starts the team list.
        ShoppingActivity shop = launch(ShoppingActivity.class, null);
        RecyclerView tiles = shop.findViewById(R.id.Rv_shopping);
        tap(tiles, 1);
        assertEquals("此功能暂未开通", toast());
        tap(tiles, 0);
        // The list is built from the intent the shop started rather than launched, so the
        // controller c is kept to pause and resume the screen around the district pick.
        ActivityController<ShoppingListActivity> c = Robolectric.buildActivity(ShoppingListActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup();
        settle();
        ShoppingListActivity list = c.get();
        RecyclerView teams = list.findViewById(R.id.Rv_shoppingDetails);
        assertEquals("青岛市", text(list, R.id.Tv_address_hade_shopping));
        assertEquals(Arrays.asList("顺达搬家", "崂山快捷搬家", "小件速运"), rows(teams, R.id.Tv_item_shoppingDetails));

        // The home screen's moving tab shows the same three teams as the list, before any district
        // is picked.
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_move_home);
        RecyclerView tab = home.findViewById(R.id.Rv_move);
        assertEquals(Arrays.asList("顺达搬家", "崂山快捷搬家", "小件速运"), rows(tab, R.id.Tv_item_shoppingDetails));

        // Clicking the address header starts the district picker, and pausing c puts the list in
        // the background while the picker is in front.
        click(list, R.id.Tv_address_hade_shopping);
        c.pause();
        ScreenAddressCityActivity areas = next(list, ScreenAddressCityActivity.class);
        // Full row texts are read so the district is found by its name rather than by a fixed
        // position in the picker.
        List<String> names = rows((RecyclerView) areas.findViewById(R.id.Rv_screenAddressCity), 0);
        tap((RecyclerView) areas.findViewById(R.id.Rv_screenAddressCity), names.indexOf("崂山区"));
        // After resuming, the list, the home tab and the home header all show the district and its
        // single team, so one pick reaches both screens.
        c.resume();
        assertEquals("青岛市崂山区", text(list, R.id.Tv_address_hade_shopping));
        assertEquals(Arrays.asList("崂山快捷搬家"), rows(teams, R.id.Tv_item_shoppingDetails));
        assertEquals(Arrays.asList("崂山快捷搬家"), rows(tab, R.id.Tv_item_shoppingDetails));
        assertEquals("青岛市崂山区", text(home, R.id.Tv_address_hade_shopping));
        // leaving both screens drops the district
        c.pause();
        // With the list still paused, switching the home screen to another tab and back brings the
        // whole city and its three teams back.
        click(home, R.id.Rbtn_home_home);
        click(home, R.id.Rbtn_move_home);
        assertEquals("青岛市", text(home, R.id.Tv_address_hade_shopping));
        assertEquals(Arrays.asList("顺达搬家", "崂山快捷搬家", "小件速运"), rows(tab, R.id.Tv_item_shoppingDetails));

        // an empty answer shows no teams
        withEmptyAnswers(() -> {
            // The adapter's data is counted instead of the rows, because rows() would return the
            // texts of an empty view if one is shown.
            ShoppingListActivity empty = launch(ShoppingListActivity.class, null);
            assertEquals(0, ((ShoppingDetailsAdapter) ((RecyclerView) empty.findViewById(R.id.Rv_shoppingDetails)).getAdapter()).getData().size());
        });
    }

    /** A team's details, the booking form, its result, and the reservation order it leaves to pay. */
    @Test
    public void bookTeamLeavesReservationToPay() {
        // Booking and the message that follows belong to the logged-in account.
        login("13800000001", "123456");
        ShoppingListActivity list = launch(ShoppingListActivity.class, null);
        tap((RecyclerView) list.findViewById(R.id.Rv_shoppingDetails), 0);
        ShoppingDetailedActivity team = next(list, ShoppingDetailedActivity.class);
        assertEquals("顺达搬家", text(team, R.id.Tv_title_shoppingDetaile));
        assertEquals("青岛本地搬家团队，专业拆装家具，全程保险。", text(team, R.id.Tv_shoppingDetaile));
        click(team, R.id.Btn_shoppingDetails);
        MoveAboutActivity form = next(team, MoveAboutActivity.class);
        type(form, R.id.Edit_name_moveAbout, "张三");
        type(form, R.id.Edit_phone_moveAbout, "13800000001");
        type(form, R.id.Edit_remarks_moveAbout, "三楼无电梯");
        // The time field opens a date dialog; confirming it unchanged picks today's date, which
        // the result screen then shows.
        click(form, R.id.Tv_time_moveAbout);
        tap(ShadowDialog.getLatestDialog(), "确定");
        click(form, R.id.Btn_moveAbout);
        assertEquals("预约成功", toast());
        MoveAboutDetailsActivity done = next(form, MoveAboutDetailsActivity.class);
        // The number is kept for the payment screen, which shows the same code under another
        // prefix: "订单编号:YY…" minus its prefix, with "预约编号:" put in front.
        String number = text(done, R.id.Tv_num_moveAboutDetails);
        assertTrue(number, number.startsWith("订单编号:YY"));
        assertEquals(today(), text(done, R.id.Tv_time_moveAboutDetails));
        assertEquals(Arrays.asList("张三", "13800000001", "三楼无电梯"), Arrays.asList(text(done, R.id.Tv_name_moveAboutDetails),
                text(done, R.id.Tv_phone_moveAboutDetails), text(done, R.id.Tv_remarks_moveAboutDetails)));

        // the message asks for the team's fee and opens the reservation's payment
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_information_home);
        RecyclerView messages = home.findViewById(R.id.Rv_information);
        // The message is found by its content, so other messages in the list can come before it.
        int i = rows(messages, R.id.Tv_content_item_information).indexOf("您已预约顺达搬家，请支付预约费用200.00元");
        row(messages, i).findViewById(R.id.Tv_payment_item_information).performClick();
        // The pay link first shows a confirm dialog, and only its determine button starts the
        // reservation payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.Btn_determine_currencyDialog).performClick();
        ReservationPaymentActivity pay = next(home, ReservationPaymentActivity.class);
        assertEquals("预约编号:" + number.substring("订单编号:".length()), text(pay, R.id.Tv_num_reservationPayment));
        assertEquals("200.00元", text(pay, R.id.Tv_money_reservationPayment));
        assertNotInClear("invite", "create_house_moving_invite_order");
    }

    /** Date, addresses, transfer stops (one deleted on the way back), furniture, contact, a car, the quote and the order with coupons. */
    @Test
    public void calculatorQuotesAndOrdersAMove() {
        login("13800000001", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_move_home);
        click(home, R.id.Ll_calculatir_hade_shopping);
        CalculatorActivity calc = next(home, CalculatorActivity.class);
        // As in booking, confirming the date dialog unchanged fills the field with today().
        click(calc, R.id.Edit_time_calculator);
        tap(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(today(), text(calc, R.id.Edit_time_calculator));

        click(calc, R.id.Edit_outAddress_calculator);
        Dialog out = ShadowDialog.getLatestDialog();
        // settle() runs before filling the dialog so it has what it loads when opened; the field
        // then joins city, district and street.
        settle();
        address(out, "香港中路10号", "5", R.id.Rb_x_calculatorDialog);
        assertEquals("青岛市市南区香港中路10号", text(calc, R.id.Edit_outAddress_calculator));
        click(calc, R.id.Edit_inAddress_calculator);
        Dialog in = ShadowDialog.getLatestDialog();
        settle();
        // The address row of the in-address dialog opens a choice dialog: a grid item picks the
        // city, settle() loads that city's districts, and the district is then tapped by name.
        in.findViewById(R.id.LL_address_calculactorDialog).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((GridView) choice.findViewById(R.id.Gv_addressChoice)).performItemClick(null, 8, 0);
        settle();
        RecyclerView districts = choice.findViewById(R.id.Rv_addressChoice);
        tap(districts, rows(districts, 0).indexOf("崂山区"));
        address(in, "海尔路1号", "3", R.id.Rb_y_calculatorDialog);
        assertEquals("青岛市崂山区海尔路1号", text(calc, R.id.Edit_inAddress_calculator));
        RecyclerView stops = calc.findViewById(R.id.Rv_transfer_calculator);
        // Each press adds one transfer stop; its field opens a dialog with only a street, so
        // address() is given no floor.
        for (int i = 0; i < 2; i++) {
            click(calc, R.id.Btn_transfer_calculator);
            row(stops, i).findViewById(R.id.Edit_item_calculator).performClick();
            Dialog stop = ShadowDialog.getLatestDialog();
            settle();
            address(stop, i == 0 ? "台东三路" : "延安路", null, 0);
        }
        // Step two is opened once and left, so the deletion below happens on step one after a
        // visit to step two.
        click(calc, R.id.Btn_calsculator);
        next(calc, CalculatorTwoActivity.class);
        // back on the first step, the second stop is deleted
        row(stops, 1).findViewById(R.id.Edit_item_calculator).performClick();
        // The eliminate button drops the second stop, leaving one stop, which the quote later
        // charges once.
        ShadowDialog.getLatestDialog().findViewById(R.id.Tv_eliminate_calculatorDialog).performClick();
        settle();

        click(calc, R.id.Btn_calsculator);
        CalculatorTwoActivity two = next(calc, CalculatorTwoActivity.class);
        RecyclerView kinds = two.findViewById(R.id.Rv_calculatorTwo);
        assertEquals(Arrays.asList("家具", "家电", "其他"), rows(kinds, R.id.Tv_item_calculatorTwo));
        // the list as the screen lays it out: scrolling recycles the rows
        RecyclerView items = two.findViewById(R.id.Rv_calculatorFramgment);
        // The laid-out child is read instead of row(), so the same view is checked before and
        // after the clicks and after scrolling.
        View sofa = items.getChildAt(0);
        assertEquals(Arrays.asList("沙发", "－", "＋"), texts(sofa));
        sofa.findViewById(R.id.Iv_jia_itemCalculator).performClick();
        sofa.findViewById(R.id.Iv_jia_itemCalculator).performClick();
        assertEquals(Arrays.asList("沙发", "－", "2", "＋"), texts(sofa));
        // Scrolling 2000 pixels down brings the last item into view and recycles the sofa's row;
        // scrolling back shows the count 2 again, so the count comes from the data and not from
        // the recycled view.
        items.scrollBy(0, 2000);
        settle();
        assertEquals(Arrays.asList("鞋柜", "－", "＋"), texts(items.getChildAt(items.getChildCount() - 1)));
        items.scrollBy(0, -2000);
        settle();
        assertEquals(Arrays.asList("沙发", "－", "2", "＋"), texts(items.getChildAt(0)));
        // Kind 1 switches the item list, and one press adds the first item of that kind to the
        // quote.
        tap(kinds, 1);
        View fridge = row((RecyclerView) two.findViewById(R.id.Rv_calculatorFramgment), 0);
        fridge.findViewById(R.id.Iv_jia_itemCalculator).performClick();
        click(two, R.id.Btn_calsculatorTwo);

        CalculactorThreeActivity three = next(two, CalculactorThreeActivity.class);
        type(three, R.id.Edit_name_dialog_calculactor, "张三");
        type(three, R.id.Edit_phone_dialog_calculactor, "13800000001");
        click(three, R.id.Btn_calsculatorThree);
        CalcilatorFourActivity four = next(three, CalcilatorFourActivity.class);
        click(four, R.id.Btn_calculatorFour);
        // Going on without a car only toasts and starts nothing.
        assertEquals("请选择车次", toast());
        // Slot row 1, car cell 1 of that slot's grid.
        TextView van = car(four, 1, 1);
        assertEquals("金杯车", van.getText().toString());
        van.performClick();
        click(four, R.id.Btn_calculatorFour);

        CalculatorFiveActivity five = next(four, CalculatorFiveActivity.class);
        assertEquals("张三    13800000001", text(five, R.id.Tv_name_calculatorThree));
        // 100 + 2 sofas 120 + a fridge 60 + 4 floors without a lift 40 + a stop 50
        assertEquals("370.0元", text(five, R.id.Tv_money_calcuatorThree));
        // A 20-yuan coupon balance is shown; checking it takes 370.0 down to 350.0, and the
        // payment intent carries that amount with two decimals, "350.00", and type "1".
        assertEquals("优惠券抵扣（剩余20元优惠券）", text(five, R.id.Cb_calcuatorThree));
        click(five, R.id.Cb_calcuatorThree);
        assertEquals("350.0元", text(five, R.id.Tv_moneyY_calcuatorThree));
        click(five, R.id.Btn_calsculatorThree);
        Intent pay = shadowOf(five).getNextStartedActivity();
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("350.00", pay.getStringExtra("money"));
        assertEquals("1", pay.getStringExtra("type"));
        assertNotInClear("get_res", "time_slot", "simulator", "create_house_moving_simulator_order");

        // the car is now booked for that slot
        four = launch(CalcilatorFourActivity.class, null);
        // A taken car is drawn in #cccccc, and clicking it toasts instead of selecting it.
        assertEquals(Color.parseColor("#cccccc"), car(four, 1, 1).getCurrentTextColor());
        car(four, 1, 1).performClick();
        assertEquals("该车已被预约,请选择其他车辆", toast());
    }

    /** Fills and confirms a CalculatorAddressDialog (floor and lift only for type 0). */
    static void address(Dialog d, String street, String floor, int lift) {
        ((EditText) d.findViewById(R.id.Edit_address_dialog_calculactor)).setText(street);
        // A null floor is for dialogs with only a street field, such as a transfer stop; otherwise
        // floor and the lift radio button with the given id are set too.
        if (floor != null) {
            ((EditText) d.findViewById(R.id.Edit_num_calculatorDialog)).setText(floor);
            ((RadioButton) d.findViewById(lift)).setChecked(true);
        }
        // Confirming closes the dialog and fills the calling field, and settle() lets that update
        // land before the caller reads it.
        d.findViewById(R.id.Btn_calculatorDialog).performClick();
        settle();
    }

    /** The car of the time slot row, as shown. */
    static TextView car(CalcilatorFourActivity four, int slot, int car) {
        // The outer list has one row per time slot, and each row holds its own RecyclerView of
        // cars.
        RecyclerView grid = row((RecyclerView) four.findViewById(R.id.Rv_calculatorFour), slot).findViewById(R.id.Rv_item_calcilatorFourLv);
        return row(grid, car).findViewById(R.id.Tv_item_calciatorFourGv);
    }

    /** Clicks the view under root that reads text. */
    static void tap(Dialog d, String text) {
        // The search walks the dialog's whole window and matches every view whose text contains
        // the string, ignoring case.
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is clicked; if nothing matches, get(0) throws and the test fails.
        found.get(0).performClick();
        settle();
    }

    /** A reservation that the coupons pay in full is paid at once, and its details show the start-up code. */
    @Test
    public void reservationPaidByCouponsShowsStartUpCode() {
        login("13800000001", "123456");
        // Two screens of the same order are opened; the second is used below to pay an order that
        // is already paid.
        ReservationPaymentActivity pay = reservation("5"), stale = reservation("5");
        assertEquals("预约编号:YY1767000003", text(pay, R.id.Tv_num_reservationPayment));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(1767484800000L)), text(pay, R.id.Tv_time_reservationPayment));
        assertEquals("张三", text(pay, R.id.Tv_remarks_reservationPayment));
        assertEquals("13800000001", text(pay, R.id.Tv_phone_reservationPayment));
        // The fee is 15.00, below the 20-yuan coupon balance, so checking the coupon box brings
        // the amount to 0.00.
        assertEquals("15.00元", text(pay, R.id.Tv_money_reservationPayment));
        assertEquals("优惠券抵扣（剩余20元优惠券）", text(pay, R.id.Cb_reservationPayment));
        // paying before the coupons' answer has come waits for it
        pay.findViewById(R.id.Cb_reservationPayment).performClick();
        pay.findViewById(R.id.Btn_reservationPayment).performClick();
        assertEquals("数据加载中...", toast());
        settle();
        assertEquals("0.00元", text(pay, R.id.Tv_moneyY_reservationPayment));
        // The stale screen gets its coupon box checked too, so its own pay press below reaches the
        // already-paid check.
        click(stale, R.id.Cb_reservationPayment);
        click(pay, R.id.Btn_reservationPayment);
        assertEquals("支付成功", toast());
        AboutDetailsActivity details = next(pay, AboutDetailsActivity.class);
        assertEquals("搬家完成码:918364", text(details, R.id.Tv_num_aboutDetails));
        assertNotInClear("house_moving_invite_deduct", "house_moving_invite_pay_success");
        assertEquals("一台冰箱", text(details, R.id.Tv_aboutDetails));
        // a second screen of the same order is told it is paid, and stays
        click(stale, R.id.Btn_reservationPayment);
        assertEquals("订单已支付", toast());
        assertFalse(stale.isFinishing());
    }
    /** My orders: kinds and rows, paying, confirming a move, deleting a finished order, loading more. */
    @Test
    public void myOrdersPayConfirmAndDelete() {
        login("13800000001", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_my_home);
        RecyclerView menu = home.findViewById(R.id.Rv_my);
        // The menu entry is found by its label, so its position in the menu does not matter.
        tap(menu, rows(menu, R.id.Tv_item_my).indexOf("订单"));
        MyOrderActivity orders = next(home, MyOrderActivity.class);
        // Tab 0 of the unfiltered view mixes both kinds of order, five rows in the order given.
        assertEquals(Arrays.asList("待支付", "待支付", "订单已完成", "搬家中", "待支付"), orderRows(orders, 0, R.id.Tv_buff_item_myOrder));
        assertEquals(Arrays.asList("小件速运", "自助搬家", "自助搬家", "顺达搬家", "崂山快捷搬家"), orderRows(orders, 0, R.id.Tv_title_item_myOrder));

        // The about button keeps only BJ orders, three rows, newest number first.
        click(orders, R.id.Btn_about_orderActivity);
        assertEquals(Arrays.asList("订单编号 BJ1767000005", "订单编号 BJ1767000002", "订单编号 BJ1767000001"),
                orderRows(orders, 0, R.id.Tv_time_item_myOrder));
        RecyclerView list = orderList(orders, 0);
        // Paying an unpaid reservation starts the reservation payment with the order's id and type
        // "1", as reservation() does.
        row(list, 2).findViewById(R.id.Btn_item_myOrder).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(ReservationPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Arrays.asList("1", "1"), Arrays.asList(pay.getStringExtra("id"), pay.getStringExtra("type")));

        // Row 1 is the order in the moving state; confirming it turns its status to finished.
        row(list, 1).findViewById(R.id.Btn_confirm_item_myOrder).performClick();
        confirm("已完成搬家?");
        assertEquals("已确认完成", toast());
        assertEquals(Arrays.asList("待支付", "订单已完成", "待支付"), orderRows(orders, 0, R.id.Tv_buff_item_myOrder));
        // The same row, now finished, is deleted, leaving two rows.
        row(list, 1).findViewById(R.id.Btn_def_myOrder).performClick();
        confirm("是否删除订单?");
        assertEquals("删除成功", toast());
        assertEquals(Arrays.asList("小件速运", "崂山快捷搬家"), orderRows(orders, 0, R.id.Tv_title_item_myOrder));
        ((SmartRefreshLayout) ((View) list.getParent()).findViewById(R.id.Sl_myOrder)).autoLoadmore();
        settle();
        assertEquals("没有更多订单了", toast());
        // Tapping a reservation row opens its details, which show the reservation number.
        tap(list, 0);
        AboutDetailsActivity about = next(orders, AboutDetailsActivity.class);
        assertEquals("预约单号:YY1767000003", text(about, R.id.Tv_num_aboutDetails));

        // The since button switches to self-service ZZ orders, whose pay button starts the
        // payment-method screen with the order's id, number, amount and type instead.
        click(orders, R.id.Btn_since_orderActivity);
        assertEquals(Arrays.asList("订单编号 ZZ1767000004", "订单编号 ZZ1764000003"), orderRows(orders, 0, R.id.Tv_time_item_myOrder));
        row(list, 0).findViewById(R.id.Btn_item_myOrder).performClick();
        pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Arrays.asList("4", "ZZ1767000004", "280.00", "1"), Arrays.asList(pay.getStringExtra("orderID"),
                pay.getStringExtra("order_no"), pay.getStringExtra("money"), pay.getStringExtra("type")));
    }

    /** The tabs of each kind list its orders by status: 1 unpaid, 2 moving, 3 finished. */
    @Test
    public void orderTabsFilterByKindAndStatus() {
        login("13800000001", "123456");
        MyOrderActivity orders = launch(MyOrderActivity.class, null);
        // Tab 1 is the unpaid tab, and before any kind is chosen it lists unpaid orders of both
        // kinds.
        assertEquals("待支付", ((TabLayout) orders.findViewById(R.id.Tab_myOredr)).getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("订单编号 BJ1767000005", "订单编号 ZZ1767000004", "订单编号 BJ1767000001"),
                orderRows(orders, 1, R.id.Tv_time_item_myOrder));
        click(orders, R.id.Btn_about_orderActivity);
        assertEquals(Arrays.asList("小件速运", "崂山快捷搬家"), orderRows(orders, 1, R.id.Tv_title_item_myOrder));
        assertEquals(Arrays.asList("顺达搬家"), orderRows(orders, 2, R.id.Tv_title_item_myOrder));
        // A tab with no orders shows a single "暂无数据" row, which rows() returns as that view's
        // text.
        assertEquals(Arrays.asList("暂无数据"), orderRows(orders, 3, R.id.Tv_title_item_myOrder));
        click(orders, R.id.Btn_since_orderActivity);
        assertEquals(Arrays.asList("订单编号 ZZ1767000004"), orderRows(orders, 1, R.id.Tv_time_item_myOrder));
        assertEquals(Arrays.asList("暂无数据"), orderRows(orders, 2, R.id.Tv_time_item_myOrder));
        assertEquals(Arrays.asList("订单编号 ZZ1764000003"), orderRows(orders, 3, R.id.Tv_time_item_myOrder));
    }

    /** A self-service order's details: amounts, furniture, route, date, then its code or number and stops. */
    @Test
    public void selfServiceOrderDetails() {
        login("13800000001", "123456");
        MyOrderActivity orders = launch(MyOrderActivity.class, null);
        click(orders, R.id.Btn_since_orderActivity);
        // Row 1 is the finished order, so its details show a completion code, a remaining amount
        // of 0.00 and no transfer stops.
        tap(orderList(orders, 0), 1);
        OrderDetailsActivity done = next(orders, OrderDetailsActivity.class);
        assertEquals("搬家完成码:772030", text(done, R.id.Tv_num_orderDetails));
        assertEquals(Arrays.asList("240.00元", "0.00元"), Arrays.asList(text(done, R.id.Tv_money_orderDetails), text(done, R.id.Tv_moneyY_orderDetails)));
        assertEquals(Arrays.asList("青岛市市南区香港中路10号", "青岛市崂山区海尔路1号"),
                Arrays.asList(text(done, R.id.Tv_outAddress_orderDetails), text(done, R.id.Tv_inAddress_orderDetails)));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(1764547200000L)), text(done, R.id.Tv_time_orderDetails));
        assertEquals(Arrays.asList("沙发", "1", "冰箱", "1"), rows((RecyclerView) done.findViewById(R.id.Rv_orderDetails), 0));
        assertEquals(View.GONE, done.findViewById(R.id.Ll_transfer_orderDetails).getVisibility());

        // Row 0 is unpaid, so its details show the order number instead of a code, and its stops.
        tap(orderList(orders, 0), 0);
        OrderDetailsActivity unpaid = next(orders, OrderDetailsActivity.class);
        assertEquals("订单编码:ZZ1767000004", text(unpaid, R.id.Tv_num_orderDetails));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.Ll_transfer_orderDetails).getVisibility());
        assertEquals("市北区台东三路", text(unpaid, R.id.Tv_roadOne_orderDetails));
    }

    /**
     * Uses the date format the screens use, so it compares directly with a date picked through a
     * dialog's default.
     */
    static String today() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    /** ReservationPaymentActivity for the order, as my orders' pay button opens it. */
    static ReservationPaymentActivity reservation(String orderId) {
        // Carries the same id and type "1" extras that my orders' pay button sends.
        return launch(ReservationPaymentActivity.class, new Intent().putExtra("id", orderId).putExtra("type", "1"));
    }

    /** The list of my orders' tab, shown. */
    static RecyclerView orderList(MyOrderActivity orders, int tab) {
        // Switching to the tab and settling lets the pager build the tab's fragment view before
        // its list is looked up.
        ViewPager pager = orders.findViewById(R.id.Vp_myOredr);
        pager.setCurrentItem(tab);
        settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.Rv_myOrder);
    }

    /**
     * Shows the given tab, then reads its rows by text id, with id 0 meaning whole rows as in
     * rows().
     */
    static List<String> orderRows(MyOrderActivity orders, int tab, int id) {
        return rows(orderList(orders, tab), id);
    }
}
