package peli;
import java.util.ArrayList;
import java.util.HashMap;
import GUI.ClickableBox;
import GUI.ClickableRangeBoxes;
// STUB: to be filled
public class GameView {
	HashMap<String, Atom[][]> labelReps;
	ArrayList<ClickableBox> buttons = new ArrayList<ClickableBox>();
	ArrayList<ClickableRangeBoxes> rangeButtons = new ArrayList<ClickableRangeBoxes>();
	ArrayList<Label> labels = new ArrayList<Label>();
	ArrayList<TacticalDisplay> tds = new ArrayList<TacticalDisplay>();
	public GameView(int width, int zoom) {}
	public void setEntities(ArrayList<GameEntity> e) {}
	public void setResidues(ArrayList<Atom> r) {}
	public void drawMe() {}
	public void addToTDs(TacticalDisplay td) {}
	public void addLabel(String text, int x, int y) {}
	public void drawCenteredText(String s, float x, int y, byte[] rgb) {}
	public void drawAtoms(Atom[] rep, int x, int y) {}
	public void drawAtoms(Atom[] rep, int scale, int x, int y, boolean a, boolean b) {}
	public void drawButtons() {}
	public void drawClickableRangeButtons() {}
	public void drawLabels() {}
}
