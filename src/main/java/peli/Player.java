/*
 * Models the player's ship: per-tick movement with screen wrap, shield regeneration traded against
 * weapon and thruster charge, missile lock-on, random component damage and repair, a
 * hyperspace-jump countdown that ends the run, and score, chain and medal bookkeeping. Live is the
 * per-tick entry point; it updates the TacticalDisplay td, handles damage and targeting, then
 * calls Chargings, which spends the shot, dash and charge flags set earlier by input methods such
 * as setShoot, setDirection and adjustWeaponCharge. getRep is called separately for drawing and
 * consumes the moveLeft/moveRight flags that setDirection sets. The game state is changed through
 * the shared Model world.
 */
package peli;

import campaign.StellarLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.lwjgl.Sys;

public class Player extends GameEntity {
	private long tacticalDisplayTimer = 0;
	private boolean shot;
	private boolean shot2;
	private float amountOfFuel = 350;
	boolean hasMissiles = false;
	private boolean missile = false;
	public int extraMissile = 0;
	public String endOfLevelText;
	int currentAnimation = 0;

	/**
	 * 5000 means no jump is running; any other value makes Live call engageHyperspaceJump every
	 * tick until the countdown ends.
	 */
	private int hyperspacejumptimer = 5000;
	protected int batteries;
	private GameEntity drone;

	private ArrayList<String> medals;
	public ArrayList<String> newMedals;
	private ArrayList<Component> components;
	private String medalString;
	int numberOfWarheads;
	public float targettingSpeed;
	public int bulletSpeedFactor;
	public Weapon firstWeapon;
	public Weapon secondWeapon;
	int howManyFired;
	int howManyHits;
	private int thrusterRecharge;
	private int weaponRecharge;
	private boolean weaponCharge;
	private boolean thrusterCharge;
	private int shieldRecharge;
	private boolean tacticalDisplay;
	private StellarLocation location;
	private float alphaTD = 1;

	TacticalDisplay td;
	/**
	 * Number of broken parts, from 0 to 5: left, right, front and back thrusters plus the first
	 * weapon.
	 */
	int brokenThings = 0;
	private int score;
	public int finalScore = 0;
	/**
	 * Count of consecutive setShoot(true) calls, used to tell a tap (first weapon) from a hold
	 * (second weapon).
	 */
	private int ticks = 0;
	int acquiredTargets;
	private boolean start = true;
	private int shot1type;
	private ArrayList<Integer> shots;
	private boolean dash = false;
	private Random rand;
	private Model world;

	public HashMap<String, Boolean> triggers;

	private boolean leftThrustersWork = true;
	private boolean rightThrustersWork = true;
	private boolean frontThrustersWork = true;
	private boolean backThrustersWork = true;
	private boolean firstWeaponWorks = true;
	private boolean moveLeft;
	private boolean moveRight;

	public int middleshots = 0;
	public int damageTaken = 0;
	public int shotsMade = 0;
	public int hitsWithFirstWeapon = 0;
	public int hitsWithSecondWeapon = 0;
	public int hitsWithMissiles = 0;
	public long accuracy = 0;
	public int destroyedEnemies = 0;
	public int maxShields = 6000;

	public int quickKillsOnLevel = 0;
	public int quickKillsInGame = 0;
	public ArrayList<Integer> chainsOnLevel;
	public ArrayList<ArrayList<Integer>> chainsInGame;
	private float shieldRechargeFactorial = 1;

	/**
	 * Time of the previous AddScore call, compared against a 750 window to build chains.
	 */
	private long chainTimer;
	int chains = 0;

	public Model getWorld() {
		if (world == null) {
			System.out.println("Hjep!");
		}
		return world;
	}

	public void AddComponent(Component c) {
		components.add(c);
	}

	public void setWeapon(int n, Weapon w) {
		if (n == 1) {
			firstWeapon = w;
			firstWeapon.setOwner(this);
		}
		if (n == 2) {
			secondWeapon = w;
			secondWeapon.setOwner(this);
		}

	}

	public void setDrone(GameEntity d) {
		drone = d;
	}

