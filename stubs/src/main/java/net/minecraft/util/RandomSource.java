// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    // create()
    static RandomSource m_216327_() {
        return new Simple(new Random());
    }

    // create(seed)
    static RandomSource m_216335_(long seed) {
        return new Simple(new Random(seed));
    }

    // nextDouble
    double m_188500_();

    // nextFloat
    float m_188501_();

    // nextInt(bound)
    int m_188503_(int bound);

    // nextLong
    long m_188505_();

    // nextGaussian
    double m_188583_();

    /** The one implementation: java.util.Random underneath. */
    final class Simple implements RandomSource {
        private final Random random;

        Simple(Random random) {
            this.random = random;
        }

        public double m_188500_() {
            return random.nextDouble();
        }

        public float m_188501_() {
            return random.nextFloat();
        }

        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        public long m_188505_() {
            return random.nextLong();
        }

        public double m_188583_() {
            return random.nextGaussian();
        }
    }
}
