package peli;

import java.util.ArrayList;
import java.util.HashMap;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.TextureImpl;

import GUI.ClickableBox;
import GUI.ClickableRangeBoxes;

/** Draws the play, the tactical displays, pixel text and the menu buttons with OpenGL points of size zoom. */
public class GameView {
	/** a letter is this many game units wide */
	private static final int LETTER_WIDTH = 5;
	private static final byte[] WHITE = new byte[] {127, 127, 127};

	HashMap<String, Atom[][]> labelReps;
	ArrayList<ClickableBox> buttons = new ArrayList<ClickableBox>();
	ArrayList<ClickableRangeBoxes> rangeButtons = new ArrayList<ClickableRangeBoxes>();
	ArrayList<Label> labels = new ArrayList<Label>();
	ArrayList<TacticalDisplay> tds = new ArrayList<TacticalDisplay>();
	private ArrayList<GameEntity> entities = new ArrayList<GameEntity>();
	private ArrayList<Atom> residues = new ArrayList<Atom>();
	private int zoom;

	/** width: the window in game units; zoom: pixels per game unit. */
	public GameView(int width, int zoom) {
		this.zoom = zoom;
	}

	public void setEntities(ArrayList<GameEntity> e) {
		entities = e;
	}

	public void setResidues(ArrayList<Atom> r) {
		residues = r;
	}

	/** One frame of play: stars and sparks, the entities, the tactical displays, then the labels. */
	public void drawMe() {
		TextureImpl.bindNone();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glBegin(GL11.GL_POINTS);
		for (Atom a : residues) {
			GL11.glColor3b(a.color[0], a.color[1], a.color[2]);
			GL11.glVertex2f(a.x_coord * zoom, a.y_coord * zoom);
		}
		for (GameEntity e : entities) {
			if (e.willBeDrawn) {
				drawRep(e.getRep(), e.xx, e.yy, e.getAlpha());
			}
		}
		GL11.glEnd();

		for (TacticalDisplay td : tds) {
			boolean kaikki = td.owner.getTacticalDisplay();
			float alpha = td.owner.getTDAlpha();
			for (ArrayList<Label> lista : td.kaikki()) {
				for (Label l : lista) {
					if (l.willBeDrawn && (kaikki || l.timeToLive > 0)) {
						drawLabel(l, alpha);
					}
				}
			}
		}
		drawLabels();
		GL11.glDisable(GL11.GL_BLEND);
	}

	/** The atoms of rep at x, y (game units) as points; inside glBegin(GL_POINTS). */
	private void drawRep(Atom[] rep, float x, float y, float alpha) {
		for (Atom a : rep) {
			GL11.glColor4f(a.color[0] / 127f, a.color[1] / 127f, a.color[2] / 127f, alpha);
			GL11.glVertex2f((x + a.x_coord) * zoom, (y + a.y_coord) * zoom);
		}
	}

	private void drawLabel(Label l, float alpha) {
		if (l.getRep() == null) {
			drawText(l.text, l.xx, l.yy, WHITE, alpha, l.size);
			return;
		}
		GL11.glBegin(GL11.GL_POINTS);
		drawRep(l.getRep(), l.xx, l.yy, alpha);
		GL11.glEnd();
	}

	public void addToTDs(TacticalDisplay td) {
		tds.add(td);
	}

	/** A text that shows for a moment at x, y (game units), in place of the one shown there before. */
	public void addLabel(String text, int x, int y) {
		for (int i = labels.size() - 1; i >= 0; i--) {
			if (labels.get(i).xx == x && labels.get(i).yy == y) {
				labels.remove(i);
			}
		}
		Label l = new Label(x, y, text, text, 1);
		l.timeToLive = 1500;
		labels.add(l);
	}

	/** Pixel text centred at x, its middle at y (game units), in the colour rgb. */
	public void drawCenteredText(String s, float x, int y, byte[] rgb) {
		drawText(s, x, y, rgb, 1, 1);
	}

