package peli;
// STUB: to be filled
public class Animation {
	String state;
	int fps;
	int type;
	int current;
	public Animation() {}
	public Animation(Atom[] frame) {}
	public void addFrame(Atom[] frame) {}
	public Animation copyMe() { return null; }
	public void Live(boolean forward) {}
	public Atom[] getCurrent() { return null; }
	public boolean isRewound() { return true; }
	public boolean areThereAnyAnimation() { return false; }
}
