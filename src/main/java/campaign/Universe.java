package campaign;

import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

import peli.Model;
import peli.Player;

/** The campaign: planets, sides, fleets and the player's ship on a map in pixels; the ship's battles are fought in the Model. */
public class Universe {
	/** Pixels a second. */
	static final float SHIP_SPEED = 60, FLEET_SPEED = 12;
	/** How long a battle stays on the map (ms). */
	static final int BATTLE_SHOWN = 3000;
	/** The least distance between planets and locations (pixels). */
	static final int VALI = 60;
	/** View draws a travelling fleet's picture this many pixels left of the fleet. */
	static final int FLEET_PICTURE = 33;
	static final String[] NIMET = { "Aldebaran", "Betelgeuse", "Capella", "Deneb", "Electra", "Fomalhaut", "Gemma",
			"Hadar", "Izar", "Jabbah", "Kochab", "Lesath", "Mirach", "Nunki", "Okul", "Pollux", "Rigel", "Sirius",
			"Thuban", "Vega" };
	static final float[][] VARIT = { { 0.9f, 0.2f, 0.2f }, { 0.8f, 0.3f, 0.9f }, { 1f, 0.6f, 0.1f },
			{ 0.2f, 0.7f, 1f }, { 0.9f, 0.9f, 0.2f } };
	static final String[] PALKINNOT = { "Fuel", "Shields", "Power" };

	public String mode;
	public ArrayList<Battle> battles = new ArrayList<Battle>();
	public float playerX, playerY;

	private Model world;
	private Player pelaaja;
	private ArrayList<Planet> planeetat = new ArrayList<Planet>();
	private ArrayList<CampaignPlayer> puolet = new ArrayList<CampaignPlayer>();
	private ArrayList<Fleet> laivastot = new ArrayList<Fleet>();
	private ArrayList<StellarLocation> paikat = new ArrayList<StellarLocation>();
	private Planet homeBase, targetPlanet;
	/** The planet the ship orbits; null while it travels. */
	private Planet orbitPlanet;
	private Fleet targetFleet;
	private StellarLocation targetLocation;
	/** The defenders of the ship's battle under way. */
	private Planet battlePlanet;
	private Fleet battleFleet;
	private boolean pause;
	private double radius;
	private float maxFuel;
	private int xsize, ysize;
	long lastTime;
	/** Milliseconds gathered toward the next second of production and decisions. */
	long kello;
	private int visits;
	private Random rand = new Random();

	public Universe(Model world) {
		this.world = world;
	}

	/** Sides, planets, locations and the ship for the scenario; mode "Campaign". */
	public void createUniverse(Scenario s) {
		xsize = world.getXsize() * world.getZoomLevel();
		ysize = world.getYsize() * world.getZoomLevel();
		planeetat.clear();
		puolet.clear();
		laivastot.clear();
		paikat.clear();
		battles.clear();

		CampaignPlayer neutraali = new CampaignPlayer("None", 0.6f, 0.6f, 0.6f, this);
		CampaignPlayer oma = new CampaignPlayer("Player1", 0.1f, 0.9f, 0.1f, this);
		puolet.add(neutraali);
		puolet.add(oma);
		for (int k = 0; k < s.getNumberOfEnemies(); k++) {
			float[] v = k < VARIT.length ? VARIT[k] : new float[] { rand.nextFloat(), rand.nextFloat(), rand.nextFloat() };
			puolet.add(new CampaignPlayer(("Enemy" + (k + 1)).intern(), v[0], v[1], v[2], this));
		}
		lisaaPlaneetat(oma, s.getOwnPlanets());
		homeBase = planeetat.get(0);
		for (int k = 0; k < s.getNumberOfEnemies(); k++) {
			lisaaPlaneetat(puolet.get(k + 2), s.getEnemyPlanets()[k]);
		}
		lisaaPlaneetat(neutraali, s.getNeutralPlanets());
		for (int k = 0; k < 3; k++) {
			int[] paikka = vapaaPaikka();
			paikat.add(new StellarLocation(paikka[0], paikka[1], PALKINNOT[rand.nextInt(PALKINNOT.length)]));
		}

		world.players.clear();
		pelaaja = world.createNewPlayer(1);
		world.setPlayer(1, pelaaja);
		maxFuel = pelaaja.getAmountOfFuel();
		playerX = homeBase.getXx();
		playerY = homeBase.getYy();
		orbitPlanet = homeBase;
		targetPlanet = null;
		targetFleet = null;
		targetLocation = null;
		battlePlanet = null;
		battleFleet = null;
		pause = false;
		visits = 0;
		kello = 0;
		lastTime = Sys.getTime();
		mode = "Campaign";
	}

