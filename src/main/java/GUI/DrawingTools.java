package GUI;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.TextureImpl;

import peli.Atom;

/** Plain OpenGL shapes in pixels for the menus and the campaign map, in the current colour. */
public class DrawingTools {
	/** pixels between the atoms of an image drawn by drawRepsa: the zoom, as View spaces its fleet picture */
	private static final int ATOM_SPACING = 3;

	int xsize;

	public DrawingTools(int xsize) {
		this.xsize = xsize;
	}

	/** The atoms of rep as points around x, y. */
	public static void drawRepsa(Atom[] rep, int x, int y) {
		TextureImpl.bindNone();
		GL11.glBegin(GL11.GL_POINTS);
		for (Atom a : rep) {
			GL11.glVertex2f(x + a.x_coord * ATOM_SPACING, y + a.y_coord * ATOM_SPACING);
		}
		GL11.glEnd();
	}

	/** A frame from corner x1, y1 to corner x2, y2 of lines width pixels wide (b: drawn alike either way). */
	public static void drawHollowRectangle(int x1, int y1, int x2, int y2, boolean b, int width) {
		TextureImpl.bindNone();
		GL11.glLineWidth(width);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		GL11.glVertex2i(x1, y1);
		GL11.glVertex2i(x2, y1);
		GL11.glVertex2i(x2, y2);
		GL11.glVertex2i(x1, y2);
		GL11.glEnd();
		GL11.glLineWidth(1);
	}

	/** The outline of a circle of radius r around x, y. */
	public static void drawCircle(float x, float y, float r) {
		TextureImpl.bindNone();
		GL11.glBegin(GL11.GL_LINE_LOOP);
		for (int i = 0; i < 36; i++) {
			double kulma = Math.PI * 2 * i / 36;
			GL11.glVertex2d(x + Math.cos(kulma) * r, y + Math.sin(kulma) * r);
		}
		GL11.glEnd();
	}

	/** One vertex: the caller has begun GL_POINTS. */
	public static void drawPixel(int x, int y) {
		GL11.glVertex2i(x, y);
	}

	/**
	 * A filled rectangle from corner x1, y1 to corner x2, y2 as two triangles. Called inside the caller's
	 * glBegin(GL_TRIANGLES), GL refuses the inner glBegin and the triangles join the caller's (whose glEnd
	 * then has nothing to end); called alone, it begins and ends its own.
	 */
	public static void drawRectangle(int x1, int y1, int x2, int y2) {
		TextureImpl.bindNone();
		GL11.glBegin(GL11.GL_TRIANGLES);
		GL11.glVertex2i(x1, y1);
		GL11.glVertex2i(x2, y1);
		GL11.glVertex2i(x2, y2);
		GL11.glVertex2i(x1, y1);
		GL11.glVertex2i(x2, y2);
		GL11.glVertex2i(x1, y2);
		GL11.glEnd();
	}
}