	/**
	 * On the first call (timer still 5000) it adds the warning and countdown labels; each call
	 * then takes 16 off the timer and shows whole seconds remaining, e.g. 4984 / 1000 = 4. Once
	 * the timer is below zero, every later call sets the end state that matches the world mode.
	 */
	public void engageHyperspaceJump() {
		if (hyperspacejumptimer == 5000) {
			System.out.println("Hyperspacejump engaged");
			td.letters.add(new Label(xsize / 2, 90,
					"Jump to hyperspace expected", "Jump1",2));
			td.letters.add(new Label(xsize / 2, 100, "5000", "Jump",2));
		}
		if (hyperspacejumptimer > 0) {
			td.updateLabel((hyperspacejumptimer / 1000) + "", "Jump");
			hyperspacejumptimer -= 16;
		}
		if (hyperspacejumptimer < 0) {
			if (world.getMode() == "Game" || world.getMode() == "twoPlayer" || world.getMode() =="ninjaMode") {
				world.setState("Game Over");
				setAlive(false);
			}
			if (world.getMode() == "Special") {
				world.setState("Special Over");
			}
			if (world.getMode() == "Campaign") {
				world.setState("Campaign Over");
			}
		}
	}

	/**
	 * Makes a fresh Player for mode m with copies of each animation; a first player in "twoPlayer"
	 * mode starts at half this x, and a second player starts at one and a half times it. The new
	 * player is given the same firstWeapon object rather than a new one.
	 */
	public Player copyMe(String m) {

		Player p;
		if (type == "Player1") {
			if (m == "twoPlayer") {
				p = new Player(xx / 2, yy, world, false);
			} else {
				p = new Player(xx, yy, world, false);
			}
		} else {
			p = new Player(xx / 2 * 3, yy, world, true);
		}

		for (Animation a : animations) {
			p.animations.add(a.copyMe());
		}	
		p.firstWeapon = firstWeapon;
		return p;

	}

	/**
	 * Starts with full shields, five warheads, thruster and weapon recharge at the middle level 2,
	 * and the "Playing" state; the flag picks the "Player1" or "Player2" type that copyMe and the
	 * rest of the game check.
	 */
	public Player(float x, float y, Model w, boolean twoPlayer) {

		endOfLevelText = new String();
		shot1type = 2;
		components = new ArrayList<Component>();
		triggers = new HashMap<String, Boolean>();
		world = w;
		chainsOnLevel = new ArrayList<Integer>();
		chainsInGame = new ArrayList<ArrayList<Integer>>();
		speed = 3;
		xVector = 0;
		yVector = 0;
		targettingSpeed = 1;
		xsize = world.getXsize();
		ysize = world.getYsize();
		zoomlevel = world.getZoomLevel();
		xborder = xsize;
		yborder = ysize;
		howManyHits = 0;
		howManyFired = 0;
		medals = new ArrayList<String>();
		newMedals = new ArrayList<String>();
		
		shots = new ArrayList<Integer>();
		shots.add(shot1type);
		rand = new Random();
		medalString = new String();
		bulletSpeedFactor = 10;
		isPlayer = true;
		tacticalDisplay = false;
		deadlyToPlayer = false;
		deadlyToEnemies = true;
		willBeDrawn = true;
		checkCollisions = true;
		xx = x;
		yy = y;
		xVector = 0;
		yVector = 0;
		numberOfWarheads = 5;
		if (!twoPlayer) {
			type = "Player1";
		} else {
			type = "Player2";
		}

		lastTime = Sys.getTime();

		shields = maxShields;
		thrusterCharge = false;
		weaponCharge = false;
		state = "Playing";
		td = new TacticalDisplay(this);
		thrusterRecharge = 2;
		weaponRecharge = 2;
	}

	public float getAmountOfFuel() {
		return amountOfFuel;
	}

	public void setAmountOfFuel(float amountOfFuel) {
		this.amountOfFuel = amountOfFuel;
	}

	public boolean getTacticalDisplay() {
		return tacticalDisplay;
	}

	/**
	 * Switching targeting from on to off is what launches missiles, so letting go of the targeting
	 * input fires at whatever was locked on meanwhile.
	 */
	public void setTargetting(boolean targetting) {

		if (td.targetting && !targetting) {
			setShootMissile();
		}

		td.targetting = targetting;
	}

