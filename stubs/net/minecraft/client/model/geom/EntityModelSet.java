// Stand-in for Minecraft 1.20.1's EntityModelSet (not the game): handed to item renderers; the hook builds its model in code.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
