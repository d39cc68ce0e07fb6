// Stand-in for Minecraft 1.20.1's ResourceLocation (not the game): a namespaced id such as rafthook:raft_hook.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