	public void setShootMissile() {
		tacticalDisplayTimer = 0;
		// The missile flag is only read in the next Live call, which creates the missiles and
		// deducts the warheads used.
		if (td.targetting && hasMissiles) {
			missile = true;
		}
	}

	public void setTacticalDisplay(boolean td) {
		if (!tacticalDisplay && td) {
			world.playSoundEffect("TDopen3", 0, 0);
		}
		tacticalDisplay = td;
	}

	public float getTDAlpha() {
		return alphaTD;
	}

	/**
	 * Keeps jittering each atom by up to one unit per axis while delta, the time since the last
	 * full Live update, is under 5000; since Live returns before resetting lastTime in the
	 * destroyed state, delta grows until the ship is removed and the game ends.
	 */
	private void disperseAtoms() {
		if (delta < 5000) {
			Random r = new Random();
			for (Atom a : getRep()) {
				if (r.nextBoolean()) {
					a.setX(a.getX() + r.nextInt(2));
				} else {
					a.setX(a.getX() - r.nextInt(2));
				}
				if (r.nextBoolean()) {
					a.setY(a.getY() + r.nextInt(2));
				} else {
					a.setY(a.getY() - r.nextInt(2));
				}

			}
		} else {
			setAlive(false);
			world.setState("Game Over");
		}

	}

	public long getTacticalDisplayTimer() {
		return tacticalDisplayTimer;
	}

	@Override
	public Atom[] getRep() {
		boolean forward = true;
		int currentAnim = 0;
		if (moveLeft) {
			currentAnim = 1;
		}
		if (moveRight) {
			currentAnim = 2;
		}
		if (currentAnimation != currentAnim) {
			if (animations.get(currentAnimation).type == 3
					&& !animations.get(currentAnimation).isRewound()) {
				forward = false;
				currentAnim = currentAnimation;
			} else {
				animations.get(currentAnimation).current=0;
				currentAnimation = currentAnim;
				
			}

		}

		animations.get(currentAnim).Live(forward);
		moveLeft = false;
		moveRight = false;

		return animations.get(currentAnim).getCurrent();

	}

	@Override
	public void Live() {
		delta = Sys.getTime() - lastTime;
		alphaTD = 0.5f + rand.nextFloat() / 5;
		td.Live();
		if (hyperspacejumptimer != 5000) {
			engageHyperspaceJump();
		}

		if (tacticalDisplay) {
			tacticalDisplayTimer += delta;
		}
		if (!isAlive()) {
			return;
		}
		// With shields gone, each tick may break a part (shields are then set back to 3) or mark
		// the ship as about to be destroyed.
		if (shields <= 0 && state == "Playing") {
			letsBrakeSomething();
			if (state == "About to be destroyed") {
				return;
			}
		}
		if (brokenThings > 0) {
			setInfoOnBrokenComponents();
			checkAndFixBrokenThings();
		}
		if (state == "Destroyed") {
			disperseAtoms();
			return;
		}

		// Locks on to at most numberOfWarheads + extraMissile enemies, skipping any whose yy is 0
		// or below, with shields above 4000, indestructible, or not checking collisions.
		if (td.targetting && hasMissiles) {

			acquiredTargets = 0;
			for (Enemy e : world.getEnemies()) {
				if (acquiredTargets < numberOfWarheads + extraMissile
						&& e.yy > 0 && e.shields <= 4000
						&& !e.indestructable && e.checkCollisions) {
					e.beingTargeted(targettingSpeed);
					acquiredTargets++;
				}
			}
		}
		if (isHit) {
			td.getLabel("shieldgauge").timeToLive = 200;
			isHit = false;
		}

		if (missile) {
			numberOfWarheads -= world.createMissile(this, numberOfWarheads);
			missile = false;
		}

		// Velocity decays by 10% per tick, e.g. 10 becomes 9, then 8.1, so the ship coasts to a
		// stop without input.
		xVector = (float) (xVector * 0.9);
		yVector = (float) (yVector * 0.9);
		Chargings();

		xx += xVector;
		yy += yVector;

		// Position wraps around the world edges, so leaving on one side brings the ship back on
		// the other.
		if (xx >= xborder) {
			xx -= xborder;
		}
		if (xx <= 0) {
			xx += xborder;
		}
		if (yy >= yborder) {
			yy -= yborder;
		}
		if (yy <= 0) {
			yy += yborder;
		}

		lastTime = Sys.getTime();

	}

