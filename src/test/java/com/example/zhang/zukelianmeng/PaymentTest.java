package com.example.zhang.zukelianmeng;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhang.zukelianmeng.Activity.DetailsActivity;
import com.example.zhang.zukelianmeng.Activity.HomeActivity;
import com.example.zhang.zukelianmeng.Activity.MyIntegralActivity;
import com.example.zhang.zukelianmeng.Activity.MyWalletActivity;
import com.example.zhang.zukelianmeng.Activity.PaymentMethodActivity;
import com.example.zhang.zukelianmeng.Activity.RechargeActivity;
import com.example.zhang.zukelianmeng.Activity.WithdrawalsActivity;
import com.example.zhang.zukelianmeng.Activity.WithdrawalsTwoActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Messages, viewing answers, payment, wallet, recharge, withdrawal and coupons. */
public class PaymentTest extends AppTest {
    /**
     * Both accounts use the password "123456"; TENANT books viewings and pays, LANDLORD answers
     * them from the messages tab.
     */
    private static final String TENANT = "13800000001", LANDLORD = "13800000002";

    // the tab lists each message once, clears the badge, and a row can be deleted
    @Test
    public void messagesTabListsMessagesClearsTheBadgeAndDeletes() {
        login(TENANT, "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        // One unread message before the tab opens; opening the tab must hide this badge.
        assertEquals("1", text(home, R.id.Tv_num_home));
        click(home, R.id.Rbtn_information_home);
        RecyclerView rv = list(home, R.id.Rv_information);
        // SimpleDateFormat uses the JVM's default time zone, so the expected day follows the zone
        // of the machine running the test.
        assertEquals(Arrays.asList(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(1765500000000L)), "删除", "欢迎使用，完善个人资料后即可预约看房"), texts(rv));
        assertEquals(View.GONE, home.findViewById(R.id.Tv_num_home).getVisibility());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Iv_def_item_information).performClick();
        confirm("是否删除？");
        assertTrue(ShadowToast.showedToast("删除成功"));
        // Relaunched so the empty list comes from the server, not from the adapter that performed
        // the delete.
        home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_information_home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.Empty_information).getVisibility());
        assertEquals(0, list(home, R.id.Rv_information).getAdapter().getItemCount());
    }

    // the owner accepts a viewing; the tenant is told and gets the agency fee to pay
    @Test
    public void ownerAcceptsViewingAndTenantGetsTheFeeToPay() {
        book("1");
        answer(R.id.Tv_confirm_item_information, "确认接受邀约？");
        assertEquals("已接受预约", toast());
        // Only the request text is left: the accept and refuse buttons are hidden once answered,
        // so contents() finds no label for them.
        assertEquals(Collections.singletonList("张三(13800000001)预约看房：八大关海景两室"), contents(messages()));

        login(TENANT, "123456");
        View row = messages().getChildAt(0);
        assertEquals("您预约的八大关海景两室看房已被确认，请支付中介费1750元", text(row, R.id.Tv_content_item_information));
        assertEquals(View.VISIBLE, row.findViewById(R.id.Tv_payment_item_information).getVisibility());
    }

    // rule: a refused viewing is closed and tells the tenant, with nothing to pay
    @Test
    public void refusedViewingTellsTheTenantWithNothingToPay() {
        book("2");
        answer(R.id.Tv_refuse_item_information, "确认取消邀约？");
        assertEquals("已拒绝预约", toast());
        assertEquals(Collections.singletonList("张三(13800000001)预约看房：香港中路合租次卧"), contents(messages()));

        login(TENANT, "123456");
        View row = messages().getChildAt(0);
        assertEquals("您预约的香港中路合租次卧看房已被拒绝", text(row, R.id.Tv_content_item_information));
        assertEquals(View.GONE, row.findViewById(R.id.Tv_payment_item_information).getVisibility());
    }

    // the tenant pays the fee from the message; an unpaid answer leaves the bill open
    @Test
    public void tenantPaysTheAgencyFeeFromTheMessage() {
        book("1");
        answer(R.id.Tv_confirm_item_information, "确认接受邀约？");
        login(TENANT, "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_information_home);
        list(home, R.id.Rv_information).getChildAt(0).findViewById(R.id.Tv_payment_item_information).performClick();
        confirm("确认付款？");
        PaymentMethodActivity pay = next(home, PaymentMethodActivity.class);
        assertEquals("1750.00", text(pay, R.id.Tv_money_payment));
        // The 175 coupons promised here are what shows up in the coupon log after paying.
        assertEquals("本次可获得175优惠券", text(pay, R.id.Tv_integral_payment));

        click(pay, R.id.Rb_zfb_paymentMethod);
        click(pay, R.id.Btn_paymentMethod);
        // Until Pingpp.testResult is set, the payment comes back cancelled and the page stays open
        // for another try.
        assertEquals("取消支付", toast());
        assertFalse(pay.isFinishing());
        // The retry runs on the same page, with the Alipay choice still selected.
        Pingpp.testResult = "success";
        click(pay, R.id.Btn_paymentMethod);
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        assertNotInClear("create_house_order", "pay", "house_pay_success");
        // the list shown before paying still offers the bill: the server answers that nothing is due
        list(home, R.id.Rv_information).getChildAt(0).findViewById(R.id.Tv_payment_item_information).performClick();
        confirm("确认付款？");
        assertEquals("没有待支付的账单", toast());

        // A freshly loaded list no longer offers the bill.
        assertEquals(View.GONE, messages().getChildAt(0).findViewById(R.id.Tv_payment_item_information).getVisibility());
        MyIntegralActivity coupons = launch(MyIntegralActivity.class, null);
        // 20 coupons from registration plus the 175 earned here give 195.
        assertEquals("195优惠券", text(coupons, R.id.Tv_myIntegral));
        assertEquals("+175", rowOf(list(coupons, R.id.Rv_myIntegral), 0).get(1));
        login(LANDLORD, "123456");
        // The landlord's view of the same listing marks it paid.
        DetailsActivity details = details("1");
        assertEquals("已支付", text(details, R.id.Btn_buff_details));
    }

    // balance, income and expense logs, and a log row's delete
    @Test
    public void walletShowsBalanceAndLogsAndDeletesARow() {
        MyWalletActivity wallet = my(1, MyWalletActivity.class);
        // The starting balance is the single recharge of 100.0 listed below.
        assertEquals("100.0元", text(wallet, R.id.Tv_money_myWallet));
        RecyclerView rv = list(wallet, R.id.Rv_myWallet);
        assertEquals(Arrays.asList("充值", "+100.0"), rowOf(rv, 0));
        click(wallet, R.id.Ll_expenditure_myWallet);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.Empty_myWallet).getVisibility());

        click(wallet, R.id.Ll_income_myWallet);
        list(wallet, R.id.Rv_myWallet).getChildAt(0).performLongClick();
        confirm("是否删除该记录？");
        // rv is the same view as before the tab switch, so its adapter shows the delete at once.
        assertEquals(0, rv.getAdapter().getItemCount());
        wallet = launch(MyWalletActivity.class, null);
        // Relaunched to check that the delete reached the server.
        assertEquals(0, list(wallet, R.id.Rv_myWallet).getAdapter().getItemCount());
    }

    // an unpaid recharge changes nothing; a paid one credits and logs it
    @Test
    public void rechargeCreditsTheBalanceOnlyWhenPaid() {
        MyWalletActivity wallet = my(1, MyWalletActivity.class);
        click(wallet, R.id.Btn_recharge_myWallet);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        click(recharge, R.id.Rb_wx_recharge);
        type(recharge, R.id.Edit_recharge, "50");
        click(recharge, R.id.Btn_recharge);
        assertEquals("取消支付", toast());
        // A fresh wallet screen reads the balance again: the cancelled 50 was not credited.
        assertEquals("100.0元", text(launch(MyWalletActivity.class, null), R.id.Tv_money_myWallet));

        Pingpp.testResult = "success";
        // Retried on the same screen, so the amount and the chosen method are kept.
        click(recharge, R.id.Btn_recharge);
        assertEquals("支付成功", toast());
        assertTrue(recharge.isFinishing());
        wallet = launch(MyWalletActivity.class, null);
        // 100.0 plus the 50 paid gives 150.0.
        assertEquals("150.0元", text(wallet, R.id.Tv_money_myWallet));
        assertEquals(Arrays.asList("充值", "+50.0"), rowOf(list(wallet, R.id.Rv_myWallet), 0));
        assertNotInClear("create_recharge_order", "pay", "recharge_success");
    }

    // amount, Alipay account and SMS code; the balance goes down and the expense is logged
    @Test
    public void withdrawLowersTheBalanceAndLogsTheExpense() {
        WithdrawalsTwoActivity two = withdraw("30");
        // the code button waits out its countdown before another code can be asked for
        assertFalse(two.findViewById(R.id.Tv_yzm_withdrawalsTwo).isClickable());
        type(two, R.id.Edit_yzm_withdrawalsTwo, smsCode(TENANT));
        click(two, R.id.Btn_withdrawalsTwo);
        assertEquals("提现申请已提交", toast());
        assertTrue(two.isFinishing());

        MyWalletActivity wallet = launch(MyWalletActivity.class, null);
        // 100.0 minus the 30 withdrawn gives 70.0.
        assertEquals("70.0元", text(wallet, R.id.Tv_money_myWallet));
        click(wallet, R.id.Ll_expenditure_myWallet);
        assertEquals(Arrays.asList("提现到支付宝 zhangsan@example.com", "-30.0"), rowOf(list(wallet, R.id.Rv_myWallet), 0));
        assertNotInClear("get_sms_code", "withdraw");
    }

    // rule: more than the balance is refused and leaves the balance
    @Test
    public void withdrawRefusesTooLargeAnAmount() {
        // One more than the 100.0 balance.
        WithdrawalsTwoActivity two = withdraw("101");
        type(two, R.id.Edit_yzm_withdrawalsTwo, smsCode(TENANT));
        click(two, R.id.Btn_withdrawalsTwo);
        assertEquals("余额不足", toast());
        // The screen stays open after the refusal.
        assertFalse(two.isFinishing());
        assertEquals("100.0元", text(launch(MyWalletActivity.class, null), R.id.Tv_money_myWallet));
        // an amount past the int range goes to the server too, which refuses it the same way
        two = withdraw("99999999999");
        type(two, R.id.Edit_yzm_withdrawalsTwo, smsCode(TENANT));
        click(two, R.id.Btn_withdrawalsTwo);
        assertEquals("余额不足", toast());
    }

    // coupon balance and its logs, and a row's delete
    @Test
    public void couponsShowBalanceAndLogsAndDeleteARow() {
        MyIntegralActivity coupons = my(2, MyIntegralActivity.class);
        assertEquals("我的优惠", text(coupons, R.id.Tv_titleBar));
        assertEquals("20优惠券", text(coupons, R.id.Tv_myIntegral));
        RecyclerView rv = list(coupons, R.id.Rv_myIntegral);
        // The 20 coupons come from this single registration gift.
        assertEquals(Arrays.asList("注册赠送", "+20"), rowOf(rv, 0));

        rv.getChildAt(0).performLongClick();
        confirm("是否删除该记录？");
        assertEquals(0, list(launch(MyIntegralActivity.class, null), R.id.Rv_myIntegral).getAdapter().getItemCount());
    }

    /** The tenant asks for a viewing of the listing on its details screen. */
    private static void book(String house) {
        login(TENANT, "123456");
        DetailsActivity details = details(house);
        click(details, R.id.Btn_details);
        // The booking form is the newest dialog, opened by Btn_details.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.Edit_name_about)).setText("张三");
        ((EditText) d.findViewById(R.id.Edit_phone_about)).setText(TENANT);
        d.findViewById(R.id.Btn_about).performClick();
        // Lets the booking request finish before its toast is read.
        settle();
        assertEquals("预约成功，请等待房东确认", toast());
    }

    /** The landlord answers the first viewing request on the messages tab. */
    private static void answer(int button, String question) {
        login(LANDLORD, "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_information_home);
        // Takes the first row, which here is the request just made by book().
        list(home, R.id.Rv_information).getChildAt(0).findViewById(button).performClick();
        confirm(question);
    }

    /** The messages tab of the logged-in user, freshly opened. */
    private static RecyclerView messages() {
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_information_home);
        return list(home, R.id.Rv_information);
    }

    /** Each row's content, with the labels of its visible buttons. */
    private static List<String> contents(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> row = texts(rv.getChildAt(i));
            // subList throws if a row has fewer than two texts; every message row has the time and
            // the delete word.
            out.addAll(row.subList(2, row.size())); // after the time and the delete button's word
        }
        return out;
    }

    /** Title and amount of a log row. */
    private static List<String> rowOf(RecyclerView rv, int i) {
        View row = rv.getChildAt(i);
        return Arrays.asList(text(row, R.id.Tv_type_item_myWallet), text(row, R.id.Tv_money_item_myWallet));
    }

    /** The tenant asks to withdraw the amount to an Alipay account, up to the code, which it asks for. */
    private static WithdrawalsTwoActivity withdraw(String money) {
        // Goes through my(), which logs the tenant in again before opening the wallet.
        MyWalletActivity wallet = my(1, MyWalletActivity.class);
        click(wallet, R.id.Btn_withdrawals_myWallet);
        WithdrawalsActivity one = next(wallet, WithdrawalsActivity.class);
        type(one, R.id.Edit_withdrawals, money);
        click(one, R.id.Btn_withdrawals);
        WithdrawalsTwoActivity two = next(one, WithdrawalsTwoActivity.class);
        assertEquals("填写支付宝账户", text(two, R.id.Tv_withdrawalsTwo));
        type(two, R.id.Edit_withdrawalsTwo, "zhangsan@example.com");
        click(two, R.id.Tv_yzm_withdrawalsTwo);
        return two;
    }

    /** The tenant opens the my tab and taps its menu row (1 = the first row under the header). */
    private static <T extends Activity> T my(int row, Class<T> type) {
        login(TENANT, "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.Rbtn_my_home);
        tap((RecyclerView) home.findViewById(R.id.Rv_my), row);
        return next(home, type);
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent from parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Lays the list out so getChildAt and findViewHolderForAdapterPosition have rows to
        // return.
        layout(rv);
        return rv;
    }
}
