// Stand-in for Minecraft's SoundEvents: the sounds the mod plays; some come as holders, as in the game.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
	/**
	 * The names here are bare strings, whereas Minecraft's sound events carry namespaced, dotted
	 * ids such as minecraft:entity.arrow.hit.
	 */
	public static final Holder<SoundEvent> TRIDENT_THUNDER = new Holder<>(new SoundEvent("trident_thunder"));
	public static final Holder<SoundEvent> TRIDENT_THROW = new Holder<>(new SoundEvent("trident_throw"));
	public static final Holder<SoundEvent> SHIELD_BLOCK = new Holder<>(new SoundEvent("shield_block"));
	public static final Holder<SoundEvent> GENERIC_EXPLODE = new Holder<>(new SoundEvent("generic_explode"));
	public static final Holder<SoundEvent> NOTE_BLOCK_BIT = new Holder<>(new SoundEvent("note_block_bit"));
	public static final SoundEvent ARROW_HIT = new SoundEvent("arrow_hit");
	public static final SoundEvent TRIDENT_RETURN = new SoundEvent("trident_return");
	public static final SoundEvent TRIDENT_HIT = new SoundEvent("trident_hit");
	public static final SoundEvent MACE_SMASH_AIR = new SoundEvent("mace_smash_air");
	public static final SoundEvent MACE_SMASH_GROUND = new SoundEvent("mace_smash_ground");
	public static final SoundEvent MACE_SMASH_GROUND_HEAVY = new SoundEvent("mace_smash_ground_heavy");
	public static final SoundEvent ANVIL_LAND = new SoundEvent("anvil_land");
	public static final SoundEvent COBWEB_PLACE = new SoundEvent("cobweb_place");
	public static final SoundEvent BEACON_AMBIENT = new SoundEvent("beacon_ambient");
	public static final SoundEvent FIRE_AMBIENT = new SoundEvent("fire_ambient");
	public static final SoundEvent BEACON_DEACTIVATE = new SoundEvent("beacon_deactivate");
	public static final SoundEvent BEACON_ACTIVATE = new SoundEvent("beacon_activate");
	public static final SoundEvent WARDEN_SONIC_CHARGE = new SoundEvent("warden_sonic_charge");
	public static final SoundEvent RESPAWN_ANCHOR_CHARGE = new SoundEvent("respawn_anchor_charge");
	public static final SoundEvent WARDEN_SONIC_BOOM = new SoundEvent("warden_sonic_boom");
	public static final SoundEvent LIGHTNING_BOLT_THUNDER = new SoundEvent("lightning_bolt_thunder");

	private SoundEvents() {}
}