	/**
	 * One draw of 0 to 999 per call, so each broken part has a 1 in 1000 chance per tick of being
	 * repaired.
	 */
	private void checkAndFixBrokenThings() {
		int ra = rand.nextInt(1000);
		if (ra == 0 && !leftThrustersWork) {
			leftThrustersWork = true;
			brokenThings--;
			td.setComponentInfoAnimation("coleftthrusters", "ok");
			td.addIncident("left thrusters were fixed");
		}
		if (ra == 1 && !rightThrustersWork) {
			rightThrustersWork = true;
			brokenThings--;
			td.setComponentInfoAnimation("corightthrusters", "ok");
			td.addIncident("right thrusters were fixed");
		}
		if (ra == 2 && !frontThrustersWork) {
			frontThrustersWork = true;
			brokenThings--;
			td.setComponentInfoAnimation("cofrontthrusters", "ok");
			td.addIncident("front thrusters were fixed");
		}
		if (ra == 3 && !backThrustersWork) {
			backThrustersWork = true;
			brokenThings--;
			td.setComponentInfoAnimation("cobackthrusters", "ok");
			td.addIncident("back thrusters were fixed");
		}
		if (ra == 4 && !firstWeaponWorks) {
			firstWeaponWorks = true;
			brokenThings--;
			td.setComponentInfoAnimation("cofirstweapon", "ok");
			td.addIncident("first weapon was fixed");
		}

	}

	public void setInfoOnBrokenComponents() {
		if (!leftThrustersWork) {
			td.getLabel("coleftthrusters").willBeDrawn = true;
		}
		if (!rightThrustersWork) {
			td.getLabel("corightthrusters").willBeDrawn = true;
		}
		if (!frontThrustersWork) {
			td.getLabel("cofrontthrusters").willBeDrawn = true;
		}
		if (!backThrustersWork) {
			td.getLabel("cobackthrusters").willBeDrawn = true;
		}
		if (!firstWeaponWorks) {
			td.getLabel("cofirstweapon").willBeDrawn = true;
		}

	}

	/**
	 * The chance of being destroyed rises with damage: with 0 broken parts nextFloat never exceeds
	 * 1 so a part always breaks, with 1 broken it is 50%, with 2 it is about 67%. With five broken
	 * there is nothing left, so the else branch only runs when at least one part still works,
	 * which lets the loop below end.
	 */
	private void letsBrakeSomething() {
		float action = rand.nextFloat();
		if (action > 1f / (1 + brokenThings) || brokenThings == 5) { // all five parts broken: nothing is left to break
			checkCollisions = false;
			state = "About to be destroyed";
		} else {
			brokenThings++;
			boolean breakingThings = false;
			int ra = 0;
			while (!breakingThings) {
				ra = rand.nextInt(5);
				if (ra == 0 && leftThrustersWork) {
					leftThrustersWork = false;
					breakingThings = true;
					td.setComponentInfoAnimation("coleftthrusters", "broken");
					td.addIncident("left thrusters were damaged");
				}
				if (ra == 1 && rightThrustersWork) {
					rightThrustersWork = false;
					breakingThings = true;
					td.setComponentInfoAnimation("corightthrusters", "broken");
					td.addIncident("right thrusters were damaged");
				}
				if (ra == 2 && frontThrustersWork) {
					frontThrustersWork = false;
					breakingThings = true;
					td.setComponentInfoAnimation("cofrontthrusters", "broken");
					td.addIncident("front thrusters were damaged");
				}
				if (ra == 3 && backThrustersWork) {
					backThrustersWork = false;
					breakingThings = true;
					td.setComponentInfoAnimation("cobackthrusters", "broken");
					td.addIncident("back thrusters were damaged");
				}
				if (ra == 4 && firstWeaponWorks) {
					firstWeaponWorks = false;
					breakingThings = true;
					td.setComponentInfoAnimation("cofirstweapon", "broken");
					td.addIncident("first weapon was damaged");
				}
			}

			shields = 3;
		}

	}

	private void createIncidentForBrokenThings(String thing) {
		td.addIncident(thing + " was fixed");
	}

