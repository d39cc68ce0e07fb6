// Stand-in for Minecraft 1.20.1's KeyMapping (not the game): a key whose down state the host sets.
package net.minecraft.client;

public class KeyMapping {
	private boolean down;

	public boolean m_90857_() {
		return this.down;
	}

	public void setDown(boolean down) {
		this.down = down;
	}
}
