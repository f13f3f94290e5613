package peli;

import java.io.File;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import campaign.Universe;

/** Builds what View.start builds: the window, a GameView and a Model with the shipped assets. */
public class TestWorld {

	/** The window, once per JVM, set up as View.start sets it up. */
	public static void window() throws Exception {
		// The tests share one display, so later calls only reuse it.
		if (!Display.isCreated()) {
			Display.setDisplayMode(new DisplayMode(1024, 768));
			Display.create();
			GL11.glMatrixMode(GL11.GL_PROJECTION);
			// Top 0 and bottom 768 make y grow downward, in window pixels.
			GL11.glOrtho(0, 1024, 768, 0, -1, 1);
			GL11.glPointSize(3);
		}
	}

	public static Model newModel() throws Exception {
		return newModel("Assets/Official/");
	}

	/** A Model with the assets of the given directory. */
	public static Model newModel(String assets) throws Exception {
		window();
		File save = File.createTempFile("gamestate", "");
		save.deleteOnExit();
		Gamestate tila = new Gamestate(save.getPath());
		// The view is 1024 / 3 = 341 units wide at scale 3.
		GameView piirtaja = new GameView(1024 / 3, 3);
		// The field is 1024 - 200 = 824 wide.
		Model world = new Model(1024 - 200, 768, 3, tila, piirtaja);
		// The view draws from the same letter map that readAssets fills.
		piirtaja.labelReps = world.labelReps;
		new AssetsReader().readAssets(world, assets);
		tila.setWorldAndMaailma(world, new Universe(world));
		return world;
	}

	/** The text of the last short text on the view when it lies whole on the field (letters 5 units wide), else null. */
	public static String lastLabelOnTheField(Model world) {
		Label l = world.play.labels.get(world.play.labels.size() - 1);
		// Each letter takes 5 + size, without the gap after the last one. For "Volume 10" at size
		// 1 the half width is (9 * 6 - 1) / 2 = 26.5 around the centre xx.
		float half = (l.text.length() * (5 + l.size) - l.size) / 2f;
		return l.xx - half >= 0 && l.xx + half <= world.getXsize() ? l.text : null;
	}
}
