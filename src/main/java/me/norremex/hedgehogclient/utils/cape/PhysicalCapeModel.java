/*
 * Builds a cape as a chain of 16 nested one-unit parts under the body's cape part, and poses them
 * each frame from a rope simulation kept per entity id. getTexturedModelData defines the part
 * tree, and the constructor walks the same names, so both must stay in step. On each call,
 * method_62110 finds the entity in the client world and advances its PhysicsState. It then
 * restores the cape root and turns every simulated link into a pitch and yaw relative to the link
 * before it.
 */
package me.norremex.hedgehogclient.utils.cape;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10055;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_9950;

/**
 * Cape model made of a chain of segments driven by a simple rope simulation.
 */
public final class PhysicalCapeModel extends class_9950 {
	public static final int SEGMENTS = 16;

	/**
	 * Rest length of each simulated link; it matches the 1.0 Y pivot offset between nested
	 * segments, so one link maps onto one segment.
	 */
	private static final double SEGMENT_LENGTH = 1.0;

	/** Minimum body-local Z distance chain points keep from the player. */
	private static final double PLAYER_COLLISION_Z = 0.25;

	// Physics tuning
	private static final double GRAVITY = 0.01;
	private static final double DAMPING = 0.98;
	/**
	 * Scales the opposite of the player's horizontal velocity added to each point, further
	 * weighted by the point's position along the chain.
	 */
	private static final double MOVEMENT_FORCE = 0.18;
	private static final int CONSTRAINT_ITERATIONS = 12;

	private final class_630 cape;
	private final class_630[] segments = new class_630[SEGMENTS];

	// Physics state keyed by entity ID.
	private final Map<Integer, PhysicsState> physics = new HashMap<>();

	/**
	 * Finds cape under the part the superclass keeps in field_3391, then descends physical_0 to
	 * physical_15, each a child of the previous; the names must match getTexturedModelData.
	 */
	public PhysicalCapeModel(class_630 root) {
		super(root);
		this.cape = this.field_3391.method_32086("cape");
		class_630 parent = this.cape;
		for (int i = 0; i < SEGMENTS; i++) {
			final class_630 segment = parent.method_32086("physical_" + i);
			this.segments[i] = segment;
			parent = segment;
		}
	}

	public static class_5607 getTexturedModelData() {
		final class_5609 modelData = class_591.method_32028(class_5605.field_27715, false);
		final class_5610 root = modelData.method_32111().method_72895();
		final class_5610 body = root.method_32116("body");

		// Cape holds no cuboid itself; it is pivoted 2 units along Z and turned by pi about Y, the
		// same six values method_62110 restores each frame.
		final class_5610 cape = body.method_32117("cape",
			class_5606.method_32108(),
			class_5603.method_32091(0.0F, 0.0F, 2.0F, 0.0F, (float) Math.PI, 0.0F));

		class_5610 parent = cape;
		for (int i = 0; i < SEGMENTS; i++) {
			// Each segment is a 10 by 1 by 1 box on texture row i; segment 0 sits on the cape
			// pivot and each later one is 1 unit along Y from its parent, so 16 segments span 16
			// units.
			parent = parent.method_32117("physical_" + i,
				class_5606.method_32108()
					.method_32101(0, i)
					.method_32098(-5.0F, 0.0F, -1.0F, 10.0F, 1.0F, 1.0F, class_5605.field_27715),
				class_5603.method_32091(
					0.0F,
					i == 0 ? 0.0F : 1.0F,
					0.0F,
					0.0F,
					0.0F,
					0.0F));
		}

		return class_5607.method_32110(modelData, 64, 32);
	}

