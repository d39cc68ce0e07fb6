// Stand-in for Forge 47's SimpleChannel (not Forge): a client-to-server message is encoded into bytes with its discriminator and decoded again for its handler.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
	private final Supplier<String> networkVersion;
	private final Predicate<String> clientAcceptedVersions;
	private final Predicate<String> serverAcceptedVersions;
	private final Map<Integer, Message<?>> byIndex = new HashMap<>();
	private final Map<Class<?>, Message<?>> byType = new HashMap<>();

	public SimpleChannel(Supplier<String> networkVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
		this.networkVersion = networkVersion;
		this.clientAcceptedVersions = clientAcceptedVersions;
		this.serverAcceptedVersions = serverAcceptedVersions;
	}

	public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
			Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
		Message<MSG> message = new Message<>(index, encoder, decoder, handler);
		this.byIndex.put(index, message);
		this.byType.put(type, message);
	}

	/**
	 * Sends from the client to its integrated server. Nothing goes out unless both sides accept the
	 * version or while the client is in no level. The sender is the server player with the local
	 * player's UUID, if there is one.
	 */
	@SuppressWarnings("unchecked")
	public <MSG> void sendToServer(MSG message) {
		Minecraft client = Minecraft.m_91087_();
		String version = this.networkVersion.get();
		if (!this.clientAcceptedVersions.test(version) || !this.serverAcceptedVersions.test(version) || client.f_91073_ == null) {
			return;
		}
		Message<MSG> outgoing = (Message<MSG>) this.byType.get(message.getClass());
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		buf.m_130130_(outgoing.index());
		outgoing.encoder().accept(message, buf);

		ServerLevel server = client.f_91073_.server();
		ServerPlayer sender = client.f_91074_ != null && server.m_8791_(client.f_91074_.m_20148_()) instanceof ServerPlayer player ? player : null;
		this.receive(this.byIndex.get(buf.m_130242_()), buf, new NetworkEvent.Context(sender, server));
	}

	private <MSG> void receive(Message<MSG> incoming, FriendlyByteBuf buf, NetworkEvent.Context context) {
		incoming.handler().accept(incoming.decoder().apply(buf), () -> context);
	}

	private record Message<MSG>(int index, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
			BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
	}
}
