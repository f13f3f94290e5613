package GUI;
import java.util.HashMap;
import peli.Atom;
import peli.View;
// STUB: to be filled
public class ClickableRangeBoxes {
	public String value = "1", name;
	public int x, y;
	public Atom[] smaller, bigger;
	public View v;
	public ClickableRangeBoxes(int x, int y, int ysize, int zoom, String name, Atom[] smaller, Atom[] bigger, View v, String viewContext, String action, HashMap<String, Atom[][]> labelReps, boolean changeable) {}
	public String getValue() { return value; }
	public void updateLabelValue(String s) {}
	public void Live() {}
}
