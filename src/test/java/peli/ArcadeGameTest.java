/*
 * Plays the arcade game frame by frame through Model and Player, as View would, and checks what
 * lands in the world. Frames call Model.Live with a short sleep between them, so time-based code
 * such as weapon recharge sees real time pass. chances replaces the player's Random through
 * reflection, which makes breaking parts and losing the ship predictable.
 */
package peli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

import org.junit.Test;

/** The arcade game as View drives it: Model.newGame, the player's setters and Model.Live each frame. */
public class ArcadeGameTest {

	private static ArrayList<GameEntity> ofType(Model world, String type) {
		ArrayList<GameEntity> palautus = new ArrayList<GameEntity>();
		for (GameEntity e : world.getAll()) {
			// Types are compared by value with equals.
			if (type.equals(e.type)) {
				palautus.add(e);
			}
		}
		return palautus;
	}

	private static void frames(Model world, int n) throws InterruptedException {
		for (int k = 0; k < n; k++) {
			world.Live();
			// Real time must pass between frames, since Weapon.Shoot paces itself by Sys.getTime.
			Thread.sleep(16);
		}
	}

	/** Gives the player a Random whose nextFloat is always f and that never repairs a part; a search for a part to break that goes on and on fails. */
	private static void chances(Player p, final float f) throws Exception {
		Field rand = Player.class.getDeclaredField("rand");
		// setAccessible lets the test set the field whatever its access.
		rand.setAccessible(true);
		rand.set(p, new Random() {
			// Counts every nextInt call this Random answers during the test.
			int arvonnat = 0;

			@Override
			public float nextFloat() {
				return f;
			}

			@Override
			public int nextInt(int n) {
				assertTrue("it looks for a part to break and finds none", ++arvonnat < 100000);
				// Other bounds keep a real random answer.
				return n == 1000 ? 999 : super.nextInt(n);
			}
		});
	}

	@Test
	public void theShipMovesTapsFireShotsHoldingFiresPowerShotsAndEnemiesCome() throws Exception {
		Model world = TestWorld.newModel();
		world.newGame("Game", 0);
		Player p = world.getPlayer(1);
		assertFalse(world.getEnemies().isEmpty());

		float x = p.xx;
		p.setDirection(1, 0);
		frames(world, 3);
		assertTrue(p.xx > x);

		p.setShoot(true);
		// A tap released before any frame still fires one normal shot.
		p.setShoot(false);
		frames(world, 2);
		assertFalse(ofType(world, "2").isEmpty());

		// Held for 40 frames, fire turns into power shots and spends some of them.
		for (int k = 0; k < 40; k++) {
			p.setShoot(true);
			frames(world, 1);
		}
		p.setShoot(false);
		assertFalse(ofType(world, "3").isEmpty());
		assertTrue(p.getShot2Amount() < 50);
		assertEquals("Playing", world.getState());
	}

	@Test
	public void targettingThenReleasingLaunchesMissiles() throws Exception {
		Model world = TestWorld.newModel();
		world.newGame("Game", 0);
		Player p = world.getPlayer(1);
		Enemy e = world.getEnemies().get(0);
		e.yy = 50;
		e.setState("Moving"); // in the field
		e.checkCollisions = true;
		// Raised so that one frame of targetting is expected to lock on.
		p.targettingSpeed = 100;

		p.setTargetting(true);
		frames(world, 1);
		p.setTargetting(false);
		frames(world, 2);
		assertEquals(1, ofType(world, "Missile1").size());
		// With one missile out, 4 warheads are left, so the ship started with 5.
		assertEquals(4, p.getNumberOfWarheads());
		// its target gone, the missile comes back as one warhead
		e.setState("Destroyed");
		frames(world, 3);
		assertEquals(0, ofType(world, "Missile1").size());
		assertEquals(5, p.getNumberOfWarheads());
	}

	@Test
	public void twoPlayersPlayOnUntilBothAreDeadEachWithADrone() throws Exception {
		Model world = TestWorld.newModel();
		world.canHaveDrone = true;
		world.newGame("twoPlayer", 0);
		Player p1 = world.getPlayer(1);
		Player p2 = world.getPlayer(2);
		frames(world, 5);
		ArrayList<GameEntity> drones = ofType(world, "Drone");
		assertEquals(2, drones.size());
		for (GameEntity d : drones) {
			GameEntity owner = ((Bullet) d).getOriginator();
			// Each drone keeps within 12 units of the player that owns it.
			assertTrue(Math.hypot(d.xx - owner.xx, d.yy - owner.yy) < 12);
		}

		p1.setAlive(false);
		world.setState("Game Over");
		// Player 2 is still alive, so Live puts the game back to Playing.
		world.Live();
		assertEquals("Playing", world.getState());
		p2.setAlive(false);
		world.setState("Game Over");
		world.Live();
		assertEquals("Game Over", world.getState());
	}

