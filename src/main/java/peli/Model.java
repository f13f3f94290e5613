/*
 * Holds the whole game world and advances it one frame at a time. It keeps the live entity list,
 * the enemy list, a queue of pending additions and a residue list of loose atoms (stars and
 * cooling debris), plus blueprints that new enemies, bullets, brains and explosions are copied
 * from. newGame resets the lists for a mode, and Live is then called every frame: it checks
 * collisions, moves residue, plays sound, draws, runs each entity, pulls waves from the Level and
 * only then merges the queued additions into allEntities. Anything created during a frame must go
 * through additions, because adding to allEntities while Live iterates it would throw
 * ConcurrentModificationException. The string state ("Playing", "Level end", "Game Over") together
 * with the timer delta drives level transitions.
 */
package peli;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.lwjgl.Sys;

public class Model {
	
	Animation animaatio;
	HashMap<String, Animation> animations;

	public ArrayList<Player> players;
	int playerXplus;
	int playerYplus;
	Atom[] droneRep;

	HashMap<String, Player> zoo;

	ArrayList<Enemy> enemyBluePrints, bossFragments;

	ArrayList<Bullet> bulletBluePrints;
	ArrayList<Brain> brainBluePrints;
	/**
	 * Explosion templates, keyed by the values stored in entitiesAndExplosions.
	 */
	HashMap<Integer, Explosion> explosionBluePrints;
	/**
	 * Maps an enemy type to an explosion key; getExplosion reads it for every non-fragment enemy
	 * copy.
	 */
	HashMap<Integer, Integer> entitiesAndExplosions;

	HashMap<String, Atom[][]> labelReps;

	private ArrayList<Enemy> enemiesList;
	/**
	 * Entities created during a frame; Live appends them to allEntities after its loops finish.
	 */
	private ArrayList<GameEntity> additions;
	ArrayList<Wave> waves;
	private ArrayList<String> achievements;
	ArrayList<GameEntity> allEntities;
	/**
	 * Atoms with temperature -1 are stars that fall and recycle; any other atom is debris that
	 * cools and disappears.
	 */
	private ArrayList<Atom> residue;

	private Player player1, player2;
	int numberOfEnemies;

	private int level = 0;
	private int currentLevelEnemyAmount = 0;
	private String state;
	private Level taso;
	/**
	 * delta is Sys.getTime() ticks since lastTime. While Playing it is one frame's time; during
	 * Level end it keeps growing from the moment the level was cleared.
	 */
	private long lastTime, delta;
	long time;
	private int numberOfMiddleShotsInPlay = 0;

	private String mode;
	private Random rand;
	public int numberOfBossesVanguished = 0;
	private int xsize, ysize, zoomlevel;
	private boolean pause;
	public boolean levelNotClear;
	double laskuri = 0;
	long deltat;
	private Gamestate tila;
	public boolean canHaveMissiles, canHaveDrone = false;
	public GameView play;
	private Music musa;
	public boolean firstPassOnly;

	/**
	 * World size is the screen size divided by zoom, so an 800 by 600 screen at zoom 4 gives a 200
	 * by 150 world.
	 */
	Model(int x, int y, int zoom, Gamestate gstate, GameView gw) {

		tila = gstate;
		canHaveMissiles = false;
		waves = new ArrayList<Wave>();
		zoo = new HashMap<String, Player>();
		bulletBluePrints = new ArrayList<Bullet>();
		enemyBluePrints = new ArrayList<Enemy>();
		brainBluePrints = new ArrayList<Brain>();
		enemiesList = new ArrayList<Enemy>();
		bossFragments = new ArrayList<Enemy>();
		rand = new Random();
		pause = false;
		deltat = 0;
		additions = new ArrayList<GameEntity>();
		achievements = new ArrayList<String>();
		allEntities = new ArrayList<GameEntity>();

		residue = new ArrayList<Atom>();
		animations = new HashMap<String, Animation>();

		xsize = x / zoom;
		ysize = y / zoom;
		zoomlevel = zoom;
		play = gw;
		// The view receives these same list objects, so later adds and removes in this class show
		// up in what it draws.
		play.setEntities(allEntities);
		play.setResidues(residue);

		explosionBluePrints = new HashMap<Integer, Explosion>();
		entitiesAndExplosions = new HashMap<Integer, Integer>();
		labelReps = new HashMap<String, Atom[][]>();

		players = new ArrayList<Player>();
        // Must run after xsize is set, because each star's x comes from rand.nextInt(xsize), which
        // throws if xsize is zero.
        createStarfield();

		mode = new String();
		state = "Playing";
		lastTime = Sys.getTime();
		musa = new Music();
		musa.execute();
	}
	
	private void createStarfield() {
		for (int j = 0; j<20; j++) {
			addStarToResidue();
		}
	}

