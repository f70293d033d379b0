// Stand-in for the app's backend: the payment actions.
package backend;

class PayApi {
    // issue 12: Message, Order house/recharge, Pay, wallet and coupon logs
    static void register() {
    }
}
