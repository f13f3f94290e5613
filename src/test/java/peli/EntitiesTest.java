/*
 * Checks the entity classes one by one outside a running game: Brain's order cycling, Animation's
 * timed stepping and copying, Weapon's pacing and ammunition, and the player's hit counters. The
 * animation tests push lastTime back instead of waiting. The weapon and hit tests start a real
 * game from TestWorld and clear its entities, so only what the test adds is there.
 */
package peli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of the entity classes: brains' orders, animations' stepping, weapons and the bookkeeping of hits. */
public class EntitiesTest {

	@Test
	public void theBrainGoesThroughItsOrdersResetStartsOverAndRandomPicksAnother() {
		Idea move = new Idea("Move", new float[] {0, 10});
		// An order that carries a wrapped order of its own.
		Idea parental = new Idea("Parental order: Stop", new Idea("Wait", 100));
		Brain b = new Brain();
		b.addOrder(move);
		b.addOrder(parental);
		b.addOrder(new Idea("Reset", null));
		Brain copy = b.copyMe();

		assertSame(move, b.getNewOrder(0));
		assertSame(parental, b.getNewOrder(0));
		assertSame(move, b.getNewOrder(0)); // Reset answers the first order at once
		assertSame(parental, b.getNewOrder(0));
		// b has moved on, but the copy still starts at its first order.
		assertSame(move, copy.getNewOrder(0)); // a place of its own

		Brain r = new Brain(new Idea("Random", null));
		r.addOrder(move);
		r.addOrder(new Idea("Reset", null));
		// Move is the only order besides Reset, so every pick must be move.
		for (int k = 0; k < 20; k++) {
			assertSame(move, r.getNewOrder(0));
		}
	}

	private static Animation threeFrames(int type) {
		Animation a = new Animation();
		a.type = type;
		a.fps = 10;
		for (int k = 0; k < 3; k++) {
			// Each frame's one atom sits at x = frame index, so getCurrent shows which frame is
			// current.
			a.addFrame(new Atom[] {new Atom(k, 0, 1, new byte[] {50, 50, 50})});
		}
		return a;
	}

	private static void step(Animation a, boolean forward) {
		// Moving lastTime 200 ms back makes the step due without waiting.
		a.lastTime -= 200;
		a.Live(forward);
	}

	@Test
	public void animationsStepByTimeLoopOrPlayForwardAndBack() {
		Animation loop = threeFrames(1);
		loop.Live(true);
		assertEquals(0, loop.current); // not yet time
		step(loop, true);
		step(loop, true);
		assertEquals(2.0f, loop.getCurrent()[0].x_coord, 0);
		step(loop, false);
		assertEquals(0, loop.current);

		// Type 3 stops at its last frame going forward and reports rewound only after three steps
		// back.
		Animation bank = threeFrames(3);
		for (int k = 0; k < 4; k++) {
			step(bank, true);
		}
		assertEquals(2, bank.current);
		assertFalse(bank.isRewound());
		step(bank, false);
		step(bank, false);
		step(bank, false);
		assertTrue(bank.isRewound());

		// Type 2 stays on its frame.
		Animation still = threeFrames(2);
		still.current = 1;
		step(still, true);
		assertEquals(1, still.current);
	}

	@Test
	public void aCopiedAnimationHasAtomsOfItsOwn() {
		Animation a = threeFrames(1);
		Animation b = a.copyMe();
		Atom original = a.getCurrent()[0];
		Atom copy = b.getCurrent()[0];
		assertNotSame(original, copy);
		copy.x_coord += 5;
		copy.temperature = 3000;
		copy.setColorToTheTemperature();
		assertEquals(0, original.x_coord, 0);
		assertEquals(50, original.color[0]);
	}

