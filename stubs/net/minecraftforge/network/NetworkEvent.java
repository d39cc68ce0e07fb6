// Stand-in for Forge 47's NetworkEvent (not Forge): the context a message handler gets.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
	public static class Context {
		private final ServerPlayer sender;
		private final ServerLevel level;

		public Context(ServerPlayer sender, ServerLevel level) {
			this.sender = sender;
			this.level = level;
		}

		public ServerPlayer getSender() {
			return this.sender;
		}

		/** The work runs on the server level's next tick, not in the handler. */
		public void enqueueWork(Runnable work) {
			this.level.queue(work);
		}

		/** Forge's connection waits on this; the stand-in's channel hands each message over once and waits on nothing. */
		public void setPacketHandled(boolean handled) {
		}
	}
}
