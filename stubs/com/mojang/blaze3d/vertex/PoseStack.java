// Stand-in for Minecraft 1.20.1's PoseStack (not the game): a stack of pose and normal matrices on JOML.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		this.poses.push(new Pose(new Matrix4f(), new Matrix3f()));
	}

	public void m_85836_() {
		Pose last = this.poses.peek();
		this.poses.push(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
	}

	public void m_85849_() {
		this.poses.pop();
	}

	public Pose m_85850_() {
		return this.poses.peek();
	}

	public void m_85837_(double x, double y, double z) {
		this.m_252880_((float) x, (float) y, (float) z);
	}

	public void m_252880_(float x, float y, float z) {
		this.poses.peek().pose.translate(x, y, z);
	}

	public void m_252781_(Quaternionf rotation) {
		Pose last = this.poses.peek();
		last.pose.rotate(rotation);
		last.normal.rotate(rotation);
	}

	/** A uniform scale leaves the normals as they are; any other scales them by its inverse. */
	public void m_85841_(float x, float y, float z) {
		Pose last = this.poses.peek();
		last.pose.scale(x, y, z);
		if (x != y || y != z) {
			last.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
		}
	}

	public static final class Pose {
		private final Matrix4f pose;
		private final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		public Matrix4f m_252922_() {
			return this.pose;
		}

		public Matrix3f m_252943_() {
			return this.normal;
		}
	}
}