	@Override
	public void method_62110(final class_10055 state) {
		super.method_62110(state);

		if (state.field_53333) {
			return;
		}

		final class_310 mc = class_310.method_1551();
		// With no world, or when the id in field_53528 resolves to something other than a
		// class_1657, no simulation is created or stepped and only the base pose stays.
		if (mc.field_1687 == null) {
			return;
		}
		if (!(mc.field_1687.method_8469(state.field_53528) instanceof class_1657 player)) {
			return;
		}

		// Keyed by entity ID
		final PhysicsState simulation = this.physics.computeIfAbsent(
			state.field_53528, id -> new PhysicsState());
		simulation.update(player); // one step per rendered frame

		// Reset the cape root to its default pose
		this.cape.field_3657 = 0.0F;
		this.cape.field_3656 = 0.0F;
		this.cape.field_3655 = 2.0F;
		this.cape.field_3654 = 0.0F;
		this.cape.field_3675 = (float) Math.PI;
		this.cape.field_3674 = 0.0F;

		for (final class_630 segment : this.segments) {
			segment.method_41923();
		}

		// Rotate chain direction into body-local frame.
		final float bodyYaw = player.method_73188();
		final double yawRad = Math.toRadians(bodyYaw);
		final double cos = Math.cos(yawRad);
		final double sin = Math.sin(yawRad);

		for (int i = 0; i < SEGMENTS; i++) {
			// World chain direction from P[i] to P[i+1]
			final class_243 a = simulation.points[i];
			final class_243 b = simulation.points[i + 1];
			final class_243 direction = b.method_1020(a);

			// Project into body-local frame (inverse Y-axis rotation)
			final double localX = direction.field_1352 * cos + direction.field_1350 * sin;
			// Example: at yaw 90 degrees, sin is 1 and cos is 0, so a world direction (1, 0, 0)
			// gives localX 0 and localZ -1.
			final double localZ = -direction.field_1352 * sin + direction.field_1350 * cos;

			// Angles are measured from +Y, the direction the chain hangs: a local link (0, 0.8,
			// 0.6) gives pitch atan2(0.6, 0.8), about 0.64 rad, and yaw 0.
			float pitch = (float) Math.atan2(localZ, direction.field_1351);
			float yaw = (float) Math.atan2(localX, direction.field_1351);

			// Convert absolute angle to relative: subtract previous segment's angle
			if (i > 0) {
				final class_243 previousDirection = simulation.points[i].method_1020(simulation.points[i - 1]);
				final double previousLocalX = previousDirection.field_1352 * cos + previousDirection.field_1350 * sin;
				final double previousLocalZ = -previousDirection.field_1352 * sin + previousDirection.field_1350 * cos;
				final float previousPitch = (float) Math.atan2(previousLocalZ, previousDirection.field_1351);
				final float previousYaw = (float) Math.atan2(previousLocalX, previousDirection.field_1351);
				pitch -= previousPitch;
				yaw -= previousYaw;
			}

			pitch = clamp(pitch, -1.3F, 1.3F); // +-75 deg
			yaw = clamp(yaw, -0.8F, 0.8F);     // +-45 deg

			this.segments[i].field_3654 = pitch;
			this.segments[i].field_3675 = yaw;
			this.segments[i].field_3674 = 0.0F;
		}
	}

