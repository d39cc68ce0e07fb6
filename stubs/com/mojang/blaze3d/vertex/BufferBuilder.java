// Stand-in for Minecraft 1.20.1's BufferBuilder (not the game): records each finished vertex instead of uploading it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
	private final List<Vertex> vertices = new ArrayList<>();
	private Vector3f position;
	private int color;
	private float u;
	private float v;
	private int overlay;
	private int light;
	private Vector3f normal;

	@Override
	public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
		this.position = pose.transformPosition(x, y, z, new Vector3f());
		return this;
	}

	/** Kept as 0xAARRGGBB. */
	@Override
	public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
		// Unlike the game's buffer, which writes each component as a single byte, this stub does
		// not mask the components, so a value above 255 spills into the next channel.
		this.color = alpha << 24 | red << 16 | green << 8 | blue;
		return this;
	}

	@Override
	public VertexConsumer m_7421_(float u, float v) {
		this.u = u;
		this.v = v;
		return this;
	}

	@Override
	public VertexConsumer m_86008_(int overlay) {
		this.overlay = overlay;
		return this;
	}

	@Override
	public VertexConsumer m_85969_(int light) {
		this.light = light;
		return this;
	}

	@Override
	public VertexConsumer m_252939_(Matrix3f normalMatrix, float x, float y, float z) {
		this.normal = normalMatrix.transform(x, y, z, new Vector3f()).normalize();
		return this;
	}

	@Override
	public void m_5752_() {
		this.vertices.add(new Vertex(this.position, this.color, this.u, this.v, this.overlay, this.light, this.normal));
	}

	public List<Vertex> getVertices() {
		return this.vertices;
	}

	public record Vertex(Vector3f position, int color, float u, float v, int overlay, int light, Vector3f normal) {
	}
}
