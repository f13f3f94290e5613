package GUI;

import java.awt.Point;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

/** A named box on the screen in pixels, from corner eka to corner toka: a link to a view, a switch or an option's key. */
public class Boksi {
	public String nimi, viewOrigin, viewDestination;
	public Point eka, toka;
	public boolean highlight, isToggle, isOn, noHighlight;

	public Boksi(String nimi, Point eka, Point toka, String viewOrigin, String viewDestination, DrawingTools dt) {
		this.nimi = nimi;
		this.eka = eka;
		this.toka = toka;
		this.viewOrigin = viewOrigin;
		this.viewDestination = viewDestination;
	}

	/** Draws the frame (filled when a switch is on, bright when highlighted) and the name. */
	public void drawMe(TrueTypeFont f) {
		if (this.isOn) {
			GL11.glColor3f(0.1f, 0.35f, 0.1f);
			DrawingTools.drawRectangle(this.eka.x, this.eka.y, this.toka.x, this.toka.y);
		}
		if (this.highlight) GL11.glColor3f(1.0f, 0.8f, 0.2f); else GL11.glColor3f(0.5f, 0.5f, 0.5f);
		DrawingTools.drawHollowRectangle(this.eka.x, this.eka.y, this.toka.x, this.toka.y, false, 1);

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		f.drawString(this.eka.x + 4, this.eka.y + (this.toka.y - this.eka.y - f.getHeight()) / 2, this.nimi, this.highlight ? Color.white : Color.orange);
		GL11.glDisable(GL11.GL_BLEND);
	}

	/** Highlights the box when the point (pixels) is inside it, else clears the highlight. */
	public void didItHitMe(int x, int y) {
		this.highlight = x >= this.eka.x && x <= this.toka.x && y >= this.eka.y && y <= this.toka.y;
	}

	public void switchToggle() {
		this.isOn = !this.isOn;
	}
}