	private static float clamp(final float value, final float min, final float max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * Per-entity rope state: points holds 17 positions relative to the anchor, previous holds
	 * positions after the last step, and velocity is derived from those two at the end of each
	 * step.
	 */
	private static final class PhysicsState {
		private final class_243[] points = new class_243[SEGMENTS + 1];
		private final class_243[] previous = new class_243[SEGMENTS + 1];
		private final class_243[] velocity = new class_243[SEGMENTS + 1];
		private boolean initialized;

		private PhysicsState() {
			for (int i = 0; i <= SEGMENTS; i++) {
				this.points[i] = new class_243(0, i, 0);
				this.previous[i] = this.points[i];
				this.velocity[i] = class_243.field_1353;
			}
		}

		/**
		 * Pushes any chain point whose body-local Z is below PLAYER_COLLISION_Z
		 * forward to that distance, so the cape does not clip into the player.
		 */
		private void preventPlayerClipping(final class_1657 player) {
			final float bodyYaw = player.method_73188();
			final double yaw = Math.toRadians(bodyYaw);
			final double sin = Math.sin(yaw);
			final double cos = Math.cos(yaw);
			for (int i = 1; i <= SEGMENTS; i++) {
				final class_243 p = this.points[i];
				// Body-local X, Z (inverse yaw rotation)
				final double localX = p.field_1352 * cos + p.field_1350 * sin;
				final double localZ = -p.field_1352 * sin + p.field_1350 * cos;
				if (localZ < PLAYER_COLLISION_Z) {
					final double correction = PLAYER_COLLISION_Z - localZ;
					// Forward in world from body-local +Z: (-sin, 0, +cos)
					final double worldX = -sin * correction;
					// The push direction has local Z of exactly 1 and local X of 0, so the point
					// ends with localZ equal to PLAYER_COLLISION_Z; at yaw 0, z 0.1 gets
					// correction 0.15 and becomes 0.25.
					final double worldZ = cos * correction;
					this.points[i] = p.method_1031(worldX, 0, worldZ);
					// Also zero past history and velocity for this point so it doesn't snap back next step.
					this.previous[i] = this.points[i];
					this.velocity[i] = class_243.field_1353;
				}
			}
		}

		/**
		 * Advances the chain once. The first call resets the points, runs 240 simulateStep calls
		 * (which include the clipping pass) and returns without a further step. Later calls run
		 * the same integration and constraint passes inline, but without preventPlayerClipping.
		 */
		private void update(final class_1657 player) {
			final class_243 playerVelocity = player.method_18798();

			if (!this.initialized) {
				// Pre-warm: place the chain straight down, P[i] = (0, i, 0), then run
				// 240 steps so the chain settles before the first render.
				for (int i = 0; i <= SEGMENTS; i++) {
					this.points[i] = new class_243(0, i, 0);
					this.previous[i] = this.points[i];
					this.velocity[i] = class_243.field_1353;
				}
				this.initialized = true;

				for (int i = 0; i < 240; i++) {
					this.simulateStep(player);
				}
				return;
			}

			// P0 is anchored at the origin.
			this.points[0] = class_243.field_1353;

			for (int i = 1; i <= SEGMENTS; i++) {
				// Strength grows linearly to 1 at the free end: point 4 gets 0.25 and point 16
				// gets 1.0, so with player X velocity 0.2 the tip receives -0.036 before damping.
				final double strength = i / (double) SEGMENTS;
				class_243 v = this.velocity[i];
				v = v.method_1031(0, GRAVITY, 0);
				v = v.method_1031(
					-playerVelocity.field_1352 * MOVEMENT_FORCE * strength,
					0.0D,
					-playerVelocity.field_1350 * MOVEMENT_FORCE * strength);
				v = v.method_1021(DAMPING);
				this.velocity[i] = v;
				this.points[i] = this.points[i].method_1019(v);
			}

			for (int iteration = 0; iteration < CONSTRAINT_ITERATIONS; iteration++) {
				this.points[0] = class_243.field_1353;
				for (int i = 1; i <= SEGMENTS; i++) {
					final class_243 a = this.points[i - 1];
					final class_243 b = this.points[i];
					final class_243 delta = b.method_1020(a);
					final double distance = delta.method_1033();
					if (distance < 0.000001D) {
						continue;
					}

					// Example: distance 1.2 gives difference 0.2/1.2, so the correction has length
					// 0.2; each end moves 0.1 toward the other and the link returns to 1.0. A
					// short link gives a negative difference and pushes the ends apart.
					final double difference = (distance - SEGMENT_LENGTH) / distance;
					final class_243 correction = delta.method_1021(difference);
					// The first link moves only point 1, by the whole correction, because point 0
					// is the fixed anchor.
					if (i == 1) {
						this.points[i] = b.method_1020(correction);
					} else {
						this.points[i - 1] = a.method_1019(correction.method_1021(0.5D));
						this.points[i] = b.method_1020(correction.method_1021(0.5D));
					}
				}
			}

			for (int i = 1; i <= SEGMENTS; i++) {
				// Velocity is replaced by this step's displacement scaled by 0.92, so velocity
				// from before the constraints is discarded and the corrections carry into the next
				// step.
				this.velocity[i] = this.points[i].method_1020(this.previous[i]).method_1021(0.92D);
				this.previous[i] = this.points[i];
			}
		}

		/**
		 * Full step used for the pre-warm; it matches the later path of update, except that the
		 * clipping pass runs after every constraint pass.
		 */
		private void simulateStep(final class_1657 player) {
			final class_243 playerVelocity = player.method_18798();

			this.points[0] = class_243.field_1353;

			for (int i = 1; i <= SEGMENTS; i++) {
				final double strength = i / (double) SEGMENTS;
				class_243 v = this.velocity[i];
				v = v.method_1031(0, GRAVITY, 0);
				v = v.method_1031(
					-playerVelocity.field_1352 * MOVEMENT_FORCE * strength,
					0.0D,
					-playerVelocity.field_1350 * MOVEMENT_FORCE * strength);
				v = v.method_1021(DAMPING);
				this.velocity[i] = v;
				this.points[i] = this.points[i].method_1019(v);
			}

			for (int iteration = 0; iteration < CONSTRAINT_ITERATIONS; iteration++) {
				this.points[0] = class_243.field_1353;
				for (int i = 1; i <= SEGMENTS; i++) {
					final class_243 a = this.points[i - 1];
					final class_243 b = this.points[i];
					final class_243 delta = b.method_1020(a);
					final double distance = delta.method_1033();
					if (distance < 0.000001D) {
						continue;
					}

					final double difference = (distance - SEGMENT_LENGTH) / distance;
					final class_243 correction = delta.method_1021(difference);
					if (i == 1) {
						this.points[i] = b.method_1020(correction);
					} else {
						this.points[i - 1] = a.method_1019(correction.method_1021(0.5D));
						this.points[i] = b.method_1020(correction.method_1021(0.5D));
					}
				}
				// After each rope-equalisation pass, evict any point that crossed
				// into the player collision area.
				preventPlayerClipping(player);
			}

			// For a point moved by the clipping pass, previous was reset there, so its velocity
			// counts only the movement after that push.
			for (int i = 1; i <= SEGMENTS; i++) {
				this.velocity[i] = this.points[i].method_1020(this.previous[i]).method_1021(0.92D);
				this.previous[i] = this.points[i];
			}
		}
	}
}
