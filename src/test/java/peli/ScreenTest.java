/*
 * Checks what is drawn and heard: the TacticalDisplay gauges and labels, GameView's letter keys,
 * short texts on the play view, and the OpenAL volume and music. Most tests start a one-player
 * "Game" and then call td.Live or world.Live directly. Label.lastTime is set back by hand to stand
 * for elapsed time instead of sleeping. The volume test reads the OpenAL listener gain and the
 * source state straight back.
 */
package peli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.lwjgl.Sys;
import org.lwjgl.openal.AL10;
import org.lwjgl.opengl.Display;

/** The screen and the sound: pixel text, the tactical display, the labels and the volume. */
public class ScreenTest {

	private static Player newGame(Model world) {
		world.newGame("Game", 0);
		return world.getPlayer(1);
	}

	@Test
	public void aGameIsDrawnWithTheTacticalDisplayOn() throws Exception {
		Model world = TestWorld.newModel();
		Player p = newGame(world);
		p.setTacticalDisplay(true);
		// Turning the display on adds it to the play view's list of displays.
		assertTrue(world.play.tds.contains(p.td));
		for (int i = 0; i < 30; i++) {
			world.Live();
			// Swaps buffers and handles window events, so thirty real frames are drawn.
			Display.update();
		}
		for (String n : new String[] {"shieldgauge", "chargings", "coleftthrusters", "corightthrusters",
				"cofrontthrusters", "cobackthrusters", "cofirstweapon", "Score", "missiles"}) {
			assertNotNull(n, p.td.getLabel(n));
		}
		p.AddScore(42);
		assertEquals("42", p.td.getLabel("Score").text);
	}

	@Test
	public void eachCharacterTakesItsLetterImageOrLeavesAGap() throws Exception {
		Model world = TestWorld.newModel();
		assertEquals("a.png", GameView.letterKey('A'));
		assertEquals("z.png", GameView.letterKey('z'));
		assertEquals("0.png", GameView.letterKey('0'));
		assertEquals("..png", GameView.letterKey('.'));
		assertEquals("colon.png", GameView.letterKey(':'));
		assertEquals("asterisk.png", GameView.letterKey('*'));
		assertEquals("questionmark.png", GameView.letterKey('?'));
		assertNull(GameView.letterKey(' '));
		assertNull(GameView.letterKey('#'));
		// every key drawCenteredText asks for is one AssetsReader.readLetters filled
		for (char c : "abcdefghijklmnopqrstuvwxyz0123456789_,!.:*?=^".toCharArray()) {
			// Every letterKey result must be a key that asset reading filled, or drawing that
			// character would find no image.
			assertTrue("" + c, world.labelReps.containsKey(GameView.letterKey(c)));
		}
	}

	@Test
	public void theGaugesFollowThePlayerAndComponentsShowTheirState() throws Exception {
		Player p = newGame(TestWorld.newModel());
		TacticalDisplay td = p.td;
		p.shields = p.maxShields;
		td.Live();
		// The gauge frame runs up to 13 at full shields. The asserts fit a frame scaled from
		// shields and truncated: half gives 6.5 and shows as frame 6.
		assertEquals(13, td.getLabel("shieldgauge").animations.get(0).current);
		p.shields = p.maxShields / 2;
		td.Live();
		assertEquals(6, td.getLabel("shieldgauge").animations.get(0).current);
		p.shields = 0;
		td.Live();
		assertEquals(0, td.getLabel("shieldgauge").animations.get(0).current);
		assertEquals(p.getThrusterRecharge() - 1, td.getLabel("chargings").animations.get(0).current);

		Label vasen = td.getLabel("coleftthrusters");
		// The component label starts hidden; "broken" picks frame 2 and "ok" picks frame 0.
		assertFalse(vasen.willBeDrawn);
		td.setComponentInfoAnimation("coleftthrusters", "broken");
		assertEquals(2, vasen.animations.get(0).current);
		td.setComponentInfoAnimation("coleftthrusters", "ok");
		assertEquals(0, vasen.animations.get(0).current);
	}

