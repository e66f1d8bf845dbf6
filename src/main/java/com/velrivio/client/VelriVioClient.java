/*
 * Client initializer that maps each of the four entity types to a renderer: the two returning
 * throwables share ReturningWeaponRenderer with different item, spin mode and scale, the web shot
 * uses the vanilla thrown-item sprite renderer, and the orbital strike gets its own geometry
 * renderer.
 */
package com.velrivio.client;

import com.velrivio.client.render.OrbitalStrikeRenderer;
import com.velrivio.client.render.ReturningWeaponRenderer;
import com.velrivio.registry.ModEntities;
import com.velrivio.registry.ModItems;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.item.ItemStack;

/**
 * Client-only entry point: registers the entity renderers.
 */
public class VelriVioClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// The supplier defers creating the ItemStack until the renderer first extracts state, by
		// which point the item fields are registered; Mjolnir draws at 1.25 scale and tumbles end
		// over end.
		EntityRendererRegistry.register(ModEntities.MJOLNIR, ctx ->
			new ReturningWeaponRenderer<>(ctx, () -> new ItemStack(ModItems.MJOLNIR), ReturningWeaponRenderer.Spin.TUMBLE, 1.25f));

		EntityRendererRegistry.register(ModEntities.STAR_SHIELD, ctx ->
			new ReturningWeaponRenderer<>(ctx, () -> new ItemStack(ModItems.STAR_SHIELD), ReturningWeaponRenderer.Spin.FLAT, 1.0f));

		// Drawn as a flat item sprite at 0.75 scale, with the full-bright flag off so it takes the
		// world's lighting.
		EntityRendererRegistry.register(ModEntities.WEB_SHOT, ctx ->
			new ThrownItemRenderer<>(ctx, 0.75f, false));

		EntityRendererRegistry.register(ModEntities.ORBITAL_STRIKE, OrbitalStrikeRenderer::new);
	}
}
