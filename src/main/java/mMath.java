public class mMath {

    // CLDC 1.1's Math has no atan: halve the angle twice, then sum the series.
    static double atan(double x) {
        if (x < 0) {
            return -atan(-x);
        }
        if (x > 1) {
            return Math.PI / 2 - atan(1 / x);
        }
        x = x / (1 + Math.sqrt(1 + x * x));
        x = x / (1 + Math.sqrt(1 + x * x));
        double sum = 0, term = x;
        for (int n = 1; n < 20; n += 2) {
            sum += term / n;
            term *= -x * x;
        }
        return 4 * sum;
    }
}
