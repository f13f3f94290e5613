package GUI;
import java.awt.Point;
import org.newdawn.slick.TrueTypeFont;
// STUB: to be filled
public class Boksi {
	public String nimi, viewOrigin, viewDestination;
	public Point eka, toka;
	public boolean highlight, isToggle, isOn, noHighlight;
	public Boksi(String nimi, Point eka, Point toka, String viewOrigin, String viewDestination, DrawingTools dt) {
		this.nimi = nimi; this.eka = eka; this.toka = toka; this.viewOrigin = viewOrigin; this.viewDestination = viewDestination;
	}
	public void drawMe(TrueTypeFont f) {}
	public void didItHitMe(int x, int y) {}
	public void switchToggle() {}
}