	@Test
	public void chargingsTradeShieldRechargeForSpeedAndHoldingShiftDashes() throws Exception {
		Model world = TestWorld.newModel();
		world.newGame("Game", 0);
		Player p = world.getPlayer(1);
		p.adjustWeaponCharge();
		frames(world, 1);
		// One weapon charge is expected to take all shield recharge and give a speed of 3.
		// Thrusters then raise it to 5, and dashing doubles it to 10.
		assertEquals(2, p.getThrusterRecharge());
		assertEquals(2, p.getWeaponRecharge());
		assertEquals(0, p.getShieldRecharge());
		assertEquals(3, p.getSpeed(), 0);
		p.adjustThrusterCharge();
		frames(world, 1);
		assertEquals(3, p.getThrusterRecharge());
		assertEquals(2, p.getWeaponRecharge());
		assertEquals(5, p.getSpeed(), 0);
		p.setDash(true);
		frames(world, 1);
		assertEquals(10, p.getSpeed(), 0);
	}

	@Test
	public void pauseStopsThePlayAndHyperspaceEndsTheGame() throws Exception {
		Model world = TestWorld.newModel();
		world.newGame("Game", 0);
		Player p = world.getPlayer(1);
		world.togglePause();
		float x = p.xx;
		p.setDirection(1, 0);
		frames(world, 3);
		// While paused, the ship doesn't move at all.
		assertEquals(x, p.xx, 0);
		assertEquals("Paused", world.infoText().get(0));
		world.togglePause();
		frames(world, 3);
		assertTrue(p.xx > x);

		world.setHyperSpace(1);
		// Capped at 400 frames, so a hyperspace that never ends fails the assert instead of
		// hanging.
		for (int k = 0; k < 400 && world.getState() == "Playing"; k++) {
			world.Live();
		}
		assertEquals("Game Over", world.getState());
	}

	@Test
	public void spentShieldsBreakAComponentFirstThenDestroyTheShip() throws Exception {
		Model world = TestWorld.newModel();
		world.newGame("Game", 0);
		Player p = world.getPlayer(1);
		chances(p, 0.4f); // the ship is lost when it is above 1 / (1 + parts broken)
		// Traced at 0.4: with no part broken, 1/1 = 1, so a part breaks; with one broken, 1/2 =
		// 0.5, so another breaks; with two broken, 1/3 ≈ 0.33 is below 0.4, so the ship is lost.
		p.shields = 0;
		frames(world, 1);
		assertEquals(1, p.brokenThings);
		assertTrue(p.td.incidents.get(0).text.endsWith("damaged"));
		p.shields = 0;
		frames(world, 1);
		assertEquals(2, p.brokenThings);
		assertEquals("Playing", p.getState());
		p.shields = 0;
		frames(world, 2);
		assertEquals("Destroyed", p.getState());
		// Moves the player's clock 6000 ms back, so the next frames see that much more time since
		// the destruction.
		p.lastTime -= 6000;
		frames(world, 2);
		assertFalse(p.isAlive());
		assertEquals("Game Over", world.getState());
	}

	@Test
	public void everyPartTheFirstWeaponTooCanBreakAndThenTheShipIsLost() throws Exception {
		Model world = TestWorld.newModel();
		world.newGame("Game", 0);
		Player p = world.getPlayer(1);
		// 0 is never above 1/(1 + parts broken), so each spent shield breaks one more part until
		// all five are gone.
		chances(p, 0f);
		for (int k = 1; k <= 5; k++) {
			p.shields = 0;
			frames(world, 1);
			assertEquals(k, p.brokenThings);
		}
		// The first weapon's component label is shown once that part breaks.
		assertTrue(p.td.getLabel("cofirstweapon").willBeDrawn);
		p.shields = 0;
		// With every part broken, the ship is lost; chances fails the test if the search for a
		// part to break goes on instead.
		frames(world, 2);
		assertEquals("Destroyed", p.getState());
	}
}
