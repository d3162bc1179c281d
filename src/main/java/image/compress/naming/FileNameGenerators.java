/*
 * Makes FileNameGenerator instances. The counter is static and shared by all of them, so names
 * from any generator in the process differ even when the clock reading repeats.
 */
package image.compress.naming;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ready-made file name generators.
 */
public final class FileNameGenerators {

    private static final AtomicInteger counter = new AtomicInteger();

    private FileNameGenerators() {
    }

    /**
     * "IMG_" + time in milliseconds + a counter, so two names made in the same millisecond differ.
     */
    public static FileNameGenerator defaultGenerator() {
        return new FileNameGenerator() {
            @Override
            public String generate() {
                return "IMG_" + System.currentTimeMillis() + "_" + counter.incrementAndGet() + ".jpg";
            }
        };
    }
}
