package peli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashSet;

import org.junit.Test;

/** The start: with a window made as View.start makes it, the shipped assets are all read. */
public class StartTest {

	@Test
	public void theShippedAssetsFillTheModelAndTheButtons() throws Exception {
		Model world = TestWorld.newModel();
		File save = File.createTempFile("gamestate", "");
		save.deleteOnExit();
		View v = new View(1024, 768, 3, new Hiscoretable(), new Gamestate(save.getPath()), null);
		new AssetsReader().readButtons(v);

		assertEquals(19, v.buttonReps.size());
		for (Atom[] rep : v.buttonReps.values()) {
			assertTrue(rep.length > 0);
		}
		// 45 letters and the planet
		assertEquals(46, world.labelReps.size());
		assertTrue(world.labelReps.get("a.png")[0].length > 0);

		HashSet<Integer> types = new HashSet<Integer>();
		int fragments = 0;
		for (Enemy e : world.enemyBluePrints) {
			if (e.isBoss) {
				fragments++;
			} else {
				types.add(e.getTypeInt());
				assertTrue(world.entitiesAndExplosions.containsKey(e.getTypeInt()));
				assertNotNull(world.getCopyOfEnemy(e.getTypeInt(), 0, 0, 0, false));
			}
		}
		assertEquals(4, fragments);
		assertTrue(types.contains(100));
		assertTrue(world.isEnemyAvailable(1));
		HashSet<Integer> brains = new HashSet<Integer>();
		for (Brain b : world.brainBluePrints) {
			brains.add(b.enemyType);
		}
		assertTrue(brains.containsAll(types));

		HashSet<String> bullets = new HashSet<String>();
		for (Bullet b : world.bulletBluePrints) {
			bullets.add(b.type);
		}
		assertEquals(3, bullets.size());
		assertTrue(world.waves.size() >= 3);
		assertTrue(world.explosionBluePrints.size() > 0);
		assertEquals(3, world.zoo.get("Player1").animations.size());
		assertNotNull(world.animations.get("shieldgauge3.png"));
		assertNotNull(world.droneRep);
	}
}
