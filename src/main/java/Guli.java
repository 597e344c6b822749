/**
 * Holds float position and velocity; set assigns them and zeroes all five int fields.
 */
public class Guli {

    float x, y, vx, vy;
    int isTuch, isGoback, isStop, count, BallNo;

    void set(float ax, float ay, float avx, float avy) {
        x = ax;
        y = ay;
        vx = avx;
        vy = avy;
        isTuch = 0;
        isGoback = 0;
        isStop = 0;
        count = 0;
        BallNo = 0;
    }
}