	/** n planets for the side; a side's first one is a shipyard and depot with a garrison. */
	private void lisaaPlaneetat(CampaignPlayer omistaja, int n) {
		for (int i = 0; i < n; i++) {
			int[] paikka = vapaaPaikka();
			int j = planeetat.size();
			String nimi = NIMET[j % NIMET.length] + (j < NIMET.length ? "" : " " + (j / NIMET.length + 1));
			boolean eka = i == 0 && omistaja.nimi != "None";
			int puolustus = omistaja.nimi == "None" ? 1 + rand.nextInt(5) : 3;
			Planet p = new Planet(paikka[0], paikka[1], nimi, omistaja, 50 + rand.nextInt(100), eka || rand.nextInt(4) == 0,
					eka || rand.nextInt(4) == 0, eka ? 5 : puolustus, this);
			planeetat.add(p);
			if (eka) {
				addToGarrison(p, 3);
			}
		}
	}

	/** A random place on the map away from planets, locations, the side list (top right) and the buttons (bottom). */
	private int[] vapaaPaikka() {
		for (int yritys = 0;; yritys++) {
			int x = 40 + rand.nextInt(xsize - 80);
			int y = 40 + rand.nextInt(ysize - 210);
			boolean vapaa = !(x > 540 && y < 140 + 10 * puolet.size());
			for (Planet p : planeetat) {
				if (Math.hypot(p.getXx() - x, p.getYy() - y) < VALI) {
					vapaa = false;
				}
			}
			for (StellarLocation l : paikat) {
				if (Math.hypot(l.xx - x, l.yy - y) < VALI) {
					vapaa = false;
				}
			}
			// a crowded map takes what it gets
			if (vapaa || yritys > 1000) {
				return new int[] { x, y };
			}
		}
	}

	/** Each frame: a second of production and decisions each second, fleets and the ship move, the end is checked. */
	public void Live() {
		long nyt = Sys.getTime();
		long dt = Math.min(nyt - lastTime, 100);
		lastTime = nyt;
		if (pause || mode != "Campaign") {
			return;
		}
		kello += dt;
		while (kello >= 1000) {
			kello -= 1000;
			for (Planet p : planeetat) {
				if (p.owner.nimi != "None") {
					p.produce();
				}
			}
			for (CampaignPlayer c : puolet) {
				if (c.nimi != "None") {
					c.act();
				}
			}
		}
		moveFleets(dt);
		for (int i = battles.size() - 1; i >= 0; i--) {
			battles.get(i).aika -= dt;
			if (battles.get(i).aika <= 0) {
				battles.remove(i);
			}
		}
		movePlayer(dt);
		if (mode == "Campaign") {
			boolean vihollisia = false;
			for (Planet p : planeetat) {
				if (p.owner.nimi != "None" && p.owner.nimi != "Player1") {
					vihollisia = true;
				}
			}
			if (!vihollisia) {
				mode = "Campaign Won!";
			}
			if (getPlanets("Player1") == 0) {
				mode = "Campaign Lost!";
			}
		}
	}

