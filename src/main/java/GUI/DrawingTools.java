package GUI;
import peli.Atom;
// STUB: to be filled
public class DrawingTools {
	public DrawingTools(int xsize) {}
	public static void drawRepsa(Atom[] rep, int x, int y) {}
	public static void drawHollowRectangle(int x1, int y1, int x2, int y2, boolean b, int width) {}
	public static void drawCircle(float x, float y, float r) {}
	public static void drawPixel(int x, int y) {}
	public static void drawRectangle(int x1, int y1, int x2, int y2) {}
}
