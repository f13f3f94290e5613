package peli;

import org.lwjgl.Sys;

/** One item of a HUD: an image, a frame of an animation or a line of text, drawn by GameView. */
public class Label extends GameEntity {
	/** milliseconds it stays shown from now; Live counts it down */
	int timeToLive;
	String name;
	/** the text of a text label (an image label draws its image) */
	String text;
	/** game units between the letters of the text */
	int size = 1;

	/** An image label from an animation (kind: every kind is drawn alike), shown when shown is true. */
	public Label(float x, float y, Animation anim, String name, int kind, int timeToLive, boolean shown) {
		xx = x;
		yy = y;
		animations.add(anim);
		this.name = name;
		this.timeToLive = timeToLive;
		willBeDrawn = shown;
		lastTime = Sys.getTime();
	}

	/** A line of text centred at x, y with size game units between its letters. */
	public Label(float x, float y, String text, String name, int size) {
		xx = x;
		yy = y;
		this.text = text;
		this.name = name;
		this.size = size;
		lastTime = Sys.getTime();
	}

	/** An icon on the tactical display of the owner: it takes the next place on the left pane. */
	public Label(Atom[] rep, String name, Player owner) {
		this.rep = rep;
		this.name = name;
		lastTime = Sys.getTime();
		owner.td.placeOnLeftPane(this);
	}

	/** The current frame of its animation, or its image; null for a text label. */
	@Override
	public Atom[] getRep() {
		if (animations.isEmpty()) {
			return rep;
		}
		return animations.get(0).getCurrent();
	}

	/** Counts timeToLive down by the time since the last call. */
	@Override
	public void Live() {
		long nyt = Sys.getTime();
		timeToLive = (int) Math.max(0, timeToLive - (nyt - lastTime));
		lastTime = nyt;
	}

	/** Shows frame n of its animation. */
	void setFrame(int n) {
		animations.get(0).current = n;
	}
}
