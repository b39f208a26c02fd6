// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.util;

import java.util.Random;

/**
 * Offers only five draws, while Minecraft's interface can also fork and reseed.
 */
public interface RandomSource {
    static RandomSource m_216327_() { // create()
        return new Simple(new Random());
    }

    static RandomSource m_216335_(long seed) { // create(seed)
        return new Simple(new Random(seed));
    }

    double m_188500_(); // nextDouble

    float m_188501_(); // nextFloat

    int m_188503_(int bound); // nextInt(bound)

    long m_188505_(); // nextLong

    double m_188583_(); // nextGaussian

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