	@Test
	public void labelsShowWhileTheirTimeLastsAndMessagesExpire() throws Exception {
		Model world = TestWorld.newModel();
		Player p = newGame(world);
		TacticalDisplay td = p.td;

		// a flash: the gauge shows for 200 ms with the display off
		Label mittari = td.getLabel("shieldgauge");
		td.Live();
		mittari.timeToLive = 200;
		td.Live();
		assertTrue(mittari.timeToLive > 0);
		// Setting lastTime 300 back uses up the 200 left, and the time stops at 0 rather than
		// going negative.
		mittari.lastTime = Sys.getTime() - 300;
		td.Live();
		assertEquals(0, mittari.timeToLive);

		td.addIncident("left thrusters were damaged");
		td.addIncident("Boss is coming");
		assertEquals(2, td.incidents.size());
		// An incident 3500 old has expired, while the newer one stays.
		td.incidents.get(0).lastTime = Sys.getTime() - 3500;
		td.Live();
		assertEquals(1, td.incidents.size());
		assertEquals("Boss is coming", td.incidents.get(0).text);

		td.updatePowerShotsAndShow();
		assertEquals(p.getShot2Amount() + "", td.getLabel("powershots").text);
		assertTrue(td.getLabel("powershots").timeToLive > 0);

		// a short text on the view goes when its time is up; the hidden enemy info stays
		int ennen = world.play.labels.size();
		// The volume change adds one short text at index ennen; it stays while fresh and goes once
		// lastTime is 2000 back.
		world.changeVolume(1);
		Label viesti = world.play.labels.get(ennen);
		world.play.drawLabels();
		assertEquals(ennen + 1, world.play.labels.size());
		viesti.lastTime = Sys.getTime() - 2000;
		world.play.drawLabels();
		assertEquals(ennen, world.play.labels.size());
		assertFalse(world.play.labels.contains(viesti));
	}

	@Test
	public void theVolumeStepsByTenthsAndTheSwitchPausesTheMusic() throws Exception {
		Model world = TestWorld.newModel();
		// Twelve steps up stop at Volume 10 and full gain; three down give 7, and twelve more stop
		// at 0.
		for (int i = 0; i < 12; i++) {
			world.changeVolume(1);
		}
		assertEquals("Volume 10", last(world).text);
		assertEquals(1f, AL10.alGetListenerf(AL10.AL_GAIN), 0.001f);
		world.changeVolume(0);
		world.changeVolume(0);
		world.changeVolume(0);
		assertEquals("Volume 7", last(world).text);
		for (int i = 0; i < 12; i++) {
			world.changeVolume(0);
		}
		assertEquals("Volume 0", last(world).text);
		assertEquals(0f, AL10.alGetListenerf(AL10.AL_GAIN), 0.001f);

		Music m = new Music();
		// execute starts the music; each flipSound takes effect on the next Live, pausing and then
		// resuming the source.
		m.execute();
		assertEquals(AL10.AL_PLAYING, AL10.alGetSourcei(m.musicSource, AL10.AL_SOURCE_STATE));
		m.flipSound();
		assertFalse(m.getSound());
		m.Live();
		assertEquals(AL10.AL_PAUSED, AL10.alGetSourcei(m.musicSource, AL10.AL_SOURCE_STATE));
		m.flipSound();
		m.Live();
		assertEquals(AL10.AL_PLAYING, AL10.alGetSourcei(m.musicSource, AL10.AL_SOURCE_STATE));
		// Frees the source and buffers this Music made.
		m.killALData();

		world.flipSound();
		assertEquals("Sound off", last(world).text);
		world.flipSound();
		assertEquals("Sound on", last(world).text);
	}

	@Test
	public void theDisplaysFollowTheirPlayersAndTheirTextsDoNotOverlap() throws Exception {
		Model world = TestWorld.newModel();
		// A two-player game gives each player a display; player 2's score sits to the right of
		// player 1's.
		world.newGame("twoPlayer", 0);
		Player p = world.getPlayer(1);
		TacticalDisplay td = p.td;
		td.Live();
		assertEquals(p.getShot2Amount() + "", td.getLabel("powershots").text);
		p.numberOfWarheads = 3;
		td.Live();
		assertEquals("3", td.getLabel("missiles").text);
		assertTrue(world.getPlayer(2).td.getLabel("Score").xx > td.getLabel("Score").xx);
		// the jump's count-down shows with the display off
		p.engageHyperspaceJump();
		td.Live();
		assertTrue(td.getLabel("Jump1").timeToLive > 0);
		// a new message pushes the one before up; a short text takes the place of the one there
		td.addIncident("left thrusters were damaged");
		td.addIncident("left thrusters were fixed");
		// The older message is pushed up: smaller y is higher, since y grows downward in the
		// window's projection.
		assertTrue(td.incidents.get(0).yy < td.incidents.get(1).yy);
		world.changeVolume(1);
		int n = world.play.labels.size();
		world.changeVolume(1);
		// The second volume text replaces the first instead of adding another.
		assertEquals(n, world.play.labels.size());
	}

	private static Label last(Model world) {
		// The most recently added short text on the play view.
		return world.play.labels.get(world.play.labels.size() - 1);
	}
}
