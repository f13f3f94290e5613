package peli;

import java.util.ArrayList;
import java.util.HashMap;

/** A player's tactical display: icons, gauges, counts and messages that GameView draws over the play. */
public class TacticalDisplay {
	/** the middle of the left pane from its edge of the play, game units */
	private static final int PANE_X = 20;
	/** how long a message stays, ms */
	private static final int INCIDENT_TIME = 3000;

	ArrayList<Label> leftPane = new ArrayList<Label>(), letters = new ArrayList<Label>(), incidents = new ArrayList<Label>();
	boolean targetting;
	Player owner;
	/** the middle of its pane: player 2's stands at the right edge, clear of player 1's */
	private int paneX;
	/** the top of the next free place on the left pane */
	private float paneY = 6;
	private Label shieldGauge, chargings, tahtain, voimat, ohjukset;

	public TacticalDisplay(Player owner) {
		this.owner = owner;
		paneX = owner.type == "Player2" ? owner.xsize - PANE_X : PANE_X;
		HashMap<String, Animation> a = owner.getWorld().animations;
		addIcon(a, "stats.png", "stats.png");
		addText("0", "Score");
		addIcon(a, "shields.png", "shields.png");
		shieldGauge = addIcon(a, "shieldgauge3.png", "shieldgauge");
		addIcon(a, "secondweapon.png", "secondweapon.png");
		voimat = addText(owner.getShot2Amount() + "", "powershots");
		addIcon(a, "missiles.png", "missiles.png");
		ohjukset = addText(owner.getNumberOfWarheads() + "", "missiles");
		chargings = addIcon(a, "chargings.png", "chargings");
		addIcon(a, "engineoutput.png", "engineoutput.png");
		tahtain = addIcon(a, "targetting.png", "targetting");
		tahtain.willBeDrawn = false;

		// The components of the ship as a figure: front, then left, weapon and right side by side, then back
		Label eteen = addIcon(a, "frontthrusters.png", "cofrontthrusters");
		Label ase = addIcon(a, "firstweapon.png", "cofirstweapon");
		Label vasen = newIcon(a, "leftthrusters.png", "coleftthrusters");
		vasen.xx = paneX + rajat(ase)[0] - rajat(vasen)[1] - 1;
		vasen.yy = ase.yy;
		Label oikea = newIcon(a, "rightthrusters.png", "corightthrusters");
		oikea.xx = paneX + rajat(ase)[1] - rajat(oikea)[0] + 1;
		oikea.yy = ase.yy;
		Label taakse = addIcon(a, "backthrusters.png", "cobackthrusters");
		for (Label l : new Label[] {eteen, ase, vasen, oikea, taakse}) {
			l.willBeDrawn = false; // Player shows them once something breaks
		}
	}

	private Label newIcon(HashMap<String, Animation> a, String animation, String name) {
		Label l = new Label(0, 0, a.get(animation).copyMe(), name, 0, 0, true);
		leftPane.add(l);
		return l;
	}

	private Label addIcon(HashMap<String, Animation> a, String animation, String name) {
		Label l = newIcon(a, animation, name);
		placeOnLeftPane(l);
		return l;
	}

	private Label addText(String text, String name) {
		Label l = new Label(0, 0, text, name, 1);
		leftPane.add(l);
		placeOnLeftPane(l);
		return l;
	}

	/** Puts the label in the next free place of the left pane, below the ones before. */
	void placeOnLeftPane(Label l) {
		float[] r = rajat(l);
		l.xx = paneX;
		l.yy = paneY - r[2];
		paneY += r[3] - r[2] + 3;
	}

	/** The extent of a label's atoms about its place: {left, right, top, bottom}; a line of text is 7 high. */
	private static float[] rajat(Label l) {
		float[] palautus = new float[] {0, 0, 0, 0};
		if (l.getRep() == null) {
			return new float[] {0, 0, -3, 3};
		}
		for (Atom a : l.getRep()) {
			palautus[0] = Math.min(palautus[0], a.x_coord);
			palautus[1] = Math.max(palautus[1], a.x_coord);
			palautus[2] = Math.min(palautus[2], a.y_coord);
			palautus[3] = Math.max(palautus[3], a.y_coord);
		}
		return palautus;
	}

	/** Each frame: the gauges and counts follow the owner, the times run down and old messages go. */
	public void Live() {
		shieldGauge.setFrame(owner.shields * 13 / owner.maxShields);
		voimat.text = owner.getShot2Amount() + "";
		ohjukset.text = owner.getNumberOfWarheads() + "";
		chargings.setFrame(owner.getThrusterRecharge() - 1);
		tahtain.willBeDrawn = targetting;
		if (targetting) {
			tahtain.animations.get(0).Live(true);
			tahtain.timeToLive = 100; // shown while targetting, display on or off
		}
		for (Label l : leftPane) {
			l.Live();
		}
		for (Label l : letters) {
			l.timeToLive = 100; // the jump's messages stay shown while they are there, display on or off
		}
		for (int i = 0; i < incidents.size(); i++) {
			incidents.get(i).Live();
			if (incidents.get(i).timeToLive <= 0) {
				incidents.remove(i);
				i--;
			}
		}
	}

	/** A line of text under the play for a few seconds; the lines shown before move up one. */
	public void addIncident(String s) {
		for (Label vanha : incidents) {
			if (vanha.name == "incident") {
				vanha.yy -= 8;
			}
		}
		Label l = new Label(owner.xsize / 2, owner.ysize - 20, s, "incident", 1);
		l.timeToLive = INCIDENT_TIME;
		incidents.add(l);
	}

	/** Changes the text of each of its labels with the name. */
	public void updateLabel(String value, String name) {
		for (ArrayList<Label> lista : kaikki()) {
			for (Label l : lista) {
				if (l.name == name) {
					l.text = value;
				}
			}
		}
	}

	public Label getLabel(String name) {
		for (ArrayList<Label> lista : kaikki()) {
			for (Label l : lista) {
				if (l.name == name) {
					return l;
				}
			}
		}
		return null;
	}

	/** Its three lists of labels. */
	ArrayList<ArrayList<Label>> kaikki() {
		ArrayList<ArrayList<Label>> palautus = new ArrayList<ArrayList<Label>>();
		palautus.add(leftPane);
		palautus.add(letters);
		palautus.add(incidents);
		return palautus;
	}

	/** The component's label shows frame 0 for "ok", 2 for "broken". */
	public void setComponentInfoAnimation(String name, String state) {
		if (state == "ok") {
			getLabel(name).setFrame(0);
		} else {
			getLabel(name).setFrame(2);
		}
	}

	/** Shows the number of power shots left for a second, display on or off. */
	public void updatePowerShotsAndShow() {
		Label l = getLabel("powershots");
		l.text = owner.getShot2Amount() + "";
		l.timeToLive = 1000;
		getLabel("secondweapon.png").timeToLive = 1000;
	}
}
