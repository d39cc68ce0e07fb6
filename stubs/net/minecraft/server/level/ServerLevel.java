// Stand-in for Minecraft 1.20.1's ServerLevel (not the game): the level that ticks its entities and runs work queued by packets.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final List<Runnable> queuedWork = new ArrayList<>();

	public ServerLevel() {
		super(false, null);
	}

	public Entity m_8791_(UUID uuid) {
		return this.entities.stream().filter(entity -> entity.m_20148_().equals(uuid)).findFirst().orElse(null);
	}

	public void queue(Runnable work) {
		this.queuedWork.add(work);
	}

	/**
	 * One server tick: queued work first, then each entity keeps its old position and yaw, counts
	 * the tick and ticks. Discarded entities leave the level.
	 */
	public void tick() {
		List<Runnable> work = new ArrayList<>(this.queuedWork);
		this.queuedWork.clear();
		work.forEach(Runnable::run);
		for (Entity entity : new ArrayList<>(this.entities)) {
			if (entity.isRemoved()) {
				continue;
			}
			entity.f_19790_ = entity.m_20185_();
			entity.f_19791_ = entity.m_20186_();
			entity.f_19792_ = entity.m_20189_();
			entity.f_19859_ = entity.m_146908_();
			entity.f_19797_++;
			entity.m_8119_();
		}
		this.entities.removeIf(Entity::isRemoved);
	}
}
