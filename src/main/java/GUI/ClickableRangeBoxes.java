package GUI;

import java.util.HashMap;

import org.lwjgl.input.Mouse;

import peli.Atom;
import peli.View;

/** A number of at least 1 with a name, stepped down and up by clicking its smaller and bigger images (game units). */
public class ClickableRangeBoxes {
	public String value = "1", name;
	public int x, y;
	public Atom[] smaller, bigger;
	public View v;
	public String viewContext;
	private int ysize;
	private int zoom;
	private boolean changeable;
	private boolean nappiAlhaalla; //Was the left button down on the last frame

	public ClickableRangeBoxes(int x, int y, int ysize, int zoom, String name, Atom[] smaller, Atom[] bigger, View v, String viewContext, String action, HashMap<String, Atom[][]> labelReps, boolean changeable) {
		this.x = x;
		this.y = y;
		this.ysize = ysize;
		this.zoom = zoom;
		this.name = name;
		this.smaller = smaller;
		this.bigger = bigger;
		this.v = v;
		this.viewContext = viewContext;
		this.changeable = changeable;
	}

	public String getValue() {
		return this.value;
	}

	public void updateLabelValue(String s) {
		this.value = s;
	}

	/** Each frame: a press of the left button on smaller or bigger (GameView draws them at x -+ 12) steps the value once. */
	public void Live() {
		boolean alhaalla = Mouse.isButtonDown(0);
		boolean painettiin = alhaalla && !this.nappiAlhaalla;
		this.nappiAlhaalla = alhaalla; //Followed in every view, so a press made elsewhere does not count here
		if (!painettiin || !this.changeable || this.v.getViews() != this.viewContext) return;
		float mx = (float) Mouse.getX() / this.zoom;
		float my = (float) (this.ysize - Mouse.getY()) / this.zoom;
		int luku = Integer.parseInt(this.value);
		if (ClickableBox.osuuko(this.smaller, this.x - 12, this.y, mx, my) && luku > 1) luku--;
		if (ClickableBox.osuuko(this.bigger, this.x + 12, this.y, mx, my)) luku++;
		this.value = "" + luku;
	}
}
