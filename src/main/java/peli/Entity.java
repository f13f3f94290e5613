package peli;

import java.util.ArrayList;

/** Base of everything that is drawn from atoms: a position, a representation and its animations. */
public class Entity {
	float xx, yy;
	Atom[] rep;
	ArrayList<Animation> animations = new ArrayList<Animation>();
	boolean willBeDrawn, checkCollisions;

	public Atom[] getRep() {
		return rep;
	}

	public void setRep(Atom[] r) {
		rep = r;
	}
}
