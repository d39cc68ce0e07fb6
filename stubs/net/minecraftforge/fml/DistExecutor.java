// Stand-in for Forge 47's DistExecutor (not Forge): runs code only on the current dist.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class DistExecutor {
	private DistExecutor() {
	}

	/** The supplier is only called on the named dist, so the code it names is never loaded elsewhere. */
	public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
		if (FMLEnvironment.dist == dist) {
			toRun.get().run();
		}
	}

	public interface SafeRunnable extends Runnable, Serializable {
	}
}
