/*
 * Exercises menu logic that needs no mouse: the key-binding boxes of View.Optiot, the Hiscoretable
 * order and its serialized form, the end-of-game path into the table, and the Gamestate save and
 * load. newView builds a View over a fresh Hiscoretable and a Gamestate on a temp file, so no real
 * save is touched. The game-over test reaches View's private world field and methods by
 * reflection, so that it can run that step without the main loop. That step may write
 * "hiscoretable" in the working directory, so the test keeps the old bytes and puts them back in
 * finally.
 */
package peli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;

/** The options' key boxes, the hiscore table and the saved game state, without a window. */
public class MenusTest {

	static View newView() throws Exception {
		File save = File.createTempFile("gamestate", "");
		save.deleteOnExit();
		// The last argument is null; the game state lives in a temp file removed when the JVM
		// exits.
		return new View(1024, 768, 3, new Hiscoretable(), new Gamestate(save.getPath()), null);
	}

	@Test
	public void aKeyBoxPointedAtTakesTheNewKeyUnlessItIsInUse() throws Exception {
		// Optiot is an inner class, so it needs an enclosing View.
		View.Optiot valinnat = newView().new Optiot(1024, 768);
		View.Optio laukaus = valinnat.optiot.get(0), ohjus = valinnat.optiot.get(1);
		assertEquals("Z", laukaus.box.nimi);
		assertEquals("X", ohjus.box.nimi);

		// View.processMouse points at the boxes in pixels: the shot key box is 400..500 x 25..45
		for (View.Optio o : valinnat.optiot) o.box.didItHitMe(450, 35);
		assertTrue(laukaus.box.highlight);
		assertFalse(ohjus.box.highlight);
		// true means the key is taken: "x" belongs to the missile box, so the check ignores case.
		// The highlighted box's own "Z" and the unused "Q" are free.
		assertTrue(valinnat.checkCollisions("x", 1));
		assertFalse(valinnat.checkCollisions("Z", 1));
		assertFalse(valinnat.checkCollisions("Q", 1));

		// Only the highlighted box takes the key, and it loses its highlight; the missile key
		// stays X.
		valinnat.changeHighlightedOption("Q");
		assertEquals(Keyboard.KEY_Q, valinnat.NORMALSHOT);
		assertEquals("Q", laukaus.box.nimi);
		assertFalse(laukaus.box.highlight);
		assertEquals(Keyboard.KEY_X, valinnat.MISSILE);

		laukaus.box.didItHitMe(399, 35); // just left of it
		assertFalse(laukaus.box.highlight);

		// (450, 60) lies in the missile box, 400..500 by 50..70.
		ohjus.box.didItHitMe(450, 60);
		valinnat.changeHighlightedOption("M");
		assertEquals(Keyboard.KEY_M, valinnat.MISSILE);
	}

	@Test
	public void theTableKeepsTheTenBestInOrderAndIsSavedAsViewSavesIt() throws Exception {
		Hiscoretable taulu = new Hiscoretable();
		assertTrue(taulu.checkScores(0));
		// Eleven scores: the table keeps the ten best, 10..100, and 5 drops. The later 60 then
		// pushes out 10, leaving 20..100.
		int[] pisteet = { 50, 10, 90, 30, 70, 20, 100, 60, 40, 80, 5 };
		for (int p : pisteet) taulu.putNewScore(p, "p" + p, "");
		taulu.putNewScore(60, "toinen", "&!");

		assertEquals(Arrays.asList(20, 30, 40, 50, 60, 60, 70, 80, 90, 100), taulu.getScores());
		// An equal new score goes below the older one, at index 4 before p60 at 5; name and suffix
		// are joined with a space.
		assertEquals("toinen &!", taulu.getNames().get(4));
		assertEquals("p60", taulu.getNames().get(5));
		assertEquals("p20", taulu.getNames().get(0));
		// Tying the lowest score, 20, is not enough to enter; 21 is. An empty table accepts even
		// 0.
		assertFalse(taulu.checkScores(20));
		assertTrue(taulu.checkScores(21));

		// written as View.checkHiScore writes it, read as Main reads it
		File tiedosto = File.createTempFile("hiscoretable", "");
		tiedosto.deleteOnExit();
		ObjectOutputStream ulos = new ObjectOutputStream(new FileOutputStream(tiedosto));
		ulos.writeObject(taulu);
		ulos.close();
		ObjectInputStream sisaan = new ObjectInputStream(new FileInputStream(tiedosto));
		Hiscoretable luettu = (Hiscoretable) sisaan.readObject();
		sisaan.close();
		assertEquals(taulu.getScores(), luettu.getScores());
		assertEquals(taulu.getNames(), luettu.getNames());
	}

