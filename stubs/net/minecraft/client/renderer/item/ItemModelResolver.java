// Stand-in for Minecraft's ItemModelResolver: finds the model an item's definition
// (assets/<namespace>/items/<item>.json) names; an item with no definition on the classpath
// falls back to <namespace>:item/<item>.
package net.minecraft.client.renderer.item;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
	private static final Pattern MODEL = Pattern.compile("\"model\"\\s*:\\s*\"([^\"]+)\"");

	/**
	 * Minecraft finds baked models through the stack's item_model component; this stub instead
	 * regex-scans the item's JSON file on the classpath.
	 */
	public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
		if (stack.isEmpty()) {
			state.model = null;
			return;
		}
		Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
		String path = "assets/" + id.namespace() + "/items/" + id.path() + ".json";
		try (InputStream in = ItemModelResolver.class.getClassLoader().getResourceAsStream(path)) {
			Matcher m = in == null ? null : MODEL.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			state.model = m != null && m.find() ? Identifier.parse(m.group(1)) : Identifier.fromNamespaceAndPath(id.namespace(), "item/" + id.path());
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + path, e);
		}
	}
}