	/** Travelling fleets go to their target and fight it, or join the garrison of their own planet. */
	private void moveFleets(long dt) {
		float askel = FLEET_SPEED * dt / 1000f;
		for (Fleet f : new ArrayList<Fleet>(laivastot)) {
			if (f.current != null || f.strength <= 0) {
				continue;
			}
			Order o = f.getCurrentOrder();
			// its prey was destroyed or landed
			if (o.fleet != null && (o.fleet.strength <= 0 || o.fleet.current != null)) {
				f.setOrder(new Order("Return", o.planet, null));
				o = f.getCurrentOrder();
			}
			float kx = o.fleet != null ? o.fleet.getXx() : o.planet.getXx();
			float ky = o.fleet != null ? o.fleet.getYy() : o.planet.getYy();
			double matka = Math.hypot(kx - f.xx, ky - f.yy);
			if (matka > askel) {
				f.xx += (kx - f.xx) / matka * askel;
				f.yy += (ky - f.yy) / matka * askel;
				continue;
			}
			f.xx = kx;
			f.yy = ky;
			if (o.fleet != null) {
				fight(f, o.fleet);
				f.setOrder(new Order("Return", o.planet, null));
			} else if (o.planet.owner == f.owner) {
				Fleet varuskunta = getGarrison(o.planet);
				if (varuskunta == null) {
					f.current = o.planet;
					f.setOrder(new Order("Defend", o.planet, null));
				} else {
					varuskunta.strength += f.strength;
					f.strength = 0;
				}
			} else {
				fight(f, o.planet);
			}
		}
		siivoa();
	}

	/** Both lose as many ships as the weaker had. */
	private void fight(Fleet f, Fleet g) {
		battles.add(new Battle((int) g.getXx(), (int) g.getYy(), f.strength, g.strength));
		int tappiot = Math.min(f.strength, g.strength);
		f.strength -= tappiot;
		g.strength -= tappiot;
	}

	/** A fleet stronger than the planet's defenders takes it and stays there; else it is lost, taking as many defenders with it. */
	private void fight(Fleet f, Planet p) {
		int puolustajat = getDefenders(p);
		battles.add(new Battle(p.getXx(), p.getYy(), f.strength, puolustajat));
		p.efficiency = Math.max(0, p.efficiency - 25);
		if (f.strength > puolustajat) {
			f.strength -= puolustajat;
			capture(p, f.owner);
			f.current = p;
			f.setOrder(new Order("Defend", p, null));
		} else {
			vahenna(p, f.strength);
			f.strength = 0;
		}
	}

	/** The planet changes owner: its garrison is gone, its defences down and its production starts low. */
	private void capture(Planet p, CampaignPlayer uusi) {
		for (Fleet g : laivastot) {
			if (g.current == p) {
				g.strength = 0;
			}
		}
		p.owner = uusi;
		p.planetaryDefences = 0;
		p.efficiency = 25;
		p.kertyma = 0;
	}

	/** Losses of the defenders: the garrison first, then the planetary defences. */
	private void vahenna(Planet p, int tappiot) {
		Fleet varuskunta = getGarrison(p);
		if (varuskunta != null) {
			int m = Math.min(varuskunta.strength, tappiot);
			varuskunta.strength -= m;
			tappiot -= m;
		}
		p.planetaryDefences = Math.max(0, p.planetaryDefences - tappiot);
	}

	private void siivoa() {
		for (int i = laivastot.size() - 1; i >= 0; i--) {
			if (laivastot.get(i).strength <= 0) {
				laivastot.remove(i);
			}
		}
	}