	@Test
	public void aFinalScoreWithItsBonusesThatEntersTheTableWaitsForTheNameAndIsStored() throws Exception {
		Model world = TestWorld.newModel();
		if (!Keyboard.isCreated()) Keyboard.create();
		File tiedosto = new File("hiscoretable"); // View.checkHiScore writes it
		byte[] ennen = tiedosto.exists() ? Files.readAllBytes(tiedosto.toPath()) : null;
		try {
			Hiscoretable taulu = new Hiscoretable();
			// Ten scores of 100 fill the table, so 60 alone cannot enter, but the medal's 100 more
			// makes 160.
			for (int k = 0; k < 10; k++) taulu.putNewScore(100, "p", "");
			File save = File.createTempFile("gamestate", "");
			save.deleteOnExit();
			View v = new View(1024, 768, 3, taulu, new Gamestate(save.getPath()), null);
			Field maailma = View.class.getDeclaredField("world");
			maailma.setAccessible(true);
			// The model is put into the private field, and the view draws through the model's
			// GameView.
			maailma.set(v, world);
			v.piirtaja = world.play;
			Method aloita = View.class.getDeclaredMethod("startNewGame", String.class);
			aloita.setAccessible(true);
			aloita.invoke(v, "Game");
			Method loppu = View.class.getDeclaredMethod("viewGameOver", long.class, long.class);
			loppu.setAccessible(true);

			Player p = world.getPlayer(1);
			p.AddScore(60); // too few alone
			p.AddMedal("Nice Patience!"); // 100 more
			v.views = "Game Over";
			// The name has not been entered yet, so the view stays on "Game Over".
			loppu.invoke(v, 0L, Sys.getTime() - 8000);
			assertEquals("Game Over", v.views);
			v.nameWasEntered = true;
			loppu.invoke(v, 0L, Sys.getTime() - 8000);
			assertEquals("Start", v.views);
			// The list is ascending, so 160 lands at index 9, the top.
			assertEquals(160, (int) taulu.getScores().get(9));
		} finally {
			// Restores the earlier file, or removes the one the test made.
			if (ennen == null) tiedosto.delete(); else Files.write(tiedosto.toPath(), ennen);
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void theSavedStateGivesBackTheAchievementsAndStatistics() throws Exception {
		File tiedosto = File.createTempFile("gamestate", "");
		tiedosto.deleteOnExit();
		Gamestate tila = new Gamestate(tiedosto.getPath());
		// Marks the second achievement as won and records 12 shots before saving.
		tila.getAchievements().get(1).achieved = true;
		tila.checkAndUpdateStat("shotsMade", 12f);
		tila.save();

		// loaded as Main loads it, then View.start adds what is missing
		Gamestate ladattu = new Gamestate(tiedosto.getPath());
		ObjectInputStream sisaan = new ObjectInputStream(new FileInputStream(tiedosto));
		Object[] state = (Object[]) sisaan.readObject();
		sisaan.close();
		ladattu.setAchievements((ArrayList<Achievement>) state[0]);
		ladattu.setGlobalStatistics((HashMap<String, Float>) state[1]);
		ladattu.prepareAchievements();

		assertEquals(tila.getAchievements().size(), ladattu.getAchievements().size());
		assertTrue(ladattu.checkAchievement("Attain 20 bullseyes"));
		assertFalse(ladattu.checkAchievement("Boot up!"));
		Achievement a = ladattu.getAchievements().get(1);
		assertEquals("20 bullseyes scored!", a.unlockedScreenText);
		assertEquals("Score 20 bullseyes", a.lockedScreenText);
		assertTrue(a.arcade);
		assertFalse(a.campaign);
		assertEquals(12f, ((HashMap<String, Float>) state[1]).get("shotsMade"), 0f);
	}
}