	/**
	 * Shifts atom offsets by the world size when an atom (plus the xPlus/yPlus margin) crosses an
	 * edge, so a ship straddling the border draws on both sides.
	 */
	public void updateAtoms() {
		for (Atom a : this.rep) {
			if (xx + a.x_coord + xPlus > xborder) {
				a.x_coord -= xborder;
			}
			if (xx + a.x_coord - xPlus < 0) {
				a.x_coord += xborder;
			}
			if (yy + a.y_coord + yPlus > yborder) {
				a.y_coord -= yborder;
			}
			if (yy + a.y_coord - yPlus < 0) {
				a.y_coord += yborder;
			}
		}
	}

	private void runStart() {
		td.incidents.add(new Label(xsize / 2, ysize / 3, world.animations.get(
				"jumpcomplete").copyMe(), "Jump", 0, 1000, true));
	}

	/**
	 * Clamps to 0 to 3 for display; the stored value can be negative, for instance during a dash.
	 */
	public int getShieldRecharge() {
		if (shieldRecharge < 0) {
			return 0;
		}
		if (shieldRecharge > 3) {
			return 3;
		}
		return shieldRecharge;
	}

	/**
	 * A release after fewer than 15 held calls fires the first weapon, if it works. Once ticks
	 * passes 15, every further held call sets shot2. For example, holding for 20 calls gives shot2
	 * on calls 16 to 20, and the release then resets ticks without firing the first weapon. A
	 * release with ticks at 0 does nothing.
	 */
	public void setShoot(boolean truth) {

		if (truth == false && ticks == 0) {
			return;
		}
		if (!truth) {
			if (firstWeaponWorks && ticks < 15) {
				shot = true;

			}
			ticks = 0;
		}
		if (truth) {
			ticks++;
		}
		if (ticks > 15) {
			shot2 = true;
		}

	}

	public int getWeaponRecharge() {
		return firstWeapon.getCurrentChargeLevel();
	}

	public int thrusterRecharge() {
		return thrusterRecharge;
	}

	public void addShot2Amount() {
		secondWeapon.addToQuantity(0.5f);
	
	}

	public int getBatteries() {
		return batteries;
	}

	@Override
	public int getShields() {
		return shields;
	}

	/**
	 * The facing flags are set from the raw input before clamping, so the banking animation still
	 * shows when a broken thruster blocks that direction. A broken left thruster blocks positive
	 * x, a broken right thruster blocks negative x, a broken front thruster blocks negative y and
	 * a broken back thruster blocks positive y.
	 */
	public void setDirection(float x, float y) {
		if (x < 0) {
			moveLeft = true;
			moveRight = false;
		}
		if (x > 0) {
			moveRight = true;
			moveLeft = false;
		}

		if (leftThrustersWork == false && x > 0) {
			x = 0;
		}
		if (rightThrustersWork == false && x < 0) {
			x = 0;
		}
		if (frontThrustersWork == false && y < 0) {
			y = 0;
		}
		if (backThrustersWork == false && y > 0) {
			y = 0;
		}
		xVector = xVector + (speed / 10 * x);
		yVector = yVector + speed / 10 * y;

	}

	public void setShoot2() {
		shot2 = true;
	}

	public int getShot2Amount() {
		if (secondWeapon == null) {
			return 0;
		}
		return (int) secondWeapon.getQuantity();

	}

