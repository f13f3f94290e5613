package GUI;

import org.newdawn.slick.TrueTypeFont;

/** A menu of named choices (View's scenarios); the first enabled choice is the chosen one. */
public class Dropdownmenu {
	private String valittu;

	public Dropdownmenu(TrueTypeFont f, int x1, int y1, int x2, int y2) {
	}

	public void addMenuChoice(String s, boolean enabled) {
		if (this.valittu == null && enabled) this.valittu = s;
	}

	public String getChosenOne() {
		return this.valittu;
	}
}
