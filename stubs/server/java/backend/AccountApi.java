// Stand-in for the app's backend: the account actions.
package backend;

class AccountApi {
    // issue 9: login, register, password, sign out, personal edit and change_identity
    static void register() {
    }
}
