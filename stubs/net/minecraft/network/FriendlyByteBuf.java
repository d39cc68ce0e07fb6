// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (not the game): var-ints over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	/** Seven bits a byte, low bits first; the high bit says that another byte follows. */
	public FriendlyByteBuf m_130130_(int value) {
		while ((value & ~0x7F) != 0) {
			this.source.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		this.source.writeByte(value);
		return this;
	}

	public int m_130242_() {
		int value = 0;
		int shift = 0;
		byte next;
		do {
			next = this.source.readByte();
			value |= (next & 0x7F) << shift;
			shift += 7;
			if (shift > 35) {
				throw new IllegalStateException("VarInt too big");
			}
		} while ((next & 0x80) != 0);
		return value;
	}
}
