/*
 * The start: does the host's part for the mod. It reads the entrypoints from fabric.mod.json on the
 * classpath, creates and calls them, prints what they registered, then builds a stand-in world with
 * a player and a client-side copy of it, and takes the player's actions as text commands, one a
 * line, from a file or standard input, printing what each one did.
 */
package com.velrivio.example;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Every command works on the same server level, client level and player, and run finds what a
 * command did by comparing snapshots taken before and after it.
 */
public final class Start {
	/**
	 * The server-side world; run reads its entities, block map and sound and particle counts to
	 * build the printed changes.
	 */
	public final ServerLevel level = new ServerLevel();
	/**
	 * A second level that holds only the mirror copies made in tick; render and the client
	 * particle counts read from here.
	 */
	public final Level client = new Level(true);
	/**
	 * The player is built against the server level but only joins it at the end of the
	 * constructor, after every entrypoint has run.
	 */
	public final ServerPlayer player = new ServerPlayer(level);
	/** Each server entity's client-side copy, as the game's entity tracking would keep it. */
	public final Map<Entity, Entity> mirrors = new LinkedHashMap<>();
	/**
	 * Renderer cache per entity type; when a type has no provider, computeIfAbsent stores nothing,
	 * so that type is looked up again on each render call.
	 */
	private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
	private final PrintStream out;

	/**
	 * Main entrypoints run before client ones, so client initializers find the mod's types and
	 * items already registered.
	 */
	public Start(PrintStream out) {
		this.out = out;
		for (String entrypoint : entrypoints("main")) {
			((ModInitializer) create(entrypoint)).onInitialize();
		}
		for (String entrypoint : entrypoints("client")) {
			((ClientModInitializer) create(entrypoint)).onInitializeClient();
		}
		// Only identifiers in the hero_arsenal namespace are listed, in registry iteration order;
		// the combat tab is built here, after the initializers, so it includes what they added.
		out.println("items: " + modIds(BuiltInRegistries.ITEM.keySet()));
		out.println("entity types: " + modIds(BuiltInRegistries.ENTITY_TYPE.keySet()));
		out.println("combat tab: " + CreativeModeTabs.COMBAT.buildContents());
		out.println("renderers: " + EntityRendererRegistry.providers().keySet());
		// The position is set before addFreshEntity, so the player enters the level at the centre
		// of block (0, 0, 0).
		player.setPos(0.5, 0.0, 0.5);
		level.addFreshEntity(player);
	}

