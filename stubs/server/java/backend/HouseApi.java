// Stand-in for the app's backend: the house actions.
package backend;

class HouseApi {
    // issues 10/11: HouseSource, HouseInvite, Personal my_house/my_collection
    static void register() {
    }
}
