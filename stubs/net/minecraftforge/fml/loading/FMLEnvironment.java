// Stand-in for Forge 47's FMLEnvironment (not Forge): the dist this game runs as; the host may set it before loading.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
	public static Dist dist = Dist.CLIENT;

	private FMLEnvironment() {
	}
}
