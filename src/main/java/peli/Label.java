package peli;
// STUB: to be filled
public class Label extends GameEntity {
	int timeToLive;
	public Label(float x, float y, Animation anim, String name, int kind, int timeToLive, boolean shown) {}
	public Label(float x, float y, String text, String name, int size) {}
	public Label(Atom[] rep, String name, Player owner) {}
}