	private void drawText(String s, float x, float y, byte[] rgb, float alpha, int gap) {
		TextureImpl.bindNone();
		float step = LETTER_WIDTH + gap;
		// the middle of the first letter: the points of the text run from its left edge to its right edge
		float ensimmainen = x - (s.length() * step - gap - 1) / 2 + (LETTER_WIDTH - 1) / 2f;
		GL11.glColor4f(rgb[0] / 127f, rgb[1] / 127f, rgb[2] / 127f, alpha);
		GL11.glBegin(GL11.GL_POINTS);
		for (int i = 0; i < s.length(); i++) {
			String kirjain = letterKey(s.charAt(i));
			if (kirjain != null) {
				for (Atom a : labelReps.get(kirjain)[0]) {
					GL11.glVertex2f((ensimmainen + i * step + a.x_coord) * zoom, (y + a.y_coord) * zoom);
				}
			}
		}
		GL11.glEnd();
	}

	/** The labelReps key of the letter image for c; null (a gap) for a space or a character without an image. */
	static String letterKey(char c) {
		c = Character.toLowerCase(c);
		if (c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || "_,!.=^".indexOf(c) >= 0) {
			return c + ".png";
		}
		if (c == ':') {
			return "colon.png";
		}
		if (c == '*') {
			return "asterisk.png";
		}
		if (c == '?') {
			return "questionmark.png";
		}
		return null;
	}

	/** The atoms of rep around x, y in pixels, zoom pixels apart, in their own colours. */
	public void drawAtoms(Atom[] rep, int x, int y) {
		TextureImpl.bindNone();
		GL11.glBegin(GL11.GL_POINTS);
		for (Atom a : rep) {
			GL11.glColor3b(a.color[0], a.color[1], a.color[2]);
			GL11.glVertex2f(x + a.x_coord * zoom, y + a.y_coord * zoom);
		}
		GL11.glEnd();
	}

	/** The atoms of rep around x, y (game units) scale times bigger (the two switches: drawn alike either way). */
	public void drawAtoms(Atom[] rep, int scale, int x, int y, boolean a1, boolean a2) {
		TextureImpl.bindNone();
		GL11.glPointSize(zoom * scale);
		GL11.glBegin(GL11.GL_POINTS);
		for (Atom a : rep) {
			GL11.glColor3b(a.color[0], a.color[1], a.color[2]);
			GL11.glVertex2f((x + a.x_coord * scale) * zoom, (y + a.y_coord * scale) * zoom);
		}
		GL11.glEnd();
		GL11.glPointSize(zoom);
	}

	/** The buttons of the view shown; the highlighted one at full brightness, the others dimmer. */
	public void drawButtons() {
		TextureImpl.bindNone();
		GL11.glBegin(GL11.GL_POINTS);
		for (ClickableBox b : buttons) {
			if (b.willBeDrawn && b.viewContext == b.v.getViews()) {
				float kirkkaus = b.isHighlighted ? 1 / 127f : 0.6f / 127f;
				for (Atom a : b.rep) {
					GL11.glColor3f(a.color[0] * kirkkaus, a.color[1] * kirkkaus, a.color[2] * kirkkaus);
					GL11.glVertex2f((b.x + a.x_coord) * zoom, (b.y + a.y_coord) * zoom);
				}
			}
		}
		GL11.glEnd();
	}

	/** The range boxes of the view shown: the name, the value between the smaller and bigger images. */
	public void drawClickableRangeButtons() {
		for (ClickableRangeBoxes r : rangeButtons) {
			if (r.viewContext == r.v.getViews()) {
				drawCenteredText(r.name, r.x - 70, r.y, WHITE);
				drawCenteredText(r.value, r.x, r.y, WHITE);
				GL11.glBegin(GL11.GL_POINTS);
				drawRep(r.smaller, r.x - 12, r.y, 1);
				drawRep(r.bigger, r.x + 12, r.y, 1);
				GL11.glEnd();
			}
		}
	}

	/** The labels that are shown while their time lasts; a shown label whose time is up is dropped. */
	public void drawLabels() {
		for (int i = 0; i < labels.size(); i++) {
			Label l = labels.get(i);
			l.Live();
			if (l.willBeDrawn && l.timeToLive > 0) {
				drawLabel(l, 1);
			} else if (l.willBeDrawn) {
				labels.remove(i);
				i--;
			}
		}
	}
}
