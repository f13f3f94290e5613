package GUI;
import org.newdawn.slick.TrueTypeFont;
// STUB: to be filled
public class Dropdownmenu {
	public Dropdownmenu(TrueTypeFont f, int x1, int y1, int x2, int y2) {}
	public void addMenuChoice(String s, boolean b) {}
	public String getChosenOne() { return null; }
}
