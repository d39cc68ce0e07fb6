// Stand-in for Minecraft 1.20.1's MultiBufferSource (not the game): a buffer for each render type.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer m_6299_(RenderType type);

	/** Keeps what is drawn, a recording buffer for each render type. */
	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

		@Override
		public VertexConsumer m_6299_(RenderType type) {
			return this.buffers.computeIfAbsent(type, key -> new BufferBuilder());
		}

		public Map<RenderType, BufferBuilder> getBuffers() {
			return this.buffers;
		}
	}
}
