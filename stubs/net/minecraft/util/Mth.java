// Stand-in for Minecraft 1.20.1's Mth (not the game): the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static float m_14031_(float radians) {
		// This is exact, whereas the game's sine and cosine read a precomputed table, so results
		// differ slightly.
		return (float) Math.sin(radians);
	}

	public static float m_14089_(float radians) {
		return (float) Math.cos(radians);
	}

	public static float m_14036_(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static int m_14165_(double value) {
		return (int) Math.ceil(value);
	}

	/** Wraps an angle into [-180, 180). */
	public static float m_14177_(float degrees) {
		float wrapped = degrees % 360.0F;
		if (wrapped >= 180.0F) {
			wrapped -= 360.0F;
		}
		if (wrapped < -180.0F) {
			wrapped += 360.0F;
		}
		return wrapped;
	}

	public static double m_14139_(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	public static float m_14179_(float delta, float start, float end) {
		return start + delta * (end - start);
	}
}
