/*
 * Renders the orbital strike entirely from the entity's interpolated ticksSinceFire:
 * extractRenderState copies it into State, submit converts it into charge, beam-life, grow and
 * fade factors, and the ring, spoke, column and shockwave helpers turn those into double-sided
 * colored quads. Negative times draw the charging target pattern, non-negative times draw the beam
 * until 60 ticks after firing, after which nothing is drawn.
 */
package com.velrivio.client.render;

import com.velrivio.entity.OrbitalStrikeEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.util.Mth;

import org.joml.Matrix4fc;

/**
 * Draws the Orbital Laser strike as custom colored quads submitted with the {@code lightning()}
 * render type.
 *
 * <ul>
 *   <li><b>Charging</b> ({@link #ring}, {@link #spoke}, {@link #column}) — target circles,
 *       contracting rings, rotating spokes and ticks, orbiting pillars and a central targeting
 *       column, all speeding up and brightening as the charge builds.</li>
 *   <li><b>Firing</b> — layered beam {@link #column}s around a white core, rings sliding down the
 *       beam, a ground disc and expanding {@link #shockwave}s, fading out over the beam's life.</li>
 * </ul>
 */
public class OrbitalStrikeRenderer extends EntityRenderer<OrbitalStrikeEntity, OrbitalStrikeRenderer.State> {

	/**
	 * Each ring is split into this many quads, 9 degrees apiece.
	 */
	private static final int RING_SEGMENTS = 40;
	/** Height of the beam's top above the entity. */
	private static final float BEAM_TOP = 320.0f;
	/** Depth of the beam's bottom below the entity. */
	private static final float BEAM_BOTTOM = -12.0f;

	public OrbitalStrikeRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	protected boolean affectedByCulling(OrbitalStrikeEntity entity) {
		return false; // the strike geometry is far larger than the entity's own culling box
	}

	@Override
	public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
		// Negative while arming, zero at the moment of firing.
		float t = state.ticksSinceFire;
		// Charge ramps linearly over the last 50 ticks before firing: t = -50 gives 0, t = -25
		// gives 0.5, t = 0 gives 1, and anything earlier is clamped to 0.
		float charge = Mth.clamp(1.0f + t / OrbitalStrikeEntity.CHARGE_TICKS, 0.0f, 1.0f); // 0 charge-up -> 1 detonation
		boolean firing = t >= 0.0f;
		// Beam life runs 0 to 1 over 60 ticks after firing, e.g. t = 30 gives 0.5, and stays 0
		// while charging.
		float beamLife = firing ? t / OrbitalStrikeEntity.BEAM_TICKS : 0.0f; // the strike shot itself lives 3 seconds
		if (beamLife >= 1.0f) {
			return; // beam has expired
		}

		float age = state.ageInTicks; // interpolated -> smooth animation even at low frame rates
		// Rotation in degrees, turning 2 degrees per tick with no charge and 14 per tick at full
		// charge.
		float spin = age * (2.0f + 12.0f * charge);
		// Brightness factor oscillating between 0.4 and 1.0, beating faster as charge rises.
		float pulse = 0.7f + 0.3f * Mth.sin(age * (0.4f + charge * 1.2f));
		float maxRadius = 16.0f;

