// Stand-in for Minecraft 1.20.1's EntityDataSerializer (not the game): names a synched value's type; the stand-in sends no entity data.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
