// Stand-in for Minecraft 1.20.1's VertexConsumer (not the game): one vertex is given part by part, then ended.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface VertexConsumer {
	VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);

	VertexConsumer m_6122_(int red, int green, int blue, int alpha);

	default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
		return this.m_6122_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
	}

	VertexConsumer m_7421_(float u, float v);

	VertexConsumer m_86008_(int overlay);

	VertexConsumer m_85969_(int light);

	VertexConsumer m_252939_(Matrix3f normalMatrix, float x, float y, float z);

	void m_5752_();
}