		// All parts go into one custom-geometry submission, and each helper receives the pose
		// matrix so coordinates are relative to the entity's position.
		collector.submitCustomGeometry(poseStack, RenderTypes.lightning(), (pose, buffer) -> {
			Matrix4fc m = pose.pose();
			if (!firing) {
				// outer target circles
				ring(m, buffer, 0, 0, maxRadius - 0.5f, maxRadius, 0.12f, 1.0f, 0.2f, 0.1f, 0.6f * pulse);
				ring(m, buffer, 0, 0, maxRadius + 0.6f, maxRadius + 0.85f, 0.12f, 1.0f, 0.35f, 0.1f, 0.35f * pulse);
				// rings contracting toward the centre
				for (int i = 0; i < 3; i++) {
					// A repeating 0-to-1 phase; the i / 3 offset keeps the three rings a third of
					// a cycle apart.
					float phase = ((age * (0.02f + 0.05f * charge)) + i / 3.0f) % 1.0f;
					// Radius shrinks from 16 to 0 as phase grows, while alpha grows with phase, so
					// each ring brightens as it closes in.
					float r = maxRadius * (1.0f - phase);
					ring(m, buffer, 0, 0, r - 0.3f, r, 0.14f, 1.0f, 0.6f, 0.2f, 0.7f * phase);
				}
				// rotating spokes and a counter-rotating ring of ticks
				for (int i = 0; i < 4; i++) {
					float a = (spin + i * 90.0f) * Mth.DEG_TO_RAD;
					spoke(m, buffer, a, 1.5f, maxRadius - 1.0f, 0.18f, 0.16f, 1.0f, 0.3f, 0.15f, 0.65f * pulse);
				}
				for (int i = 0; i < 12; i++) {
					float a = (-spin * 0.6f + i * 30.0f) * Mth.DEG_TO_RAD;
					spoke(m, buffer, a, maxRadius - 2.4f, maxRadius - 1.2f, 0.14f, 0.16f, 1.0f, 0.75f, 0.3f, 0.7f);
				}
				// six pillars orbiting the edge, growing with the charge
				for (int i = 0; i < 6; i++) {
					float a = (spin * 0.5f + i * 60.0f) * Mth.DEG_TO_RAD;
					column(m, buffer, Mth.cos(a) * maxRadius, Mth.sin(a) * maxRadius, 0.20f, 0.0f, 2.0f + 12.0f * charge, 1.0f, 0.4f, 0.2f, 0.45f * charge);
				}
				// central targeting column, brighter and flickering once locked on
				boolean locked = charge > 0.8f;
				// Locking happens once charge passes 0.8, i.e. in the last 10 ticks before firing.
				float flick = locked ? 0.6f + 0.4f * Mth.sin(age * 4.0f) : 1.0f;
				// Half-width grows with the square of charge, from 0.06 to 0.46 at full charge.
				column(m, buffer, 0, 0, 0.06f + 0.40f * charge * charge, BEAM_BOTTOM, BEAM_TOP, 1.0f, locked ? 0.9f : 0.35f, locked ? 0.8f : 0.25f, (0.30f + 0.5f * charge) * flick);
			} else {
				// The beam widens from nothing to full over the first 3 ticks: t = 1.5 gives 0.5.
				float grow = Mth.clamp(t / 3.0f, 0.0f, 1.0f);
				// Fade holds at 1 until 65% of the beam's life, then falls linearly: beamLife
				// 0.825 gives 0.5 and 1.0 would give 0.
				float fade = beamLife < 0.65f ? 1.0f : 1.0f - (beamLife - 0.65f) / 0.35f;
				float flicker = 0.88f + 0.12f * Mth.sin(age * 3.1f);
				// At t = 0 grow is 0, so w is 0 and column skips every beam layer on the first
				// firing frame.
				float w = grow * fade * flicker;
				// layered glow down to a white-hot core
				column(m, buffer, 0, 0, 7.0f * w, BEAM_BOTTOM, BEAM_TOP, 0.3f, 0.45f, 1.0f, 0.12f * fade);
				column(m, buffer, 0, 0, 4.6f * w, BEAM_BOTTOM, BEAM_TOP, 0.35f, 0.7f, 1.0f, 0.22f * fade);
				column(m, buffer, 0, 0, 2.8f * w, BEAM_BOTTOM, BEAM_TOP, 0.6f, 0.9f, 1.0f, 0.45f * fade);
				column(m, buffer, 0, 0, 1.4f * w, BEAM_BOTTOM, BEAM_TOP, 1.0f, 1.0f, 1.0f, 0.95f * fade);
				// rings sliding down the beam
				for (int i = 0; i < 7; i++) {
					// Each ring descends 4 blocks per tick from 90 toward -1 and wraps; the
					// 13-block offsets keep the seven rings spread along the beam.
					float y = 90.0f - ((age * 4.0f + i * 13.0f) % 91.0f);
					float r = (5.5f + 1.5f * Mth.sin(age * 0.3f + i)) * w;
					ring(m, buffer, 0, 0, r - 0.5f, r, y, 0.6f, 0.85f, 1.0f, 0.5f * fade);
				}
				// ground scorch disc + shockwaves rolling outward
				ring(m, buffer, 0, 0, 0, 9.6f * grow, 0.30f, 1.0f, 0.45f, 0.1f, 0.35f * fade);
				// The first wave runs from tick 0 for 10 ticks out to radius 26; the second starts
				// at tick 4, lasts 14 ticks and reaches 34.
				shockwave(m, buffer, t, 0, 10.0f, maxRadius + 10.0f, 1.6f, 0.9f);
				shockwave(m, buffer, t, 4, 14.0f, maxRadius + 18.0f, 1.0f, 0.6f);
			}
		});

