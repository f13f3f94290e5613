/*
 * Drives menu widgets with the real LWJGL mouse inside a window, so the tests need a display such
 * as xvfb. hiiri sets the pointer through Mouse and presses the button through a java.awt.Robot.
 * It then pumps Display messages until LWJGL reports the wanted position and button, because the
 * press reaches the window asynchronously. The tests call Live or processMouse once per step and
 * check highlight, click and value. The drawing test reads pixels back with glReadPixels. The
 * Robot is shared by all tests and is created together with the window.
 */
package peli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.nio.ByteBuffer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.TrueTypeFont;

import GUI.Boksi;
import GUI.ClickableBox;
import GUI.ClickableRangeBoxes;

/** Menus under the real mouse pointer (xvfb): moved with Mouse.setCursorPosition, pressed with java.awt.Robot. */
public class MenuMouseTest {

	static Robot robot;

	@BeforeClass
	public static void window() throws Exception {
		TestWorld.window();
		robot = new Robot();
	}

	/** Puts the pointer at pixel (x, y) as View reads it (y = ysize - Mouse.getY()) with the left button down or up. */
	static void hiiri(int x, int y, boolean alhaalla) throws Exception {
		// 768 is the window height set by TestWorld; LWJGL counts y from the bottom, so y is
		// flipped.
		Mouse.setCursorPosition(x, 768 - y);
		if (alhaalla) robot.mousePress(InputEvent.BUTTON1_DOWN_MASK); else robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		// Waits at most 200 × 5 ms = 1 s for the pointer and the button to arrive; afterwards only
		// x and the button are asserted.
		for (int i = 0; i < 200 && (Mouse.getX() != x || Mouse.getY() != 768 - y || Mouse.isButtonDown(0) != alhaalla); i++) {
			Display.processMessages();
			Thread.sleep(5);
		}
		assertEquals(x, Mouse.getX());
		assertEquals(alhaalla, Mouse.isButtonDown(0));
	}

	/** An image 11 x 5 game units centred on 0, as AssetsReader centres a button. */
	static Atom[] kuva() {
		Atom[] palautus = new Atom[4];
		// Corners at x = -5 and 5 and y = -2 and 2 span 11 by 5 units, counting both ends.
		palautus[0] = new Atom(-5, -2, 1, new byte[] { 127, 0, 0 });
		palautus[1] = new Atom(5, -2, 1, new byte[] { 127, 0, 0 });
		palautus[2] = new Atom(-5, 2, 1, new byte[] { 127, 0, 0 });
		palautus[3] = new Atom(5, 2, 1, new byte[] { 127, 0, 0 });
		return palautus;
	}

	@Test
	public void aButtonAnswersTheMouseOnlyInItsOwnView() throws Exception {
		View v = MenusTest.newView();
		v.views = "Start";
		// Placed at game units (100, 50) with height 768 and scale 3; it belongs to the
		// "Hiscoretable" view.
		ClickableBox takaisin = new ClickableBox(100, 50, 768, 3, "Back", kuva(), v, "Hiscoretable", "Back to main menu");
		ClickableBox muu = new ClickableBox(100, 60, 768, 3, "Other", kuva(), v, "Hiscoretable", "Other");

		hiiri(312, 153, true); // game units (104, 51): on takaisin
		// The view is still "Start", so the box ignores the pointer and the press.
		takaisin.Live();
		assertFalse(takaisin.isHighlighted || takaisin.isClicked);

		v.views = "Hiscoretable";
		hiiri(312, 153, false);
		takaisin.Live();
		muu.Live();
		assertTrue(takaisin.isHighlighted);
		assertFalse(takaisin.isClicked || muu.isHighlighted);
		hiiri(312, 153, true);
		// The press now falls in the box's own view and counts as a click.
		takaisin.Live();
		assertTrue(takaisin.isClicked);

		hiiri(340, 153, false); // x 113: beside it
		muu.Live();
		assertFalse(muu.isHighlighted);
		// Cleared by hand to show that Live does not set it again with the pointer off the box.
		takaisin.isHighlighted = false;
		takaisin.Live();
		assertFalse(takaisin.isHighlighted);
	}

