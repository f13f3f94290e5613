/*
 * Drives the wave machinery in two ways: through a whole Model game run frame by frame, and
 * through Level and Wave objects built by hand from small parameter sets. playOut kills every
 * enemy on the field before each Model.Live, which clears waves quickly. It also collects each
 * distinct enemy it saw, so that total can be compared with what the waves promise. The tests
 * check how many waves a level hands out, which levels a wave fits, how a locked enemy type holds
 * a wave back, how a formation spawns with its followers, and when a boss core can be hurt. Each
 * test builds its own Model through TestWorld.
 */
package peli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Levels, waves and bosses: through Model.newGame and Model.Live, and the rules of Wave and Level. */
public class LevelTest {

	/** Lives frames, escaping every enemy before each as the game's "Escape" does; answers the enemies seen. */
	private static ArrayList<Enemy> playOut(Model world, int frames) {
		// Enemies seen so far; the contains check keeps an enemy that is still listed on a later
		// frame from being counted twice.
		ArrayList<Enemy> nahty = new ArrayList<Enemy>();
		for (int k = 0; k < frames; k++) {
			for (Enemy e : world.getEnemies()) {
				if (!nahty.contains(e)) {
					nahty.add(e);
				}
				// Killing before Live lets the model find the field cleared and move on to its
				// next wave on this frame.
				e.setAlive(false);
			}
			world.Live();
		}
		return nahty;
	}

	/**
	 * Enemies a wave yields on a level: getAmount(level) copies of its enemies array, so an amount
	 * of 2 with three types gives 6, as the formation test checks.
	 */
	private static int size(Wave w, int level) {
		return w.getAmount(level) * w.enemies.length;
	}

	@Test
	public void aGameLevelGivesItsWavesThenItsLastWaveOnceThenEnds() throws Exception {
		Model world = TestWorld.newModel();
		world.newGame("Game", 0);
		assertEquals(1, world.getLevel());
		assertFalse(world.getEnemies().isEmpty());

		int odotettu = 0, tavallisia = 0;
		for (Wave w : world.waves) {
			// Expected count: the first five regular (type 1) waves that fit level 1, in list
			// order, since the game is expected to give no more than five.
			if (w.waveType == 1 && w.fitsLevel(1) && tavallisia < 5) {
				odotettu += size(w, 1);
				tavallisia++;
			}
		}
		int viimeinen = 0;
		for (Wave w : world.waves) {
			// The last fitting final wave (type 2) in the list is the one taken as expected.
			if (w.waveType == 2 && w.fitsLevel(1)) {
				viimeinen = size(w, 1);
			}
		}
		// Without at least one wave of each kind the count check below would prove nothing.
		assertTrue(tavallisia > 0 && viimeinen > 0);

		ArrayList<Enemy> nahty = playOut(world, 30);
		assertEquals(odotettu + viimeinen, nahty.size());
		// Ending the level sets the state to "Level end" but leaves the level number at 1.
		assertEquals("Level end", world.getState());
		assertEquals(1, world.getLevel());
	}

	@Test
	public void wavesComeOnTheirLevelsGrowAndWaitForLockedTypes() throws Exception {
		Model world = TestWorld.newModel();
		Wave w = new Wave(new int[] { 1 }, new int[0], new int[0], new int[] { 0 }, 2, 6, 2, 0.5f, 3, world, 1);
		Level taso = new Level(new ArrayList<Wave>(Arrays.asList(w)), 5);
		int[] odotettu = { 0, 0, 2, 0, 3, 3, 0, 0 }; // levels 0..7: from 2 to 6, not 3 or 6
		// newLevel comes before each getNextWave because a level hands out each wave only once
		// until it is restarted.
		for (int level = 1; level < odotettu.length; level++) {
			taso.newLevel();
			assertEquals("level " + level, odotettu[level], taso.getNextWave(level).size());
		}

		// Takes the last locked blueprint; the shipped assets must have one, or the Wave below
		// cannot be built.
		Enemy lukittu = null;
		for (Enemy e : world.enemyBluePrints) {
			if (e.isLocked) {
				lukittu = e;
			}
		}
		// A wave mixing type 1 with the locked type is withheld as a whole while that type is
		// locked; once it is unlocked, one of each type gives 2.
		w = new Wave(new int[] { 1, lukittu.type }, new int[] { 20 }, new int[] { 0 }, new int[] { 0, 0 }, 1, 9, 1,
				0, 0, world, 1);
		taso = new Level(new ArrayList<Wave>(Arrays.asList(w)), 5);
		taso.newLevel();
		assertTrue(taso.getNextWave(1).isEmpty());
		// Unlocking goes by the blueprint's classOfShip, not by its type number.
		world.unLockEnemyType(lukittu.classOfShip);
		taso.newLevel();
		assertEquals(2, taso.getNextWave(1).size());
	}

