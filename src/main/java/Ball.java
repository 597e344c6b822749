/**
 * Holds a ball's position and velocity; set assigns them and resets all five boolean flags to
 * false.
 */
public class Ball {

    double x, y, vx, vy;
    boolean ballset, collide, tuch, tuch2, isDown;

    void set(double ax, double ay, double avx, double avy) {
        x = ax;
        y = ay;
        vx = avx;
        vy = avy;
        ballset = false;
        collide = false;
        tuch = false;
        tuch2 = false;
        isDown = false;
    }
}