	public void playMusic(int pos) {
		musa.playMusic(pos);
	}

	public void killMusic() {
		musa.killALData();
		musa.cleanUp();
	}

	/**
	 * A star starts on the top row with temperature -1, which checkResidue treats as a star. A
	 * speed of 0.6 gives a downward speed of 0.3 and a grey level of 76, so slower stars are also
	 * dimmer.
	 */
	private void addStarToResidue() {
		float speed = rand.nextFloat();
		Atom a = new Atom(rand.nextInt(xsize), 0, 99, 0, speed / 2, -1);

		byte c = (byte) (speed * 127);
		a.color = new byte[] {c, c, c};
		residue.add(a);
	}

	/**
	 * The label reports the sound state after the flip.
	 */
	public void flipSound() {
		musa.flipSound();
		if (musa.getSound()) {
			play.addLabel("Sound on", 100, 5);
		} else {
			play.addLabel("Sound off", 100, 5);
		}
	}

	public boolean isPause() {
		return pause;
	}

	public ArrayList<Enemy> getEnemies() {
		return enemiesList;
	}

	public ArrayList<Atom> getResidue() {
		return residue;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Players are numbered from 1, so p = 1 returns the first list entry; it throws if fewer than
	 * p players exist.
	 */
	public Player getPlayer(int p) {
		return players.get(p - 1);
	}

	public int getNumberOfEnemies() {
		return numberOfEnemies;
	}

	/**
	 * Every entity is told too, so each one keeps its own pause handling in step with this flag.
	 */
	public void togglePause() {
		if (pause == true) {
			pause = false;
		} else {
			pause = true;
		}

		for (GameEntity e : allEntities) {
			e.togglePause();
		}
	}

	public ArrayList<GameEntity> getAll() {
		return allEntities;
	}

	public String getMode() {
		return mode;
	}

	public void addToResidue(Atom a) {
		residue.add(a);
	}

	/**
	 * Special and Campaign keep the existing players and their displays, and Campaign then needs
	 * getPlayer(1) to exist. str picks the special set in Special mode and is the enemy amount in
	 * Campaign mode.
	 */
	public void newGame(String mode, int str) {
		if (mode != "Special" && mode != "Campaign") {
			play.tds.clear();
			players.clear();
		}
		this.mode = mode;
		pause = false;
		allEntities.clear();
		enemiesList.clear();
		numberOfBossesVanguished = 0;
		additions.clear();
		level = 0;
		numberOfMiddleShotsInPlay = 0;
		taso = new Level(waves, 5);

		// prepareNewLevel runs before the players are created, while the players list is still
		// empty, so createNewPlayer adds each player to allEntities itself. ninjaMode gets a level
		// but no player here.
		if (mode == "Game" || mode == "twoPlayer"|| mode == "ninjaMode") {
			prepareNewLevel();
		}
		if (mode == "Game" || mode == "twoPlayer") {
			player1 = createNewPlayer(1);
			player1.hasMissiles = true;

			if (canHaveDrone) {
				createDrone(player1);
			}

			// Both animation keys must be present in animations, otherwise copyMe is called on
			// null.
			player1.td.leftPane.add(new Label(animations.get("jumpcomplete.png").copyMe().getCurrent(), "Jump", player1));
			player1.td.leftPane.add(new Label(animations.get("destinationreached.png").copyMe().getCurrent(), "Jump", player1));
		}
		if (mode == "Special") {
			enemiesList.addAll(taso.getSpecial(str));
			allEntities.addAll(enemiesList);
			numberOfEnemies = enemiesList.size();
			currentLevelEnemyAmount = enemiesList.size();
		}

		if (mode == "twoPlayer") {
			player2 = createNewPlayer(2);
			player2.hasMissiles = true;

			if (canHaveDrone) {
				createDrone(player2);
			}
		}

		if (mode == "Campaign") {
			play.addToTDs(getPlayer(1).td);
			enemiesList.addAll(taso.getEnemiesAmount(str));
			allEntities.addAll(enemiesList);
			currentLevelEnemyAmount = enemiesList.size();
			numberOfEnemies = str;
		}
		state = "Playing";
		lastTime = Sys.getTime();
	}

	/**
	 * Breaks a destroyed entity into flameMultiplier delayed fragment enemies built from copies of
	 * its atoms. For example, 10 atoms with a mass multiplier of 2 and 3 flames give 3 fragments
	 * of 20 atoms each.
	 */
	public void addMassToExplosion(GameEntity e) {

		Random r = new Random();

		int massMplr = e.boom.getMassMultiplier();
		ArrayList<Atom[]> atomit = new ArrayList<Atom[]>();

		// The offset leans the debris away from the hit. A hit 9 units right of centre gives xHit
		// 3, which shifts every copied atom 3 units left.
		float xHit = (e.boom.hitCoordX - e.xx) / 3;
		float yHit = (e.boom.hitCoordY - e.yy) / 3;

		// && binds tighter than ||, so a near-centre x hit or a hit point of (0,0) counts as a
		// centred blast. That doubles both the flames and the mass, and the doubled
		// flameMultiplier is written back into e.boom.
		if (xHit <= 1 && xHit >= -1 || e.boom.hitCoordX == 0
				&& e.boom.hitCoordY == 0) {
			xHit = 0;
			yHit = 0;
			e.boom.flameMultiplier *= 2;
			massMplr *= 2;
		}

		for (int k = 0; k < e.boom.flameMultiplier; k++) {

			Atom[] al = new Atom[e.getRep().length * massMplr];
			int laskuri = 0;
			for (int j = 0; j < massMplr; j++) {
				for (Atom a : e.getRep()) {
					// Copy j gets temperature a.temperature * j, so the first copy of each
					// fragment starts at 0.
					al[laskuri] = new Atom(a.x_coord + (r.nextFloat() - xHit),
							a.y_coord + r.nextFloat() - yHit, a.material,
							a.xVector, a.yVector, a.temperature * j);
					laskuri++;

				}
			}
			atomit.add(al);

		}
		int xs = e.getxPlus();
		int ys = e.getyPlus();

		for (int j = 0; j < e.boom.flameMultiplier; j++) {
			// Fragments are scattered within half the entity's extent around it; nextInt throws if
			// getxPlus or getyPlus is not positive. Fragment j starts intervalBetweenFlames * j
			// later and burns 10% hotter per step.
			Enemy addition = new Enemy(e.xx + (r.nextInt(xs) - xs / 2), e.yy
					+ (r.nextInt(ys) - ys / 2), e.boom.intervalBetweenFlames
					* j, this, 33, true, false);
			addition.boom = e.boom.copyMe();
			addition.boom.temperature *= (1 + 0.1 * j);

			addition.willBeDrawn = false;
			addition.addAnimation(new Animation(atomit.get(j)));
			addition.state = "almost destroyed";
			// Fragments are undrawn and ignore collisions, so they only serve as explosion
			// effects.
			addition.checkCollisions = false;
			addition.delta = e.delta;

			additions.add(addition);
		}

	}

	public void setPlayer(int p, Player pl) {
		if (p == 1) {
			player1 = pl;
		} else {
			player2 = pl;
		}
	}

	/**
	 * While paused the frame is only drawn, and lastTime stays as it was.
	 */
	public void Live() {

		if (pause) {
			play.drawMe();
			return;
		}

		delta = Sys.getTime() - lastTime;

		if (state == "Playing" || state == "Level end") {

			
			checkAllCollisions();

			checkResidue();

			musa.Live();

			play.drawMe();
			
			for (GameEntity b : allEntities) {

				b.Live();

				// Each entity is turned into explosion fragments once, because its state moves to
				// Destroyed at once. Removing it from the lists is left to checkAllCollisions,
				// which drops entities that are not alive.
				if (b.state == "About to be destroyed") {
					addMassToExplosion(b);
					b.setState("Destroyed");
					b.willBeDrawn = false;

					if (!b.isBullet) {
						musa.playSoundEffect("Explosion", b.xx * 10, b.yy * 10);
					}
				}
			}

		

			if (!taso.isBossAround()) {
				if (taso.shouldGetNextWave(enemiesList.size())) {
					getNextWave();
				}

				if (endOfLevelWaveShouldCome()) {
					getTheBossOrLastWave();

				}
			}

			if (additions.size() > 0) {
				// Non-bullets all go to one index worked out before the loop, so each new one
				// lands ahead of the previous ones. With 9 entities the index is round(4.5) = 5.
				int puolet = Math.round(allEntities.size() / 2.0f);
				for (GameEntity e : additions) {
					if (e.isBullet) {
						allEntities.add(e);
					} else {
						allEntities.add(puolet, e);
					}
				}
				additions.clear();
			}

			if (state == "Playing") {
				lastTime = Sys.getTime();
			}
		}

		// Earlier in this same frame, endOfLevelWaveShouldCome may have refilled enemiesList, so
		// the level ends only when the Level gave no further enemies.
		if (enemiesList.size() == 0 && state == "Playing") {
			state = "Level end";
			if (taso.boss) {
				numberOfBossesVanguished++;
			}

			for (Player p : players) {
				p.AddScore(0);
				tila.checkForMedals(p);
			}

			lastTime = Sys.getTime();
		}

		if (state == "Level end") {
			// The level-end phase lasts until 6000 ticks have passed since lastTime was set at
			// level clear.
			if (delta <= 6000) {
				for (Player p : players) {
					p.Live();
				}
			} else {
				if (mode == "Special") {
					state = "Special Over";
				} else if (mode == "Campaign") {
					state = "Campaign Over";
				} else {
					prepareNewLevel();
				}
			}
		}

		// Special and Campaign finish on Game Over, but a living player1, or a living player2 in
		// twoPlayer mode, puts the state back to Playing.
		if (state == "Game Over") {
			if (mode == "Special") {
				state = "Special Over";
			}
			if (mode == "Campaign") {
				state = "Campaign Over";
			}
			if (player1.isAlive()) {
				state = "Playing";
			}

			if (mode == "twoPlayer" && player2.isAlive()) {
				state = "Playing";
			}

			for (Player p : players) {
				if (!p.isAlive()) {
					tila.updateGlobalStatisticsForPlayer(p);
				}
			}
			return;
		}
	}

	/**
	 * Enemies go into enemiesList at once, so the level-clear test counts them, and into additions
	 * so they reach allEntities at the end of the frame.
	 */
	private void getNextWave() {
		ArrayList<Enemy> apu = taso.getNextWave(level);
		if (apu.size() > 0) {
			additions.addAll(apu);
			enemiesList.addAll(apu);
		}
	}

	private void getTheBossOrLastWave() {
		boolean getTheBoss = false;

		for (Player p : players) {
			// A boss comes if any player's score beats a roll in 0..200 times the bosses beaten.
			// With none beaten the roll is always 0, so any positive score calls a boss; with 2
			// beaten, a score of 100 wins about 100 out of 401 rolls.
			if (rand.nextInt(numberOfBossesVanguished * 200 + 1) < p.getScore()) {
				getTheBoss = true;
			}
		}

		ArrayList<Enemy> b;
		if (getTheBoss) {
			for (Player ps : players) {
				ps.td.addIncident("Boss is coming");
			}
			b = taso.getBoss(numberOfBossesVanguished);
		} else {
			b = taso.getLastWave(level);
		}

		for (Enemy e : b) {
			// Boss or last-wave enemies go to the front of additions.
			additions.add(0, e);
		}

		enemiesList.addAll(b);

	}

	private boolean endOfLevelWaveShouldCome() {
		if (enemiesList.size() == 0 && taso.finalWaveForLevel()
				&& state == "Playing") {
			return true;
		}

		return false;
	}

	/**
	 * After each removal, p is stepped back so the atom that slid into that index is not skipped.
	 */
	private void checkResidue() {
		for (int p = 0; p < residue.size(); p++) {

			Atom a = residue.get(p);

			a.x_coord += a.getXVector();
			a.y_coord += a.getYVector();

			if (a.temperature != -1) {

				// Debris loses 5% of its speed and 10 degrees each frame. A spark starting at 1500
				// lasts about 151 frames.
				a.xVector *= .95;
				a.yVector *= .95;

				if (a.temperature <= 0) {
					residue.remove(p);
					p -= 1;
				} else {
					a.temperature -= 10;
				}
				a.setColorToTheTemperature();
			} else {
				// A star that passes the bottom is replaced with a new one on the top row, so the
				// starfield keeps its 20 stars.
				if (a.y_coord > ysize) {
					residue.remove(p);
					p -= 1;
					addStarToResidue();
				}
			}
		}
	}

	private void printAllEntities() {
		int enemies = 0, bullets = 0, others = 0;

		// Bullets are counted first, so the deadlyToPlayer test only ever sees non-bullets.
		for (GameEntity t : allEntities) {
			if (t.isBullet) {
				bullets++;
				continue;
			}
			if (t.deadlyToPlayer && !t.isBullet) {
				enemies++;
				continue;
			}
			others++;
		}
		System.out.println("Enemies: " + enemies + " : Bullets: " + bullets
				+ " : Others :" + others);
	}

	public void playSoundEffect(String s, float x, float y) {
		musa.playSoundEffect(s, x, y);
	}

	/**
	 * Players are added back first, so they sit at the front of allEntities. level is raised
	 * before the first wave is asked for, and drones have to be made again because allEntities was
	 * cleared.
	 */
	private void prepareNewLevel() {

		enemiesList.clear();
		allEntities.clear();
		allEntities.addAll(players);
		levelNotClear = false;

		state = "Playing";

		level++;

		achievements.clear();
		achievements.addAll(tila.checkForAchievements());

		taso.newLevel();
		enemiesList.addAll(taso.getNextWave(level));

		// numberOfEnemies leaves out indestructable enemies, while currentLevelEnemyAmount counts
		// them all.
		numberOfEnemies = countEnemies();
		currentLevelEnemyAmount = enemiesList.size();
		allEntities.addAll(enemiesList);
		lastTime = Sys.getTime();
		firstPassOnly = true;

		for (Player p : players) {
			p.newLevel();
			if (canHaveDrone) {
				createDrone(p);
			}
		}
	}

	public String getState() {
		return state;
	}

	public void setState(String s) {
		state = s;
	}

	/**
	 * The drone is a Bullet that harms enemies and not players, with 1000 shields so it lasts.
	 */
	public void createDrone(Player p) {
		Bullet drone = new Bullet("Drone", 100, 100, p);
		drone.setRep(droneRep);

		drone.deadlyToPlayer = false;
		drone.deadlyToEnemies = true;
		drone.speed = 0.5f;
		drone.originator = p;
		drone.shields = 1000;
		drone.state = "Moving";
		drone.setAlive(true);
		allEntities.add(drone);
	}

	/**
	 * t picks the pattern. Types 10 and 11 spawn copies of orig, and each is skipped with chance
	 * n/(n+1) for n live enemies, so 3 enemies give a 75% skip. Every pattern except 13 needs
	 * bullet blueprint 1 to exist.
	 */
	public void addEnemyBullet(int t, GameEntity orig) {

		Bullet eb = null;
		float koko = enemiesList.size();

		if ((t != 10 && t != 11)
				|| !(rand.nextFloat() < koko / (1 + koko))) {

			eb = getCopyOfBullet(1, orig);

			if (eb != null && t == 1) {
				// The destination lies within one unit of orig, which only sets a direction for
				// the bullet.
				eb.setDestination(Math.cos(rand.nextInt(360)) + orig.xx,
						Math.sin(rand.nextInt(360)) + orig.yy);
				eb.speed = 0.5f + rand.nextFloat() * 0.2f;
				additions.add(eb);
			}

			if (eb != null && t == 2) {
				Player p = choosePlayer();
				// Aims at the chosen player with an offset of -10..9 on each axis.
				eb.setDestination(p.xx + (rand.nextInt(20) - 10), p.yy
						+ (rand.nextInt(20) - 10));
				eb.speed = 0.5f + rand.nextFloat() * 0.2f;
				additions.add(eb);
			}

			if (eb != null && t == 3) {
				eb.setDestination(Math.cos(rand.nextInt(360)) + orig.xx,
						Math.sin(rand.nextInt(360)) + orig.yy);
				eb.speed = 2.0f + rand.nextFloat();
				additions.add(eb);
			}

			if (eb != null && t == 4) {
				Player p = choosePlayer();
				eb.setDestination(p.xx + (rand.nextInt(20) - 10), p.yy
						+ (rand.nextInt(20) - 10));
				eb.speed = 2.0f + rand.nextFloat();
				additions.add(eb);
			}

			if (eb != null && t == 5) {
				Player p = choosePlayer();
				eb.setDestination(p.xx, p.yy);
				additions.add(eb);
			}

			if (eb != null && t == 6) {
				// Twenty copies at 18 degree steps make a full ring around orig.
				for (int j = 0; j < 20; j++) {
					eb = eb.copyMe();
					eb.setDestination(Math.cos(Math.toRadians(j * 18)) + orig.xx,
							Math.sin(Math.toRadians(j * 18)) + orig.yy);
					additions.add(eb);
				}
			}

			if (eb != null && t == 7) {
				eb = eb.copyMe();
				eb.setDestination(orig.xx, ysize);
				additions.add(eb);
			}

			if (eb != null && t == 8) {
				Player p = choosePlayer();
				for (int j = 0; j < 20; j++) {
					eb = eb.copyMe();
					eb.setDestination(p.xx + (rand.nextInt(20) - 10), p.yy
							+ (rand.nextInt(20) - 10));
					additions.add(eb);
				}
			}

			if (eb != null && t == 10) {
				// orig must be an Enemy here, since it is cast to read its type.
				Enemy e = getCopyOfEnemy(((Enemy) orig).type, orig.xx, orig.yy,
						0, false);
				additions.add(e);
				enemiesList.add(e);
				numberOfEnemies++;
			}

			if (eb != null && t == 11) {
				Enemy e = getCopyOfEnemy(((Enemy) orig).type, orig.xx, orig.yy,
						0, false);
				e.setParent((Enemy) orig, true);
				e.stickToParent = true;
				additions.add(e);
				enemiesList.add(e);
				numberOfEnemies++;
			}

			if (eb != null && t == 12) {
				eb = new Bullet("Enemy Laser", 0, 0, orig);
				additions.add(eb);

			}

			if (t == 13) {

				Enemy e = getCopyOfEnemy(100, orig.xx, orig.yy, 0, false);
				additions.add(e);
				enemiesList.add(e);
				numberOfEnemies++;
			}
		}
	}

	/**
	 * Scans every blueprint, and the last one whose type string contains the number's digits wins,
	 * so 1 also matches a type containing "12". The originator is set on the blueprint before
	 * copyMe. The result is null when nothing matches.
	 */
	public Bullet getCopyOfBullet(int type, GameEntity orig) {
		Bullet eb = null;
		for (Bullet b : bulletBluePrints) {
			if (b.type.contains(type + "")) {
				b.originator = orig;

				eb = b.copyMe();

			}
		}

		return eb;
	}

	/**
	 * Picks player2 on even deltas when it exists and is alive, and otherwise falls back to
	 * player1.
	 */
	private Player choosePlayer() {

		if (player2 != null && delta % 2 == 0 && player2.isAlive()) {
			return player2;
		} else {
			return player1;
		}
	}

	public void AddToAdditions(GameEntity e) {
		additions.add(e);
	}

	/**
	 * Each pair is checked once, with k < j. Players take part even when not alive, while other
	 * dead entities are removed and k is stepped back to make up for the shift.
	 */
	public void checkAllCollisions() {

		for (int k = 0; k < allEntities.size(); k++) {
			GameEntity e = allEntities.get(k);

			if (e.isAlive() || e.type == "Player1" || e.type == "Player2") {
				for (int j = k + 1; j < allEntities.size(); j++) {
					GameEntity ee = allEntities.get(j);

					if (allIsWell(e, ee)) {
						// Each of ee's atoms, offset by ee's position, is tested against e. The
						// first hit is handled and then the loop breaks, so a pair registers at
						// most one hit per frame.
						for (Atom a : ee.getRep()) {
							float a_x = a.getX();
							float a_y = a.getY();
							if (e.didItHit(a_x + ee.xx, a_y + ee.yy,
									ee.hasEnteredPlayfield)) {
								e.youWereHit(ee, true);
								ee.youWereHit(e, false);

								e.boom.setHitPoint(ee.xx, ee.yy);
								ee.boom.setHitPoint(e.xx, e.yy);

								for (Player p : players) {
									if (p.middleShot) {
										p.middleshots++;
									}
									p.middleShot = false;
								}

								// Points go to whatever destroyed an enemy, or to the bullet's
								// originator. updatePoints casts that entity to Player, so it has
								// to be one.
								if (e.shields <= 0 && ee.deadlyToEnemies
										&& !e.isBullet) {
									if (ee.isBullet) {
										updatePoints(
												((Bullet) ee).getOriginator(), e);

									} else {
										updatePoints(ee, e);
									}
								}
								if (ee.shields <= 0 && e.deadlyToEnemies
										&& !ee.isBullet) {

									if (e.isBullet) {
										updatePoints(
												((Bullet) e).getOriginator(), ee);
										break;
									}
									updatePoints(e, ee);

								}

								break;
							} // if ends

						}
					}
				}
			} else {
				if (e.type == "Enemy") {
					enemiesList.remove(e);

				}

				// A removed missile frees its target so pickTarget can choose it again.
				if (e.type == "Missile1" || e.type == "Missile2") {
					removeTargetStatus(e);
				}

				allEntities.remove(e);
				k--;
			}
		}
	}

	private void createSparks(float x, float y, float x2, float y2) {
		int xx = 2, yy = 2;

		if (x < 0) {
			xx = -2;
		}
		if (y < 0) {
			yy = -2;
		}

		for (int j = 0; j < 50; j++) {
			addToResidue(new Atom(x2 + x, y2 + y, 77,
					rand.nextFloat() * xx, rand.nextFloat() * yy, 1500));
		}
	}

	public int getNumberOfMiddleShotsInPlay() {
		return numberOfMiddleShotsInPlay;
	}

	public boolean closeEnough(int x, int y, int threshold) {
		return false;
	}

	/**
	 * Returns true only for pairs worth the atom-by-atom test. It rejects pairs with collisions
	 * off, pairs on the same side, and missiles paired with anything but their target.
	 */
	public boolean allIsWell(GameEntity e, GameEntity ee) {
		if (!e.checkCollisions || !ee.checkCollisions) {
			return false;
		}

		if (ee.deadlyToEnemies && e.deadlyToEnemies) {
			return false;
		}

		if (ee.deadlyToPlayer && e.deadlyToPlayer) {
			return false;
		}

		if ((e.type.equals("Missile1") || e.type.equals("Missile2"))
				&& ((Missile) e).getTarget() != ee) {
			return false;
		}

		if (!(ee.type.equals("Missile1") || ee.type.equals("Missile2"))
				|| ((Missile) ee).getTarget() == e) {

			// Two big entities skip the box test. The other box tests only reject when the nearer
			// edges are inside the playfield, so entities at the border always get the full atom
			// test.
			if (e.isBig && ee.isBig) {
			} else {
				if (e.xx + e.getxPlus() < ee.xx - ee.getxPlus()
						&& ee.xx + ee.getxPlus() < xsize
						&& e.xx - e.getxPlus() > 0) {
					return false;
				}

				if (e.xx - e.getxPlus() > ee.xx + ee.getxPlus()
						&& ee.xx - ee.getxPlus() > 0
						&& e.xx + e.getxPlus() < xsize) {
					return false;
				}
				if (e.yy + e.getyPlus() < ee.yy - ee.getyPlus()
						&& ee.yy + ee.getyPlus() < ysize
						&& e.yy - e.getyPlus() > 0) {
					return false;
				}

				if (e.yy - e.getyPlus() > ee.yy + ee.getyPlus()
						&& ee.yy - ee.getyPlus() > 0
						&& e.yy + e.getyPlus() < ysize) {
					return false;
				}
			}

			// An enemy bullet and a player-side bullet pass through each other unless the
			// player-side one is the Drone, so only drones can shoot down enemy bullets.
			if (ee.isBullet && ee.deadlyToPlayer && e.isBullet
					&& e.deadlyToEnemies) {
				if (!e.type.equals("Drone")) {
					return false;
				}
			}

			if (e.isBullet && e.deadlyToPlayer && ee.isBullet
					&& ee.deadlyToEnemies) {
				if (!ee.type.equals("Drone")) {
					return false;
				}

			}
			return true;
		}

		return false;

	}

	public int countEnemies() {
		int palautus = 0;
		for (Enemy e : enemiesList) {
			if (!e.indestructable) {
				palautus++;
			}
		}
		return palautus;
	}

	public int getXsize() {
		return xsize;
	}

	public int getYsize() {
		return ysize;
	}

	public int getZoomLevel() {
		return zoomlevel;
	}

	/**
	 * The first blueprint whose enemyType matches is copied; if none matches, a one-idea "Move"
	 * brain is built.
	 */
	private Brain getBrain(int type) {
		for (Brain b : brainBluePrints) {
			if (b.enemyType == type) {
				return b.copyMe();
			}
		}

		return new Brain(new Idea("Move", new float[] {0, 10}));

	}

	/**
	 * Both arguments are cast, so player must be a Player and e an Enemy. A kill with timeInPlay
	 * under 20 also counts as a quick kill.
	 */
	public void updatePoints(GameEntity player, GameEntity e) {
		Player p = (Player) player;
		p.AddScore(((Enemy) e).points);

		if (((Enemy) e).points > 0) {
			p.destroyedEnemies++;
		}

		if (e.timeInPlay < 20) {
			p.addQuickKill(e);
		}
	}

	/**
	 * Returns the first enemy that is neither Destroyed nor Dormant and whose getTargeted()
	 * returns 100, after calling beingTargeted(0) on it. It returns null if there is none.
	 */
	public GameEntity pickTarget(Player p) {

		for (Enemy e : getEnemies()) {
			if (e.state != "Destroyed"
					&& e.getTargeted() == 100
					&& e.state != "Dormant") {

				e.beingTargeted(0);
				return e;
			}
		}

		return null;
	}

	/**
	 * Returns how many missiles were queued, stopping at the first null target.
	 */
	public int createMissile(Player player, int number) {
		GameEntity e;
		for (int k = 0; k < number; k++) {
			e = pickTarget(player);
			if (e == null) {
				return k;
			}
			additions.add(new Missile(player, e, this));
		}

		return number;
	}

	public void removeTargetStatus(GameEntity entity) {
		if (((Missile) entity).getTarget().type != "Player1"
				&& ((Missile) entity).getTarget().type != "Player2") {
			((Enemy) ((Missile) entity).getTarget()).releaseTarget();
		}

	}

	/**
	 * Every blueprint is scanned, so the last one matching both type and boss flag wins, and null
	 * comes back if none does. Atom positions and colors are copied into new Atoms only for
	 * non-boss blueprints.
	 */
	public Enemy getCopyOfEnemy(int t, float x, float y, int timer, boolean bossFragment) {
		Enemy palautus = null;
		int currentIndex;

		for (Enemy e : enemyBluePrints) {
			if (e.typeMatches(t) && e.isBoss == bossFragment) {
				currentIndex = 0;
				palautus = new Enemy(x, y, timer, this, t, e.noDefaultWave, e.isLocked);
				
				if (!e.isBoss) {
				Atom[] uusi = new Atom[e.rep.length];
				
					for (Atom a : e.rep) {
						uusi[currentIndex] = new Atom(a.x_coord, a.y_coord,
								a.material, new byte[] {a.color[0], a.color[1],
										a.color[2] });
						currentIndex++;
					}
					
					palautus.setRep(uusi);
				}

				if (!bossFragment) {
					palautus.boom = getExplosion(t);
				}
				palautus.setCoordLimits(e.getxPlus(), e.getyPlus());
				palautus.speed = e.speed;
				palautus.setBrain(getBrain(t));
				palautus.classOfShip = e.classOfShip;
				palautus.stickToParent = e.stickToParent;
				
				for (Animation a : e.animations) {
					palautus.addAnimation(a.copyMe());
				}
				
				// A non-standard ship that does not stick to a parent becomes a boss with
				// collisions turned off.
				if (!e.classOfShip.equalsIgnoreCase("standard") && !palautus.stickToParent) {
					palautus.isBoss = true;
					palautus.checkCollisions = false;
				}
				
				// A half-extent over 10 on either axis marks the enemy as big, so allIsWell skips
				// the box test for big-on-big pairs.
				if (palautus.xPlus > 10 || palautus.yPlus > 10) {
					palautus.isBig = true;
				}
				palautus.setPoints(e.getPoints());
				palautus.setShields(e.shields);
				palautus.weaponType = e.weaponType;
				palautus.setDestinationToMiddle();
			}
		}
		return palautus;
	}

	private Explosion getExplosion(int t) {

		// The lookup is unboxed to int, so an enemy type with no entry throws
		// NullPointerException. A key with no blueprint gets a default Explosion.
		int explosionType = entitiesAndExplosions.get(t);

		if (explosionBluePrints.get(explosionType) == null) {
			return new Explosion();
		} else {
			return explosionBluePrints.get(explosionType).copyMe();
		}
	}

	/**
	 * The player is copied from the zoo template, given bullet blueprint 2 as weapon 1 and
	 * blueprint 3 as weapon 2, and then added to allEntities, the view and players.
	 */
	public Player createNewPlayer(int i) {
		Player palautus;

		if (i == 1) {
			palautus = zoo.get("Player1").copyMe(mode);
		} else {
			palautus = zoo.get("Player2").copyMe(mode);
		}

		Bullet b1 = getCopyOfBullet(2, palautus);
		palautus.setWeapon(1, new Weapon(palautus, this, b1, -1, 4, true));
		Bullet b2 = getCopyOfBullet(3, palautus);
		palautus.setWeapon(2, new Weapon(palautus, this, b2, 50, 6, false));

		palautus.setCoordLimits(playerXplus, playerYplus);
		allEntities.add(palautus);
		play.addToTDs(palautus.td);
		players.add(palautus);

		return palautus;
	}

	/**
	 * One entry per blueprint, in blueprint order.
	 */
	public int[] getTypesOfEnemies() {
		int[] palautus = new int[enemyBluePrints.size()];
		int p = 0;
		for (Enemy e : enemyBluePrints) {
			palautus[p] = e.getTypeInt();
			p++;
		}

		return palautus;
	}

	/**
	 * Because lastTime is not reset during Level end, delta here is the time since clearing. Under
	 * 3000 ticks the text says the level is clear; after that it announces the next one.
	 */
	public ArrayList<String> getLevelEndInText() {
		ArrayList<String> palautus = new ArrayList<String>();
		palautus.add("");

		if (mode == "Game" || mode == "twoPlayer") {
			if (delta < 3000) {
				palautus.add("Level " + level + " Clear!");
			}
			if (delta >= 3000) {
				palautus.add("Get Ready for level " + (level + 1) + "!");
			}

			palautus.add("");

			for (Player p : players) {
				if (p.getNewMedals().size() > 0) {
					palautus.add(p.type + " You were decorated!");
				}

				for (String s : p.getNewMedals()) {
					palautus.add(s);
				}
				palautus.add("");
			}
			palautus.add("");
		}

		if (achievements.size() > 0) {
			palautus.add("You even achieved something!");
			palautus.addAll(achievements);
		}
		if (mode == "Special") {
			palautus.add("Good job!");
		}
		return palautus;
	}

	public ArrayList<String> infoText() {
		ArrayList<String> palautus = new ArrayList<String>();
		if (pause) {
			palautus.add("Paused");
		}
		return palautus;
	}

	public void setHyperSpace(int p) {
		if (p == 1) {
			player1.engageHyperspaceJump();
		}

	}

	/**
	 * Returns false only if a blueprint of that type is locked, so an unknown type counts as
	 * available.
	 */
	public boolean isEnemyAvailable(int f) {
		for(Enemy e : enemyBluePrints) {
			if(e.getIntType() == f) {
				if (e.isLocked) {
					return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * Matches classOfShip ignoring case, and unlocks every blueprint that matches.
	 */
	public void unLockEnemyType(String string) {
		for(Enemy e : enemyBluePrints) {
			if(e.classOfShip.equalsIgnoreCase(string)) {
				e.isLocked = false;
			}
		}
	}
	
public void makeAchievementChanges(String nimi) {
		
	}
	
	/**
	 * 1 turns the volume up and 0 turns it down; any other value only shows the label. The label
	 * truncates volume times ten, so 0.75 shows as "Volume 7".
	 */
	public void changeVolume(int i) {
		if (i == 1) {
			musa.turnVolumeUp();
		} 
		
		if (i == 0) {
			musa.turnVolumeDown();
		}
		
		play.addLabel("Volume " + (int)(musa.getVolume()*10), 180, 5);
	}
}
