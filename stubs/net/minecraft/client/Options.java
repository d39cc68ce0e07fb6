// Stand-in for Minecraft 1.20.1's Options (not the game): the attack key.
package net.minecraft.client;

public class Options {
	public final KeyMapping f_92096_ = new KeyMapping();
}