	/**
	 * The ship flies to its target spending fuel; at a planet it orbits (and refuels at Player1's depot), an enemy
	 * fleet caught is fought at once, and an unvisited location passed is visited.
	 */
	private void movePlayer(long dt) {
		if (targetFleet != null && (targetFleet.strength <= 0 || targetFleet.current != null)) {
			targetFleet = null;
		}
		float kx = playerX, ky = playerY;
		if (targetFleet != null) {
			kx = targetFleet.getXx();
			ky = targetFleet.getYy();
		} else if (targetLocation != null) {
			kx = targetLocation.xx;
			ky = targetLocation.yy;
		} else if (targetPlanet != null) {
			kx = targetPlanet.getXx();
			ky = targetPlanet.getYy();
		}
		if (kx != playerX || ky != playerY) {
			orbitPlanet = null;
			float askel = SHIP_SPEED * dt / 1000f;
			double matka = Math.hypot(kx - playerX, ky - playerY);
			if (matka > askel) {
				askel = Math.min(askel, pelaaja.getAmountOfFuel());
				playerX += (kx - playerX) / matka * askel;
				playerY += (ky - playerY) / matka * askel;
				pelaaja.setAmountOfFuel(pelaaja.getAmountOfFuel() - askel);
			} else {
				// the last step is made even on the last drops of fuel
				playerX = kx;
				playerY = ky;
				pelaaja.setAmountOfFuel(Math.max(0, pelaaja.getAmountOfFuel() - (float) matka));
				if (targetFleet != null) {
					battleFleet = targetFleet;
					targetFleet = null;
					startBattle("Campaign", battleFleet.strength, "Attack");
					return;
				}
				if (targetLocation == null && targetPlanet != null) {
					orbitPlanet = targetPlanet;
				}
			}
			for (StellarLocation l : paikat) {
				if (!l.visited && Math.hypot(l.xx - playerX, l.yy - playerY) < 10) {
					l.visited = true;
					visits++;
					pelaaja.setLocation(l);
					if (targetLocation == l) {
						targetLocation = null;
					}
					startBattle("Special", visits, "Special");
					return;
				}
			}
		}
		if (orbitPlanet != null) {
			radius += dt / 1000.0;
			if (orbitPlanet.owner.nimi == "Player1" && orbitPlanet.depot) {
				pelaaja.setAmountOfFuel(maxFuel);
			}
		}
	}

	/** The ship, made ready, goes to a battle of the Model. */
	private void startBattle(String tyyppi, int n, String uusiMode) {
		pelaaja.resetGame();
		world.newGame(tyyppi, n);
		mode = uusiMode;
	}

	/** The planet, enemy fleet (or its picture) or unvisited location under the point (pixels) becomes the target, if within fuel. */
	public void clickedCoordinates(int x, int y, boolean b) {
		for (Planet p : planeetat) {
			if (Math.hypot(p.getXx() - x, p.getYy() - y) <= 15) {
				if (withinFuel(p.getXx(), p.getYy())) {
					targetPlanet = p;
					targetFleet = null;
					targetLocation = null;
				}
				return;
			}
		}
		for (Fleet f : laivastot) {
			if (f.owner.nimi != "Player1" && f.current == null && (Math.hypot(f.getXx() - x, f.getYy() - y) <= 15
					|| Math.hypot(f.getXx() - FLEET_PICTURE - x, f.getYy() - y) <= 15)) {
				if (withinFuel(f.getXx(), f.getYy())) {
					targetFleet = f;
					targetPlanet = null;
					targetLocation = null;
				}
				return;
			}
		}
		for (StellarLocation l : paikat) {
			if (!l.visited && Math.hypot(l.xx - x, l.yy - y) <= 10) {
				if (withinFuel(l.xx, l.yy)) {
					targetLocation = l;
					targetPlanet = null;
					targetFleet = null;
				}
				return;
			}
		}
	}

	public Planet getTargetPlanet() {
		return targetPlanet;
	}

	/** Player1's first planet, or another of its planets once that is lost. */
	public Planet getHomeBase() {
		if (homeBase.owner.nimi != "Player1") {
			for (Planet p : planeetat) {
				if (p.owner.nimi == "Player1") {
					homeBase = p;
					break;
				}
			}
		}
		return homeBase;
	}

	/** The Attack button: with the ship at the target planet of another side, a battle against its defenders. */
	public void engage() {
		if (mode != "Campaign" || targetPlanet == null || orbitPlanet != targetPlanet
				|| targetPlanet.owner.nimi == "Player1") {
			return;
		}
		battlePlanet = targetPlanet;
		startBattle("Campaign", getDefenders(targetPlanet), "Attack");
	}

	/**
	 * After the ship's battle: the ship lost ends the campaign; else the defenders are down to enemiesLeft (a planet
	 * without any is Player1's), or a won special encounter gives its reward.
	 */
	public void afterMath(boolean playerAlive, int enemiesLeft) {
		if (!playerAlive) {
			mode = "Game Over";
			return;
		}
		if (pelaaja.getLocation() != null) {
			if (enemiesLeft == 0) {
				reward(pelaaja.getLocation());
			}
			pelaaja.setLocation(null);
		} else if (battleFleet != null) {
			battleFleet.strength = Math.min(battleFleet.strength, enemiesLeft);
			siivoa();
		} else if (battlePlanet != null) {
			vahenna(battlePlanet, Math.max(0, getDefenders(battlePlanet) - enemiesLeft));
			if (getDefenders(battlePlanet) == 0) {
				capture(battlePlanet, getCampaignPlayerByName("Player1"));
				siivoa();
			}
		}
		battlePlanet = null;
		battleFleet = null;
		mode = "Campaign";
	}

