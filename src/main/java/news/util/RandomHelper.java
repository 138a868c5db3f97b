/*
 * Wraps a java.util.Random behind a private constructor and a factory, and nextInt forwards
 * directly to the wrapped generator.
 */
package news.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Random;

public final class RandomHelper {

    /**
     * One process-wide instance, built at class load with a default-seeded Random.
     */
    public static final RandomHelper SHARED = create(new java.util.Random());

    private final Random random;
    private final ArrayList<String> tokens;

    private RandomHelper(@NonNull Random random) {
        this.random = random;
        this.tokens = new ArrayList<>();
    }

    public static RandomHelper create(@NonNull Random random) {
        return new RandomHelper(random);
    }

    public int nextInt() {
        return random.nextInt();
    }

}
