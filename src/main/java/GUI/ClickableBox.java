package GUI;

import org.lwjgl.input.Mouse;

import peli.Atom;
import peli.View;

/** A menu button drawn from an image (GameView.drawButtons) centred at x, y in game units, live in one view. */
public class ClickableBox {
	public boolean isHighlighted, isClicked, isDisabled, willBeDrawn = true;
	public String action, name;
	public int x, y;
	public Atom[] rep;
	public View v;
	public String viewContext;
	private int ysize;
	private int zoom;

	public ClickableBox(int x, int y, int ysize, int zoom, String name, Atom[] rep, View v, String viewContext, String action) {
		this.x = x;
		this.y = y;
		this.ysize = ysize;
		this.zoom = zoom;
		this.name = name;
		this.rep = rep;
		this.v = v;
		this.viewContext = viewContext;
		this.action = action;
	}

	/** While its view shows: the mouse over it highlights it, the left button down over it clicks it. */
	public void Live() {
		if (this.v.getViews() != this.viewContext) return;
		if (osuuko(this.rep, this.x, this.y, (float) Mouse.getX() / this.zoom, (float) (this.ysize - Mouse.getY()) / this.zoom)) {
			this.isHighlighted = true;
			if (Mouse.isButtonDown(0)) this.isClicked = true;
		}
	}

	public String getViewContext() {
		return this.viewContext;
	}

	public void setHighlighted() {
		this.isHighlighted = true;
	}

	/** Is the point (mx, my) within the extent of the image's atoms centred at (x, y)? All in game units. */
	static boolean osuuko(Atom[] kuva, float x, float y, float mx, float my) {
		float pieninX = 0, suurinX = 0, pieninY = 0, suurinY = 0;
		for (Atom a : kuva) {
			pieninX = Math.min(pieninX, a.x_coord);
			suurinX = Math.max(suurinX, a.x_coord);
			pieninY = Math.min(pieninY, a.y_coord);
			suurinY = Math.max(suurinY, a.y_coord);
		}
		return mx >= x + pieninX && mx <= x + suurinX && my >= y + pieninY && my <= y + suurinY;
	}
}