	/**
	 * Applies this tick's charge requests, then derives shield regeneration from what is left.
	 * With integer math, thrusters at 2 and weapon charges 2 and 2 give 4 - (2 + 2) = 0. Thrusters
	 * at 1 with charges 1 and 1 give 4 - (1 + 1) = 2.
	 */
	public void Chargings() {
		if (weaponCharge) {

			firstWeapon.updateCurrentChargeLevel(1);
			secondWeapon.updateCurrentChargeLevel(1);
			td.getLabel("chargings").timeToLive = 200;
		}
		// Thruster level cycles 1, 2, 3, then back to 1.
		if (thrusterCharge) {
			thrusterRecharge++;
			td.getLabel("chargings").timeToLive = 200;

			if (thrusterRecharge > 3) {
				thrusterRecharge = 1;
			}
		}
		shieldRecharge = 4
				- (thrusterRecharge + (firstWeapon.getCurrentChargeLevel() + secondWeapon
						.getCurrentChargeLevel()) / 2);

		// The charge requests last a single tick, so input must call adjustWeaponCharge or
		// adjustThrusterCharge again each tick.
		thrusterCharge = false;
		weaponCharge = false;
		// Chargings done

		if (thrusterRecharge == 1) {
			speed = 2;
		}
		if (thrusterRecharge == 2) {
			speed = 3;
		}
		if (thrusterRecharge == 3) {
			speed = 5;
		}
		// Dash doubles the level's speed, e.g. 5 to 10 at thruster level 3, and takes 2 off shield
		// regeneration for that tick.
		if (dash) {
			speed = speed * 2;
			shieldRecharge -= 2;
		}

		if (shot) {
			if (firstWeapon.Shoot()) {

				howManyFired += firstWeapon.getAmountOfShots();
				world.playSoundEffect("shoot3", 0, 1);
			}
			shot = false;
		}
		if (shot2) {
			secondWeapon.Shoot();
			td.updatePowerShotsAndShow();
			shot2 = false;
		}
		// Regeneration is scaled by the factor that updateEngine raises, cast to int, and capped
		// at maxShields.
		shields = (int) (shields + shieldRecharge * shieldRechargeFactorial);

		if (shields > maxShields) {
			shields = maxShields;
		}
		// At very low shields with thrusters at the top level, thrusters drop to level 1, both
		// weapons get one charge update, and shields are set to 1.
		if (shields <= 2 && thrusterRecharge > 2) {
			thrusterRecharge = 1;
			firstWeapon.updateCurrentChargeLevel(1);
			secondWeapon.updateCurrentChargeLevel(1);
			shields = 1;

		}
	}

	/**
	 * Each call raises both weapons' charge caps by 10% and the shield regeneration factor by 20%,
	 * so the gains compound, e.g. two calls give a factor of 1.44.
	 */
	public void updateEngine() {
		firstWeapon.setChargeCapFactorial(firstWeapon.getChargeCapFactorial()*1.1f);
		secondWeapon.setChargeCapFactorial(secondWeapon.getChargeCapFactorial()*1.1f);
		shieldRechargeFactorial *= 1.2f;
	}
	public void adjustWeaponCharge() {
		weaponCharge = true;
	}

	public void adjustThrusterCharge() {
		thrusterCharge = true;
	}

	public int getThrusterRecharge() {
		return thrusterRecharge;
	}

	public int getScore() {
		return score;
	}

	/**
	 * A score within 750 of the previous one adds to the chain. The first gap over 750 records the
	 * chain if it is above 1 and resets it. For example, scores at t, t+300, t+600 and t+2000 take
	 * chains to 1, then 2, then record 2 and reset to 0.
	 */
	public void AddScore(int points) {
		score += points;
		td.updateLabel(score + "", "Score");
		if (Sys.getTime() - chainTimer <= 750) {
			chains++;
		}
		if (Sys.getTime() - chainTimer > 750 && chains > 1) {
			chainsOnLevel.add(chains);
			chains = 0;
		}
		chainTimer = Sys.getTime();
	}

	public int getLargestChainOnLevel() {
		int suurin = 0;
		for (int t : chainsOnLevel) {
			if (t > suurin) {
				suurin = t;
			}
		}
		return suurin;
	}

	public int getNumberOfWarheads() {
		return numberOfWarheads;
	}

	public void addQuickKill(GameEntity e) {
		quickKillsOnLevel++;
		td.incidents.add(new Label(e.xx+e.xPlus, e.yy, world.animations.get("quickkill.png").copyMe(), "quickkill.png", 1,1000, true));  
	
	}
	/**
	 * A repeated medal is inserted at the index where it first appears in the list, so copies of
	 * one medal stay next to each other; getMedalsDigest counts these runs. endOfLevelText depends
	 * on how many medals are in newMedals.
	 */
	public void AddMedal(String med) {
		newMedals.add(med);
		boolean twinFound = false;
		if (!medals.isEmpty()) {
			for (int k = 0; k < medals.size(); k++) {

				if (medals.get(k) == med) {
					medals.add(k, med);
					twinFound = true;
					break;
				}
			}
		}
		if (!twinFound)
			medals.add(med);
		if(newMedals.size()==0)
			endOfLevelText = "";
		if(newMedals.size()==1)
			endOfLevelText = "you have won a new medal!";
		if(newMedals.size()>1)
			endOfLevelText = "you have won new medals!";
	}