	/**
	 * A first argument names a command file; otherwise commands come from standard input read as
	 * UTF-8.
	 */
	public static void main(String[] args) throws IOException {
		Start start = new Start(System.out);
		try (BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]))
				: new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null; ) {
				// Blank lines and lines starting with # are skipped; the # test is made on the
				// untrimmed line.
				if (!line.isBlank() && !line.startsWith("#")) {
					start.out.println("> " + line);
					// Trimming first keeps leading spaces from producing an empty first word, so "
					// tick 5" splits into ["tick", "5"].
					start.run(line.trim().split("\\s+"));
				}
			}
		}
	}

	/** The entrypoint classes fabric.mod.json lists under {@code key}. */
	static List<String> entrypoints(String key) {
		// The descriptor is searched with regular expressions rather than parsed as JSON.
		try (InputStream in = Start.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
			String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// Captures the text between the first quoted key followed by a colon and an opening
			// bracket, and the first closing bracket after it.
			Matcher list = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
			List<String> classes = new ArrayList<>();
			// Each quoted string inside that text becomes a class name: ["a.B", "c.D"] gives [a.B,
			// c.D]. When the key is absent, the empty string yields an empty list.
			Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.find() ? list.group(1) : "");
			while (name.find()) {
				classes.add(name.group(1));
			}
			return classes;
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read fabric.mod.json", e);
		}
	}

	private static Object create(String className) {
		try {
			// Needs a no-argument constructor; any reflective failure is rethrown as
			// IllegalStateException naming the class.
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create entrypoint " + className, e);
		}
	}

	private static List<Identifier> modIds(Iterable<Identifier> ids) {
		List<Identifier> found = new ArrayList<>();
		ids.forEach(id -> {
			if (id.namespace().equals("hero_arsenal")) {
				found.add(id);
			}
		});
		return found;
	}

	/** Runs one command and prints what changed in the world because of it. */
	public void run(String... words) {
		// The block map and counter maps are copied, because the command mutates the live ones; a
		// copy is needed before the diff can see any change.
		Map<Entity, String> before = describeAll();
		Map<BlockPos, BlockState> blocks = new HashMap<>(level.blocks());
		Map<String, Integer> sounds = new TreeMap<>(level.sounds);
		Map<String, Integer> particles = new TreeMap<>(level.particles);
		Map<String, Integer> clientParticles = new TreeMap<>(client.particles);
		Vec3 velocity = player.getDeltaMovement();
		int packets = player.connection.sent.size();
		// On a failing command, only the error is printed and no diff is made, even if the world
		// was partly changed before the throw.
		try {
			command(words);
		} catch (RuntimeException e) {
			out.println("error: " + e);
			return;
		}
		Map<Entity, String> after = describeAll();
		// An entity missing from the before snapshot is reported as spawned; one whose description
		// text changed is reported as now.
		after.forEach((e, text) -> {
			if (!before.containsKey(e)) {
				out.println("spawned " + text);
			} else if (!before.get(e).equals(text)) {
				out.println("now " + text);
			}
		});
		// describeAll leaves out removed entities, so an entity discarded during the command shows
		// up here as gone.
		before.keySet().stream().filter(e -> !after.containsKey(e)).forEach(e -> out.println("gone " + e));
		Map<String, Integer> placed = new TreeMap<>();
		// Each current position is removed from the before copy and counted under its new state's
		// text when the state object differs by identity. Positions left in the copy are ones no
		// longer stored, and are counted as air.
		level.blocks().forEach((pos, state) -> {
			if (blocks.remove(pos) != state) {
				placed.merge(state.toString(), 1, Integer::sum);
			}
		});
		if (!blocks.isEmpty()) {
			placed.put("air", blocks.size());
		}
		// An empty before map makes printDiff print every count as it stands.
		printDiff("blocks changed", placed, Map.of());
		printDiff("sounds", level.sounds, sounds);
		printDiff("particles", level.particles, particles);
		printDiff("client particles", client.particles, clientParticles);
		// Velocity is compared by text; packets are only reported when more were sent than before.
		if (!player.getDeltaMovement().toString().equals(velocity.toString()) || player.connection.sent.size() > packets) {
			out.println("player velocity " + player.getDeltaMovement() + ", packets sent " + player.connection.sent.size());
		}
	}

	private void command(String[] w) {
		// Missing arguments throw ArrayIndexOutOfBoundsException, which run catches like any other
		// RuntimeException. A fill reads six coordinates and then the block name at index 7; a
		// place reads one corner with the block at index 4.
		switch (w[0]) {
			case "fill" -> fill(pos(w, 1), pos(w, 4), w[7]);
			case "place" -> fill(pos(w, 1), pos(w, 1), w[4]);
			case "spawn" -> {
				Entity mob = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(w[1])).create(level, EntitySpawnReason.TRIGGERED);
				mob.setPos(d(w[2]), d(w[3]), d(w[4]));
				level.addFreshEntity(mob);
			}
			case "player" -> player.setPos(d(w[1]), d(w[2]), d(w[3]));
			case "aim" -> {
				// Yaw follows atan2(-dx, dz), so a target straight along +z gives 0 and one along
				// +x gives -90; pitch is negative when the target is above the eyes.
				Vec3 to = new Vec3(d(w[1]), d(w[2]), d(w[3])).subtract(player.getEyePosition());
				player.setYRot((float) Math.toDegrees(Math.atan2(-to.x, to.z)));
				player.setXRot((float) Math.toDegrees(-Math.atan2(to.y, to.horizontalDistance())));
			}
			case "sneak" -> player.setShiftKeyDown(w[1].equals("on"));
			// With no slot word, the item goes into the selected slot, replacing whatever was
			// there.
			case "give" -> player.getInventory().setItem(w.length > 2 ? Integer.parseInt(w[2]) : player.getInventory().getSelectedSlot(),
					new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(w[1]))));
			case "select" -> player.getInventory().setSelectedSlot(Integer.parseInt(w[1]));
			case "use" -> out.println("use: " + player.useItem(InteractionHand.MAIN_HAND));
			case "release" -> player.releaseUsingItem();
			case "attack" -> player.attack(level.getEntity(Integer.parseInt(w[1])));
			// Holding an item in use is just letting ticks pass, so hold is the same as tick.
			case "tick", "hold" -> tick(Integer.parseInt(w[1]));
			case "reload" -> reload(level.getEntity(Integer.parseInt(w[1])));
			case "status" -> status();
			case "render" -> render();
			default -> throw new IllegalArgumentException("unknown command " + w[0]);
		}
	}

	private void fill(BlockPos from, BlockPos to, String block) {
		BlockState state;
		try {
			// The name is upper-cased and read as a static field of Blocks, so "stone" resolves to
			// Blocks.STONE.
			state = ((Block) Blocks.class.getField(block.toUpperCase(Locale.ROOT)).get(null)).defaultBlockState();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("unknown block " + block, e);
		}
		// Min and max make the box inclusive whichever corner comes first: "-20 -1 -20 20 -1 20"
		// sets 41 × 1 × 41 = 1681 blocks.
		for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++) {
			for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++) {
				for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++) {
					level.setBlock(new BlockPos(x, y, z), state, 3);
				}
			}
		}
	}

	/** Ticks the server, then brings the client copies up to date and ticks the client. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			level.tick();
			client.setGameTime(level.getGameTime());
			// A copy whose server entity has been removed is discarded and its entry dropped
			// before any missing copies are made.
			mirrors.entrySet().removeIf(entry -> {
				if (entry.getKey().isRemoved()) {
					entry.getValue().discard();
				}
				return entry.getKey().isRemoved();
			});
			for (Entity entity : level.entities()) {
				// A missing copy is created from the same type in the client level, with the LOAD
				// reason.
				Entity copy = mirrors.computeIfAbsent(entity, e -> {
					Entity made = e.getType().create(client, EntitySpawnReason.LOAD);
					client.addFreshEntity(made);
					return made;
				});
				copy.setPos(entity.position());
				copy.setDeltaMovement(entity.getDeltaMovement());
				// Position, motion and synced data are copied over each tick rather than simulated
				// on the client.
				copy.getEntityData().assignValues(entity.getEntityData());
				if (entity instanceof Projectile projectile && copy instanceof Projectile projectileCopy) {
					// The owner maps to the owner's copy; if that copy does not exist yet, the
					// owner is null for this tick.
					projectileCopy.setOwner(mirrors.get(projectile.getOwner()));
				}
			}
			// The client ticks after all copies are updated, so client particles come from the
			// current server state.
			client.tick();
		}
	}

	/** Saves the entity, removes it, and loads a new one of its type from what was saved. */
	public Entity reload(Entity entity) {
		// The old entity is discarded before the new one is added. On the next tick, the old
		// mirror goes and a fresh mirror is made for the returned entity.
		ValueOutput saved = new ValueOutput();
		entity.saveWithoutId(saved);
		out.println("saved " + entity + ": " + saved);
		entity.discard();
		Entity loaded = entity.getType().create(level, EntitySpawnReason.LOAD);
		loaded.load(new ValueInput(saved));
		level.addFreshEntity(loaded);
		return loaded;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public SubmitNodeCollector render(Entity entity) {
		// The entity passed is usually a client copy. Culling uses the player's box grown by 64
		// blocks on each side, with partial tick 0; without a renderer or within the cull, the
		// collector comes back empty.
		EntityRenderer renderer = renderers.computeIfAbsent(entity.getType(), type -> {
			EntityRendererProvider<?> provider = EntityRendererRegistry.providers().get(type);
			return provider == null ? null : provider.create(new EntityRendererProvider.Context());
		});
		SubmitNodeCollector collector = new SubmitNodeCollector();
		if (renderer != null && renderer.shouldRender(entity, player.getBoundingBox().inflate(64))) {
			EntityRenderState state = renderer.createRenderState();
			renderer.extractRenderState(entity, state, 0.0f);
			renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
		}
		return collector;
	}

	private void render() {
		for (Entity entity : client.entities()) {
			if (EntityRendererRegistry.providers().containsKey(entity.getType())) {
				// renderers.get is filled here because render(entity) has just created the
				// renderer for this type.
				SubmitNodeCollector drawn = render(entity);
				out.println("render " + entity + " with " + renderers.get(entity.getType()).getClass().getSimpleName()
						+ ": " + drawn.vertices.size() + " vertices, items " + drawn.items);
			}
		}
	}

	private void status() {
		Inventory inventory = player.getInventory();
		List<String> slots = new ArrayList<>();
		// Only non-empty slots among the first MAIN_SIZE are listed, each as index=stack.
		for (int i = 0; i < Inventory.MAIN_SIZE; i++) {
			if (!inventory.getItem(i).isEmpty()) {
				slots.add(i + "=" + inventory.getItem(i));
			}
		}
		out.println(describe(player) + ", selected " + inventory.getSelectedSlot() + ", inventory " + slots
				+ ", cooldowns " + player.getCooldowns());
		level.entities().forEach(e -> out.println("  " + describe(e)));
	}

	private Map<Entity, String> describeAll() {
		Map<Entity, String> all = new LinkedHashMap<>();
		level.entities().stream().filter(e -> !e.isRemoved()).forEach(e -> all.put(e, describe(e)));
		return all;
	}

	private static String describe(Entity e) {
		String text = e + " at " + e.position();
		if (e instanceof LivingEntity living) {
			// Only living entities get effect names and a burning mark, and only when they have
			// any.
			text += (living.getActiveEffects().isEmpty() ? "" : " effects " + living.getActiveEffects().stream().map(fx -> fx.getEffect().value().name()).toList())
					+ (e.getRemainingFireTicks() > 0 ? " burning" : "");
		}
		return text;
	}

	private void printDiff(String label, Map<String, Integer> now, Map<String, Integer> before) {
		Map<String, Integer> diff = new TreeMap<>();
		now.forEach((k, v) -> {
			// The count difference defaults to 0 for a missing key: before {crit=2}, now {crit=5,
			// end_rod=1} prints {crit=3, end_rod=1}.
			if (v - before.getOrDefault(k, 0) != 0) {
				diff.put(k, v - before.getOrDefault(k, 0));
			}
		});
		if (!diff.isEmpty()) {
			out.println(label + " " + diff);
		}
	}

	private static BlockPos pos(String[] w, int i) {
		return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	private static double d(String s) {
		return Double.parseDouble(s);
	}
}