	@Test
	public void aRangeBoxStepsOncePerClickAndNeverBelowOne() throws Exception {
		View v = MenusTest.newView();
		v.views = "Campaign options";
		ClickableRangeBoxes r = new ClickableRangeBoxes(100, 50, 768, 3, "planets", kuva(), kuva(), v, "Campaign options", "", null, true);
		ClickableRangeBoxes kiinteä = new ClickableRangeBoxes(100, 50, 768, 3, "planets", kuva(), kuva(), v, "Campaign options", "", null, false);
		// Pixel x for game x 112 and 88, twelve units either side of the box centre, where a click
		// raises or lowers the value.
		int isompi = (100 + 12) * 3, pienempi = (100 - 12) * 3;

		for (int i = 0; i < 2; i++) {
			hiiri(isompi, 150, true);
			// r lives twice while the button is held yet steps only once; kiinteä, built with
			// false, does not step and stays at 1.
			r.Live(); r.Live(); kiinteä.Live(); // held over two frames
			hiiri(isompi, 150, false);
			r.Live(); kiinteä.Live();
		}
		// Two clicks from 1 give 3.
		assertEquals("3", r.getValue());
		assertEquals("1", kiinteä.getValue());

		v.views = "Start";
		hiiri(isompi, 150, true);
		r.Live();
		// A press that began in another view does not count when it is released here.
		v.views = "Campaign options"; // the press was made in another view
		r.Live();
		hiiri(isompi, 150, false);
		r.Live();
		assertEquals("3", r.getValue());

		// Three steps down from 3 would reach 0, but the value stops at 1.
		for (int i = 0; i < 3; i++) {
			hiiri(pienempi, 150, true);
			r.Live();
			hiiri(pienempi, 150, false);
			r.Live();
		}
		assertEquals("1", r.getValue());
	}

	@Test
	public void anOptionBoxUnderThePointerIsChosenByAClick() throws Exception {
		View v = MenusTest.newView();
		v.views = "Options1";
		hiiri(450, 60, false); // the second key box: 400..500 x 50..70
		// Hovering alone does not start changing an option; the press does.
		v.processMouse();
		assertFalse(v.changingOption);
		hiiri(450, 60, true);
		v.processMouse();
		assertTrue(v.changingOption);
		// Released so that later tests start with the button up.
		hiiri(450, 60, false);
	}

	@Test
	public void aBoxShowsHighlightAndSwitchInItsDrawing() throws Exception {
		TrueTypeFont f = new TrueTypeFont(new Font("Dialog", Font.BOLD, 12), false);
		// The box spans pixels (100, 100) to (170, 120), drawn straight in window pixels.
		Boksi b = new Boksi("Prod", new java.awt.Point(100, 100), new java.awt.Point(170, 120), "Campaign", "", null);
		b.isToggle = true;
		int tavallinen = reunanPunainen(b, f);
		b.highlight = true;
		int korostettu = reunanPunainen(b, f);
		assertTrue(korostettu > tavallinen && tavallinen > 0);
		// Before the switch is on there is no green at (165, 110) inside the box.
		assertEquals(0, vihreä(165, 110));

		b.switchToggle();
		// Redrawn, since vihreä reads the framebuffer and not the box's state.
		reunanPunainen(b, f);
		assertTrue(b.isOn);
		assertTrue(vihreä(165, 110) > 0);
		b.switchToggle();
		assertFalse(b.isOn);
	}

	/** Draws the box alone and answers the brightest red on its top edge. */
	static int reunanPunainen(Boksi b, TrueTypeFont f) {
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		b.drawMe(f);
		int palautus = 0;
		// Samples column 135 on the rows just above, on and just below the top edge, so a
		// one-pixel offset in the line still finds its red.
		for (int y = b.eka.y - 1; y <= b.eka.y + 1; y++) palautus = Math.max(palautus, pikseli(135, y).get(0) & 0xff);
		return palautus;
	}

	static int vihreä(int x, int y) {
		// The mask turns the signed byte into 0..255.
		return pikseli(x, y).get(1) & 0xff;
	}

	static ByteBuffer pikseli(int x, int y) {
		ByteBuffer palautus = BufferUtils.createByteBuffer(4);
		// glReadPixels counts rows from the bottom, so 767 - y picks row y of the 768-high window.
		GL11.glReadPixels(x, 767 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, palautus);
		return palautus;
	}
}
