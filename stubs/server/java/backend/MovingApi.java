// Stand-in for the app's backend: the moving actions.
package backend;

class MovingApi {
    // issue 13: HouseMoving and moving orders
    static void register() {
    }
}