		super.submit(state, poseStack, collector, camera);
	}

	/** An expanding, fading flat ring that starts at {@code start} ticks post-fire. */
	private static void shockwave(Matrix4fc m, VertexConsumer b, float t, float start, float duration, float maxRadius, float width, float alpha) {
		// Progress of this wave; outside the open range 0 to 1 it has either not started or
		// already ended, so nothing is drawn.
		float p = (t - start) / duration;
		if (p <= 0.0f || p >= 1.0f) {
			return;
		}
		// Example: first wave at t = 2.5 has p = 0.25, so r = 0.5 * 26 = 13, already halfway at a
		// quarter of its life.
		float r = Mth.sqrt(p) * maxRadius; // fast early expansion, settling outward
		ring(m, b, 0, 0, r - width, r, 0.35f, 0.7f, 0.9f, 1.0f, alpha * (1.0f - p));
	}

	/**
	 * A vertical square tube centered at ({@code cx}, {@code cz}) spanning
	 * {@code bottom}..{@code top} with half-width {@code r}.
	 */
	private static void column(Matrix4fc m, VertexConsumer b, float cx, float cz, float r, float bottom, float top, float red, float green, float blue, float alpha) {
		// Columns that are too thin or too faint are skipped rather than emitted as invisible
		// quads.
		if (r <= 0.001f || alpha <= 0.001f) {
			return;
		}
		// Corners in perimeter order, so each consecutive pair forms one side wall; the tube has
		// no top or bottom caps.
		float[][] corners = {{-r, -r}, {r, -r}, {r, r}, {-r, r}};
		for (int i = 0; i < 4; i++) {
			float[] p = corners[i];
			float[] q = corners[(i + 1) % 4];
			quad(m, b,
				cx + p[0], bottom, cz + p[1], cx + q[0], bottom, cz + q[1],
				cx + q[0], top, cz + q[1], cx + p[0], top, cz + p[1],
				red, green, blue, alpha);
		}
	}

	/** A horizontal annulus at height {@code y} centered on ({@code cx}, {@code cz}). */
	private static void ring(Matrix4fc m, VertexConsumer b, float cx, float cz, float inner, float outer, float y, float red, float green, float blue, float alpha) {
		// A negative inner radius, e.g. when a young shockwave's radius is still smaller than its
		// width, collapses to a filled disc.
		inner = Math.max(0.0f, inner);
		// Nothing is drawn when the band has no width, such as the ground disc at grow = 0.
		if (outer <= inner || alpha <= 0.001f) {
			return;
		}
		float step = Mth.TWO_PI / RING_SEGMENTS;
		for (int i = 0; i < RING_SEGMENTS; i++) {
			float a0 = i * step;
			float a1 = a0 + step;
			float c0 = Mth.cos(a0), s0 = Mth.sin(a0);
			float c1 = Mth.cos(a1), s1 = Mth.sin(a1);
			quad(m, b,
				cx + c0 * inner, y, cz + s0 * inner,
				cx + c0 * outer, y, cz + s0 * outer,
				cx + c1 * outer, y, cz + s1 * outer,
				cx + c1 * inner, y, cz + s1 * inner,
				red, green, blue, alpha);
		}
	}

	/** A flat horizontal strip at height {@code y} running along {@code angle}. */
	private static void spoke(Matrix4fc m, VertexConsumer b, float angle, float from, float to, float halfWidth, float y, float red, float green, float blue, float alpha) {
		float dx = Mth.cos(angle);
		float dz = Mth.sin(angle);
		// The unit direction rotated a quarter turn and scaled, offsetting the strip's edges so it
		// is 2 * halfWidth wide.
		float px = -dz * halfWidth;
		float pz = dx * halfWidth;
		quad(m, b,
			dx * from + px, y, dz * from + pz,
			dx * to + px, y, dz * to + pz,
			dx * to - px, y, dz * to - pz,
			dx * from - px, y, dz * from - pz,
			red, green, blue, alpha);
	}

	/**
	 * Emits a quad (given in perimeter order) in both windings so it shows from either side.
	 */
	private static void quad(Matrix4fc m, VertexConsumer b,
			float x0, float y0, float z0, float x1, float y1, float z1,
			float x2, float y2, float z2, float x3, float y3, float z3,
			float red, float green, float blue, float alpha) {
		// Four vertices per quad in perimeter order, each carrying only position and color.
		b.addVertex(m, x0, y0, z0).setColor(red, green, blue, alpha);
		b.addVertex(m, x1, y1, z1).setColor(red, green, blue, alpha);
		b.addVertex(m, x2, y2, z2).setColor(red, green, blue, alpha);
		b.addVertex(m, x3, y3, z3).setColor(red, green, blue, alpha);
		// back-facing copy (same quad, reversed winding)
		b.addVertex(m, x3, y3, z3).setColor(red, green, blue, alpha);
		b.addVertex(m, x2, y2, z2).setColor(red, green, blue, alpha);
		b.addVertex(m, x1, y1, z1).setColor(red, green, blue, alpha);
		b.addVertex(m, x0, y0, z0).setColor(red, green, blue, alpha);
	}

	@Override
	public State createRenderState() {
		return new State();
	}

	@Override
	public void extractRenderState(OrbitalStrikeEntity entity, State state, float partialTicks) {
		super.extractRenderState(entity, state, partialTicks);
		// Uses partialTicks so the charge and beam timing advance smoothly between game ticks.
		state.ticksSinceFire = entity.ticksSinceFire(partialTicks);
	}

	public static class State extends EntityRenderState {
		public float ticksSinceFire;    // negative while arming, 0 at detonation, growing afterward
	}
}