	@Test
	public void aLevelGivesAtMostItsWavesThenOneLastWave() throws Exception {
		Model world = TestWorld.newModel();
		ArrayList<Wave> waves = new ArrayList<Wave>();
		for (int k = 0; k < 3; k++) {
			waves.add(new Wave(new int[] { 1 }, new int[0], new int[0], new int[] { 0 }, 1, 9, 1, 0, 0, world, 1));
		}
		waves.add(new Wave(new int[] { 2 }, new int[0], new int[0], new int[] { 0 }, 1, 9, 4, 0, 0, world, 2));
		// Three regular waves, but a limit of 2, so only two are handed out before the amount-4
		// final wave.
		Level taso = new Level(waves, 2);
		// Before newLevel nothing is offered and no final wave is due.
		assertFalse(taso.shouldGetNextWave(0));
		assertFalse(taso.finalWaveForLevel());

		taso.newLevel();
		assertEquals(1, taso.getNextWave(1).size());
		// A count just above LAHES_TYHJA is refused and 0 is accepted.
		assertFalse(taso.shouldGetNextWave(Level.LAHES_TYHJA + 1));
		assertTrue(taso.shouldGetNextWave(0));
		assertFalse(taso.finalWaveForLevel());
		assertEquals(1, taso.getNextWave(1).size());
		// Both allowed waves have been given, so no third one comes even at 0.
		assertFalse(taso.shouldGetNextWave(0));
		assertTrue(taso.getNextWave(1).isEmpty());
		// The final wave is due only until getLastWave has been called once.
		assertTrue(taso.finalWaveForLevel());
		assertEquals(4, taso.getLastWave(1).size());
		assertFalse(taso.finalWaveForLevel());

		// newLevel resets the wave count, so waves are offered again.
		taso.newLevel();
		assertTrue(taso.shouldGetNextWave(0));
	}

	@Test
	public void aFormationComesInOneByOneFromAboveWithItsFollowers() throws Exception {
		Model world = TestWorld.newModel();
		for (Enemy b : world.enemyBluePrints) {
			// Only non-boss type 1 blueprints stick, so in the formation below the first follower
			// rides with the leader and the type 3 one does not.
			b.stickToParent = b.type == 1 && !b.isBoss; // "sticks to parent"
		}
		// Amount 2 of three types gives two formations of three. Followers are expected at (10, 0)
		// and (20, 5) from their leader.
		Wave w = new Wave(new int[] { 2, 1, 3 }, new int[] { 10, 10 }, new int[] { 0, 5 }, new int[] { 0, 1, 1 }, 1,
				9, 2, 0, 0, world, 1);
		ArrayList<Enemy> e = w.getEnemies(1);
		assertEquals(6, e.size());
		Enemy johtaja = e.get(0);
		assertEquals(2, johtaja.numberOfChildren);
		// Leaders start dormant and above the top of the field.
		assertTrue(johtaja.yy < -20 && johtaja.getState() == "Dormant");
		// The second formation's leader (index 3) has a larger timer, so formations enter one
		// after another.
		assertTrue(e.get(3).getTimer() > johtaja.getTimer());
		float x = johtaja.xx, y = johtaja.yy;
		// Moving the leader by 7 before the followers live shows which of them track it.
		johtaja.xx += 7;
		for (Enemy lapsi : e.subList(0, 3)) {
			lapsi.Live();
		}
		assertEquals(johtaja.xx + 10, e.get(1).xx, 0.01f); // stuck: goes along
		assertEquals(johtaja.yy, e.get(1).yy, 0.01f);
		assertEquals(x + 20, e.get(2).xx, 0.01f); // free: stays on its place
		assertEquals(y + 5, e.get(2).yy, 0.01f);

		// Once the leader is destroyed, the next Live of the free follower leaves it with no
		// shields.
		johtaja.setState("Destroyed");
		e.get(2).Live();
		assertEquals(0, e.get(2).getShields());
	}

	@Test
	public void aBossCoreCannotBeHurtUntilItsPartsAreGoneAndBossesGrow() throws Exception {
		Model world = TestWorld.newModel();
		world.newGame("Game", 0); // a player for the parts to shoot at
		// A level built on the shipped waves with a limit of 5; getBoss gives the core first, then
		// its parts.
		Level taso = new Level(world.waves, 5);
		taso.newLevel();
		ArrayList<Enemy> bossi = taso.getBoss(0);
		assertTrue(taso.boss && taso.isBossAround());
		assertFalse(taso.finalWaveForLevel());
		Enemy ydin = bossi.get(0);
		assertTrue(ydin.indestructable);
		// The core is placed inside the field vertically.
		assertTrue(ydin.yy > 0 && ydin.yy < world.getYsize());

		Enemy osa1 = bossi.get(1);
		float x = osa1.xx, y = osa1.yy;
		// Three frames with short sleeps, so that time-based updates see time pass; the parts are
		// expected not to move and to stay within 60 units of the core.
		for (int k = 0; k < 3; k++) {
			for (Enemy osa : bossi) {
				osa.Live();
			}
			Thread.sleep(5);
		}
		assertEquals(x, osa1.xx, 0.01f);
		assertEquals(y, osa1.yy, 0.01f);
		assertTrue(Math.hypot(x - ydin.xx, y - ydin.yy) < 60);
		// The core stays indestructible while any part is alive, and is hurtable after the last
		// part's Live at zero shields.
		for (Enemy osa : bossi.subList(1, bossi.size())) {
			assertTrue(osa.checkCollisions && osa.willBeDrawn);
			assertTrue(ydin.indestructable);
			osa.setShields(0);
			osa.Live();
		}
		assertFalse(ydin.indestructable);
		for (Enemy osa : bossi) {
			osa.setAlive(false);
		}
		assertFalse(taso.isBossAround());
		// A boss for level 2 has more pieces than the one for level 0.
		assertTrue(taso.getBoss(2).size() > bossi.size());
	}

	@Test
	public void specialAndCampaignBattlesBringTheirEnemiesAndNoMore() throws Exception {
		Model world = TestWorld.newModel();
		world.newGame("Special", 0);
		assertFalse(world.getEnemies().isEmpty());
		playOut(world, 5);
		assertEquals("Level end", world.getState());
		assertTrue(world.getEnemies().isEmpty());

		world.createNewPlayer(1);
		world.newGame("Campaign", 7);
		assertEquals(7, world.getEnemies().size());
		assertEquals(7, playOut(world, 5).size());
		assertEquals("Level end", world.getState());
	}
}
