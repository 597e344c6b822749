/**
 * Holds float position, velocity and an int image value; each update call adds velocity to
 * position once.
 */
public class Animation {

    float x, y, vx, vy;
    int Img;

    void set(float ax, float ay, float avx, float avy, int img) {
        x = ax;
        y = ay;
        vx = avx;
        vy = avy;
        Img = img;
    }

    void update() {
        x += vx;
        y += vy;
    }
}