	private void reward(StellarLocation l) {
		if (l.reward == "Fuel") {
			maxFuel += 100;
			pelaaja.setAmountOfFuel(maxFuel);
			world.play.addLabel("Fuel tanks enlarged", world.getXsize() / 2, 100);
		}
		if (l.reward == "Shields") {
			pelaaja.maxShields += 1000;
			world.play.addLabel("Shields upgraded", world.getXsize() / 2, 100);
		}
		if (l.reward == "Power") {
			pelaaja.firstWeapon.upgradeWeapon("Power", 500);
			world.play.addLabel("Shots upgraded", world.getXsize() / 2, 100);
		}
	}

	public ArrayList<Planet> getPlanets() {
		return planeetat;
	}

	/** The number of planets the side holds. */
	public int getPlanets(String owner) {
		int palautus = 0;
		for (Planet p : planeetat) {
			if (p.owner.nimi == owner) {
				palautus++;
			}
		}
		return palautus;
	}

	public int getPlanetsWithShipyards(String owner) {
		int palautus = 0;
		for (Planet p : planeetat) {
			if (p.owner.nimi == owner && p.shipyard) {
				palautus++;
			}
		}
		return palautus;
	}

	public ArrayList<CampaignPlayer> getCampaignPlayers() {
		return puolet;
	}

	public CampaignPlayer getCampaignPlayerByName(String s) {
		for (CampaignPlayer c : puolet) {
			if (c.nimi == s) {
				return c;
			}
		}
		return null;
	}

	public ArrayList<Fleet> getFleets() {
		return laivastot;
	}

	public ArrayList<StellarLocation> getLocations() {
		return paikat;
	}

	public Player getPlayer() {
		return pelaaja;
	}

	public String getMode() {
		return mode;
	}

	public void togglePause() {
		pause = !pause;
	}

	/** Campaign achievements: stronger enemy classes and the drone. */
	public void makeAchievementChanges(String nimi) {
		if (nimi.equals("Attain difficult 1")) {
			world.unLockEnemyType("destroyer");
		}
		if (nimi.equals("Attain difficult 2")) {
			world.unLockEnemyType("light cruiser");
		}
		if (nimi.equals("Score 10000 points")) {
			world.canHaveDrone = true;
		}
	}

	public boolean isPlayerInOrbit() {
		return orbitPlanet != null;
	}

	/** The ship's angle on its orbit. */
	public double getRadius() {
		return radius;
	}

	ArrayList<Planet> getPlanetsOf(CampaignPlayer c) {
		ArrayList<Planet> palautus = new ArrayList<Planet>();
		for (Planet p : planeetat) {
			if (p.owner == c) {
				palautus.add(p);
			}
		}
		return palautus;
	}

	/** The owner's fleet lying at the planet, or null. */
	Fleet getGarrison(Planet p) {
		for (Fleet f : laivastot) {
			if (f.current == p && f.owner == p.owner && f.strength > 0) {
				return f;
			}
		}
		return null;
	}

	void addToGarrison(Planet p, int n) {
		Fleet varuskunta = getGarrison(p);
		if (varuskunta == null) {
			laivastot.add(new Fleet(p.owner, n, p, this));
		} else {
			varuskunta.strength += n;
		}
	}

	/** Planetary defences and the garrison. */
	int getDefenders(Planet p) {
		Fleet varuskunta = getGarrison(p);
		return p.planetaryDefences + (varuskunta == null ? 0 : varuskunta.strength);
	}

	boolean withinFuel(float x, float y) {
		return Math.hypot(x - playerX, y - playerY) <= pelaaja.getAmountOfFuel();
	}
}
