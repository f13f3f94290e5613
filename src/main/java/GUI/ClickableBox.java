package GUI;
import peli.Atom;
import peli.View;
// STUB: to be filled
public class ClickableBox {
	public boolean isHighlighted, isClicked, isDisabled, willBeDrawn = true;
	public String action, name;
	public int x, y;
	public Atom[] rep;
	public View v;
	public ClickableBox(int x, int y, int ysize, int zoom, String name, Atom[] rep, View v, String viewContext, String action) {}
	public void Live() {}
	public String getViewContext() { return null; }
	public void setHighlighted() {}
}
