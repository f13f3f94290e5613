package campaign;

import java.util.ArrayList;

/** A side of the campaign: "Player1", "None" (the neutrals) or an enemy; chooses its target and sends its fleets. */
public class CampaignPlayer {
	public String nimi;
	public float a, b, c;
	private Planet primaryTarget;
	private Universe universe;

	CampaignPlayer(String nimi, float a, float b, float c, Universe universe) {
		this.nimi = nimi;
		this.a = a;
		this.b = b;
		this.c = c;
		this.universe = universe;
	}

	public Planet getPrimaryTarget() {
		return primaryTarget;
	}

	/** The mean efficiency of its planets in percent. */
	public int getProductionEfficency() {
		int summa = 0;
		ArrayList<Planet> omat = universe.getPlanetsOf(this);
		for (Planet p : omat) {
			summa += p.efficiency;
		}
		if (omat.isEmpty()) {
			return 0;
		}
		return summa / omat.size();
	}

	/** "Defending" while a planet of its is threatened, "Attacking" while its fleets attack, else "Building". */
	public String getModeInText() {
		for (Planet p : universe.getPlanetsOf(this)) {
			if (!p.isSafe()) {
				return "Defending";
			}
		}
		for (Fleet f : universe.getFleets()) {
			if (f.owner == this && f.getCurrentOrder().getOrder() == "Attack planet") {
				return "Attacking";
			}
		}
		return "Building";
	}

	/** The ships in all its fleets. */
	public int getTotalNumberOfFleets() {
		int palautus = 0;
		for (Fleet f : universe.getFleets()) {
			if (f.owner == this) {
				palautus += f.strength;
			}
		}
		return palautus;
	}

	/**
	 * One second of decisions: the primary target (Player1's is the planet its ship targets), then each garrison
	 * meets a weaker fleet bound for its planet, attacks the primary target when clearly stronger than its defenders, or
	 * else gathers at its planet nearest to the target.
	 */
	void act() {
		ArrayList<Planet> omat = universe.getPlanetsOf(this);
		if (nimi == "Player1") {
			Planet t = universe.getTargetPlanet();
			primaryTarget = null;
			if (t != null && t.owner != this) {
				primaryTarget = t;
			}
		} else if (primaryTarget == null || primaryTarget.owner == this) {
			primaryTarget = chooseTarget(omat);
		}
		for (Planet p : omat) {
			Fleet varuskunta = universe.getGarrison(p);
			if (varuskunta == null) {
				continue;
			}
			Fleet tuleva = p.incoming();
			if (tuleva != null && varuskunta.strength > tuleva.strength) {
				varuskunta.setOrder(new Order("Attack fleet", p, tuleva));
			} else if (primaryTarget != null && varuskunta.strength > universe.getDefenders(primaryTarget) + 2) {
				varuskunta.setOrder(new Order("Attack planet", primaryTarget, null));
			} else if (primaryTarget != null && lahin(omat, primaryTarget) != p) {
				// gathers at the planet nearest to the target
				varuskunta.setOrder(new Order("Reinforce", lahin(omat, primaryTarget), null));
			}
		}
	}

	private Planet lahin(ArrayList<Planet> omat, Planet q) {
		Planet palautus = null;
		for (Planet p : omat) {
			if (palautus == null || Math.hypot(p.getXx() - q.getXx(), p.getYy() - q.getYy()) < Math.hypot(palautus.getXx() - q.getXx(), palautus.getYy() - q.getYy())) {
				palautus = p;
			}
		}
		return palautus;
	}

	/** The planet of another side that is nearest to its planets, its defenders counting as distance. */
	private Planet chooseTarget(ArrayList<Planet> omat) {
		Planet palautus = null;
		double paras = Double.MAX_VALUE;
		for (Planet q : universe.getPlanets()) {
			if (q.owner == this) {
				continue;
			}
			double matka = Double.MAX_VALUE;
			for (Planet p : omat) {
				matka = Math.min(matka, Math.hypot(p.getXx() - q.getXx(), p.getYy() - q.getYy()));
			}
			double arvo = matka + 30 * universe.getDefenders(q);
			if (arvo < paras) {
				paras = arvo;
				palautus = q;
			}
		}
		return palautus;
	}
}
