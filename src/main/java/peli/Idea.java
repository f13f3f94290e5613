package peli;

/** An order of an enemy's brain: its type and its value. */
public class Idea {
	public String type;
	public Object value;

	public Idea(String type, Object value) {
		this.type = type;
		this.value = value;
	}
}
