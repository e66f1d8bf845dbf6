// Stand-in for Minecraft's EntityDataSerializers: the value kinds synced entity data may hold.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
	public static final Serializer<Boolean> BOOLEAN = new Serializer<>();
	public static final Serializer<Long> LONG = new Serializer<>();

	private EntityDataSerializers() {}

	public static final class Serializer<T> {
	}
}
