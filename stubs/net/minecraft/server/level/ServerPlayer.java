// Stand-in for Minecraft's ServerPlayer: a player on the server, whose connection keeps the packets sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final Connection connection = new Connection();

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	public static class Connection {
		public final List<Object> sent = new ArrayList<>();

		public void send(Object packet) {
			sent.add(packet);
		}
	}
}
