/*
 * Reads the shipped Assets/Official directory and checks the counts it yields. It then reads a
 * hand-written assets file, in a temp copy of that directory, to check how each block becomes one
 * blueprint. Both tests build their Model through TestWorld, which opens the window first. The
 * button images are read separately, into a View.
 */
package peli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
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
		// Fills the view's buttonReps with the shipped button images.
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
		// Boss fragments are counted apart. Every other enemy type must have an explosion entry,
		// make a copy, and later be matched by a brain.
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
		// Three distinct bullet types are shipped.
		assertEquals(3, bullets.size());
		assertTrue(world.waves.size() >= 3);
		assertTrue(world.explosionBluePrints.size() > 0);
		assertEquals(3, world.zoo.get("Player1").animations.size());
		assertNotNull(world.animations.get("shieldgauge3.png"));
		assertNotNull(world.droneRep);
	}

	@Test
	public void eachBlockMakesOneBlueprintWhateverComesAfterIt() throws Exception {
		File dir = Files.createTempDirectory("assets").toFile();
		// The images are copied so that the rewritten assets file can still name them.
		for (File f : new File("Assets/Official").listFiles()) {
			Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
		}
		// the player before the enemies, a bullet before a brain
		Files.write(new File(dir, "assets").toPath(), ("Assets begin\n## Player1\nframes = 3\nplayerstraightanim.png\n"
				+ "animation type = 3\nplayerleftanim.png\nplayerrightanim.png\n\n## Enemy 1\nenemy1.png\nno default wave\n\n"
				+ "## Enemy 2\nenemy2.png\n\n## Bullet 1\nshot1.png\ndeadly to player\n\n"
				+ "## Brain\nenemy = 1\nMove 0, 40\nBrain end\n\nAssets end\n").getBytes());
		Model world = TestWorld.newModel(dir.getPath() + "/");

		assertEquals(3, world.zoo.get("Player1").animations.size());
		// The four boss fragments are added even though the file names none.
		assertEquals(6, world.enemyBluePrints.size()); // two enemies and the four boss fragments
		assertTrue(world.enemyBluePrints.get(0).noDefaultWave);
		assertFalse(world.enemyBluePrints.get(1).noDefaultWave);
		// The second blueprint read is enemy 2, and it keeps its default wave.
		assertEquals(2, world.enemyBluePrints.get(1).getTypeInt());
		assertEquals(1, world.bulletBluePrints.size());
		assertEquals(1, world.brainBluePrints.size());
	}
}
