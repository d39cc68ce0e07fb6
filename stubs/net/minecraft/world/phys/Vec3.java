// Stand-in for Minecraft 1.20.1's Vec3 (not the game): an immutable 3D vector with the members the mod calls.
package net.minecraft.world.phys;

public class Vec3 {
	public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
	public final double f_82479_;
	public final double f_82480_;
	public final double f_82481_;

	public Vec3(double x, double y, double z) {
		this.f_82479_ = x;
		this.f_82480_ = y;
		this.f_82481_ = z;
	}

	public static Vec3 m_82501_(int rgb) {
		return new Vec3((rgb >> 16 & 0xFF) / 255.0D, (rgb >> 8 & 0xFF) / 255.0D, (rgb & 0xFF) / 255.0D);
	}

	public Vec3 m_82546_(Vec3 other) {
		return this.m_82492_(other.f_82479_, other.f_82480_, other.f_82481_);
	}

	public Vec3 m_82492_(double x, double y, double z) {
		return this.m_82520_(-x, -y, -z);
	}

	public Vec3 m_82549_(Vec3 other) {
		return this.m_82520_(other.f_82479_, other.f_82480_, other.f_82481_);
	}

	public Vec3 m_82520_(double x, double y, double z) {
		return new Vec3(this.f_82479_ + x, this.f_82480_ + y, this.f_82481_ + z);
	}

	public Vec3 m_82490_(double factor) {
		return new Vec3(this.f_82479_ * factor, this.f_82480_ * factor, this.f_82481_ * factor);
	}

	public double m_82526_(Vec3 other) {
		return this.f_82479_ * other.f_82479_ + this.f_82480_ * other.f_82480_ + this.f_82481_ * other.f_82481_;
	}

	public Vec3 m_82537_(Vec3 other) {
		return new Vec3(
			this.f_82480_ * other.f_82481_ - this.f_82481_ * other.f_82480_,
			this.f_82481_ * other.f_82479_ - this.f_82479_ * other.f_82481_,
			this.f_82479_ * other.f_82480_ - this.f_82480_ * other.f_82479_);
	}

	/**
	 * Like the game, a vector shorter than 1.0E-4 normalizes to zero instead of dividing by it.
	 */
	public Vec3 m_82541_() {
		double length = this.m_82553_();
		return length < 1.0E-4D ? f_82478_ : this.m_82490_(1.0D / length);
	}

	public double m_82556_() {
		return this.m_82526_(this);
	}

	public double m_82553_() {
		return Math.sqrt(this.m_82556_());
	}

	public double m_165925_() {
		return this.f_82479_ * this.f_82479_ + this.f_82481_ * this.f_82481_;
	}

	public double m_82554_(Vec3 other) {
		return this.m_82546_(other).m_82553_();
	}

	@Override
	public String toString() {
		// Rounds to two decimals in the default locale, unlike the game, which prints each
		// component in full.
		return String.format("(%.2f, %.2f, %.2f)", this.f_82479_, this.f_82480_, this.f_82481_);
	}
}
