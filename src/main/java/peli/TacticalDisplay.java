package peli;
import java.util.ArrayList;
// STUB: to be filled
public class TacticalDisplay {
	ArrayList<Label> leftPane = new ArrayList<Label>(), letters = new ArrayList<Label>(), incidents = new ArrayList<Label>();
	boolean targetting;
	public TacticalDisplay(Player owner) {}
	public void Live() {}
	public void addIncident(String s) {}
	public void updateLabel(String value, String name) {}
	public Label getLabel(String name) { return null; }
	public void setComponentInfoAnimation(String name, String state) {}
	public void updatePowerShotsAndShow() {}
}