	@Test
	public void weaponsAreLimitedByRechargeQuantityAndChargeLevel() throws Exception {
		Model world = TestWorld.newModel();
		world.newGame("Game", 0);
		Player p = world.getPlayer(1);
		Weapon normal = p.firstWeapon;
		Weapon power = p.secondWeapon;
		// Cleared so the later sum sees only the shots fired here.
		world.getAll().clear();

		assertTrue(normal.Shoot());
		assertFalse(normal.Shoot()); // recharging
		normal.lastShot -= 100; // level 1 recharges in 200 ms
		assertFalse(normal.Shoot());
		// Shoot divides recharge time by the charge level, so two steps from 1 to 3 give 200 / 3 ≈
		// 67 ms, under the roughly 100 ms already passed.
		normal.updateCurrentChargeLevel(1);
		normal.updateCurrentChargeLevel(1);
		assertEquals(3, normal.getCurrentChargeLevel());
		assertTrue(normal.Shoot()); // level 3 in 67 ms
		// Stepping past 3 wraps the level to 1.
		normal.updateCurrentChargeLevel(1);
		assertEquals(1, normal.getCurrentChargeLevel());

		// Two shots per Shoot from now on. shotsMade counts each bullet: 1 + 1 + 2 = 4.
		normal.upgradeWeapon("Quantity", 1);
		normal.lastShot -= 1000;
		assertTrue(normal.Shoot());
		assertEquals(4, p.shotsMade);
		world.Live();
		// The two shots aim at offsets of -0.5 and +0.5 from straight up, so the upward bullets' x
		// components sum above 0.
		float spread = 0;
		for (GameEntity e : world.getAll()) {
			if (e.isBullet && e.yUnitVector < 0) {
				spread += Math.abs(e.xUnitVector);
			}
		}
		assertTrue(spread > 0);
		assertEquals(-1, normal.getQuantity(), 0); // unlimited

		assertEquals(50, p.getShot2Amount());
		assertTrue(power.Shoot());
		assertEquals(49, power.getQuantity(), 0);
		// 49 - 48.5 leaves 0.5, under the 1 that Shoot needs.
		power.addToQuantity(-48.5f);
		power.lastShot -= 1000;
		assertFalse(power.Shoot()); // half a shot is not enough
		power.addToQuantity(0.5f);
		assertTrue(power.Shoot());
		assertEquals(0, p.getShot2Amount());
	}

	@Test
	public void hitsOfAPlayersShotsAreCounted() throws Exception {
		Model world = TestWorld.newModel();
		world.newGame("Game", 0);
		Player p = world.getPlayer(1);
		Enemy e = world.getEnemies().get(0);
		// Only the enemy and the shots added below remain, and the enemy has shields enough to
		// outlast them.
		world.getAll().clear();
		e.xx = 60;
		e.yy = 60;
		e.shields = 1000000;
		e.checkCollisions = true;
		world.getAll().add(e);

		Bullet normal = world.getCopyOfBullet(2, p);
		normal.xx = e.xx;
		normal.yy = e.yy;
		world.getAll().add(normal);
		world.checkAllCollisions();
		assertEquals(1, p.hitsWithFirstWeapon);
		assertEquals(1, p.middleshots); // a bullseye
		// The bullseye is expected to add half a power shot, so 50 becomes 50.5.
		assertEquals(50.5f, p.secondWeapon.getQuantity(), 0);
		assertFalse(normal.isAlive()); // its shields are spent

		Bullet power = world.getCopyOfBullet(3, p);
		power.xx = e.xx + 2;
		power.yy = e.yy;
		world.getAll().add(power);
		world.checkAllCollisions();
		assertEquals(1, p.hitsWithSecondWeapon);
		// 2 units off centre is no bullseye and adds nothing.
		assertEquals(1, p.middleshots);
		assertEquals(50.5f, p.secondWeapon.getQuantity(), 0);

		// A missile that hits the enemy counts as a missile hit.
		new Missile(p, e, world).youWereHit(e, false);
		assertEquals(1, p.hitsWithMissiles);
	}
}