	public ArrayList<String> getMedals() {
		return medals;

	}

	/**
	 * Builds the string again on every call, one symbol per medal, with a "+" before the symbol
	 * for the "Consistent" variants.
	 */
	public String getMedalString() {
		medalString = new String();
		for (String s : medals) {
			if (s == "Quick Trigger Finger") {
				medalString = medalString + "&";
			}
			if (s == "Awesome Accuracy!") {
				medalString = medalString + "!";
			}
			if (s == "Bonus Clearance") {
				medalString = medalString + "#";
			}
			if (s == "Impossible Accuracy!") {
				medalString = medalString + "$";
			}
			if (s == "Consistent Awesome Accuracy!") {
				medalString = medalString + "+!";
			}
			if (s == "Consistent Impossible Accuracy!") {
				medalString = medalString + "+$";
			}
			if (s == "Consistent Quick Trigger Finger") {
				medalString = medalString + "+&";
			}
		}
		return medalString;
	}

	/**
	 * Turns runs of the same medal into entries. For [A, A, B], the change to B adds "A * 2", and
	 * the final run of one adds "B". A run of one inside the list still gets " * 1", because only
	 * the last run is checked for k > 1.
	 */
	public ArrayList<String> getMedalsDigest() {
		ArrayList<String> palautus = new ArrayList<String>();
		String pal = new String();
		if (medals.size() > 0) {
			String medal = medals.get(0);

			int k = 0;
			for (String s : medals) {

				if (s == medal) {
					k++;
				}
				if (s != medal) {
					pal = medal + " * " + k;
					palautus.add(pal);
					medal = s;
					k = 1;
				}
			}
			if (k > 1) {
				pal = medal + " * " + k;
			} else {
				pal = medal;
			}
			palautus.add(pal);
			return palautus;
		}

		return palautus;
	}

	public int howManyMedals(String m) {
		int palautus = 0;
		for (String s : medals) {
			if (s == m) {
				palautus++;
			}
		}
		return palautus;
	}

	public ArrayList<String> getNewMedals() {
		return newMedals;
	}

	public float getTargettingSpeed() {
		return targettingSpeed;
	}

	public void setTargettingSpeed(int targettingSpeed) {
		this.targettingSpeed = targettingSpeed;
	}

	public StellarLocation getLocation() {
		return location;
	}

	public void setLocation(StellarLocation location) {
		this.location = location;
	}

	public void setDash(boolean shift) {
		dash = shift;
	}

	public boolean getDash() {
		return dash;
	}

	/**
	 * Each quick kill on the level becomes an extra warhead. The level's chains are copied into a
	 * new list before being cleared, since clearing chainsOnLevel would otherwise empty the entry
	 * stored in chainsInGame.
	 */
	public void newLevel() {
		quickKillsInGame += quickKillsOnLevel;
		numberOfWarheads += quickKillsOnLevel;
		td.updateLabel(numberOfWarheads+"", "missiles");
		
		quickKillsOnLevel = 0;
		chainsInGame.add(new ArrayList<Integer>(chainsOnLevel));
		chainsOnLevel.clear();
		td.incidents.clear();

	}

	/**
	 * Puts the ship at the horizontal centre, two thirds of the way down, with full shields. It
	 * also resets the jump timer to the idle value 5000, so Live stops counting down.
	 */
	public void resetGame() {
		xx = xsize / 2;
		yy = ysize / 3 * 2;
		xUnitVector = 0;
		yUnitVector = 0;
		shields = maxShields;
		hyperspacejumptimer = 5000;
		world.setState("Playing");
		td.letters.clear();
		td.leftPane.add(new Label(world.animations.get("jumpcomplete.png")
				.copyMe().getCurrent(), "Jump", this));

	}

	public int getCurrentChain() {

		return chains;
	}

	public void addToDamageTaken(int apu) {
		damageTaken += apu;
	}

}
