package y3;

/**
 * Callback taking three ints; e_2 adds a View after them.
 */
public interface d_2 {
    void onOptionsSelectChanged(int num0, int num1, int pos);
}
