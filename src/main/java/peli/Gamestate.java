package peli;

import campaign.Universe;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class (Gamestate) handles the achievements, medals and global
 * statistics.
 */
public class Gamestate implements Serializable {

	/**
	 * Serialized version.
	 */
	private static final long serialVersionUID = 2283288071025319715L;
	/**
	 * The achievements of the game.
	 */
	private ArrayList<Achievement> achievements = new ArrayList<Achievement>();
	/**
	 * Statistics that are recorded for the player.
	 */
	private HashMap<String, Float> globalStatistics;
	/**
	 * Thresholds for statitics
	 */
	private HashMap<String, Float> globalThresholds;
	/**
	 * Special conditions needed for a trigger.
	 */
	private HashMap<String, Float> conditions;
	private HashMap<String, Boolean> triggers;
	private HashMap<String, Boolean> medalTriggers = new HashMap<String, Boolean>();
	/**
	 * The arcade world the achievements affect.
	 */
	Model world;

	/**
	 * The campaign universe the achievements affect.
	 */
	Universe universe;

	/**
	 * filename of the GameState
	 */
	private String nimi;

	private ObjectOutputStream obj_out;

	/**
	 * Prepares the achievements and statistics; nimi is the save file name.
	 */
	Gamestate(String nimi) {
		// conditions, globalThresholds and triggers stay null, because nothing in this class fills
		// them.
		globalStatistics = new HashMap<String, Float>();
		// prepareAchievements adds only names that are missing, so it can run again after a loaded
		// list is set and will add just the new ones.
		prepareAchievements();
		prepareStatistics();
		this.nimi = nimi;
	}

	private void prepareStatistics() {
		globalStatistics.put("damagetaken", 0f);
		globalStatistics.put("shotsMade", 0f);
		globalStatistics.put("hitsWithFirstWeapon", 0f);
		globalStatistics.put("hitsWithSecondWeapon", 0f);
		globalStatistics.put("hitsWithMissiles", 0f);
		globalStatistics.put("destroyedEnemies", 0f);

	}

	public void setGlobalStatistics(HashMap<String, Float> stats) {
		globalStatistics = stats;
	}

	public void setAchievements(ArrayList<Achievement> a) {
		achievements = a;
	}

	/**
	 * Names match case-insensitively here, but checkAchievement and makeProperChanges compare them
	 * exactly.
	 */
	private boolean achievementExists(String ach) {
		for (Achievement a : achievements) {
			if (a.nimi.equalsIgnoreCase(ach)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks achievement setups to deal with the changes on load.
	 */
	public void checkAllreadyAchievedAchievements() {

		// Achievement effects live in world and universe, which are not saved, so they have to be
		// applied again after loading.
		for (Achievement a : achievements) {
			if (a.achieved) {
				makeProperChanges(a);
			}
		}
	}

	/**
	 * Checks if a player has earned medals and applies their rewards.
	 * 
	 * @param p
	 *            The poor player.
	 */
	public void checkForMedals(Player p) {

		// newMedals holds only the medals from this call. Each medal is followed by a line
		// describing its reward.
		p.newMedals.clear();

		// The level and patience medals have no count limit and are granted on every call while
		// their condition holds. The others stop after one, five or ten.
		if (p.getWorld().getLevel() == 20) {
			p.AddMedal("Level 20 reached!");
			p.AddMedal("Bonus points : 1000");
			p.AddScore(1000);
		}
		if (p.getShot2Amount() > 100) {
			p.AddMedal("Nice Patience!");
			p.AddMedal("That is all");
		}
		if (p.middleshots > 20 && p.howManyMedals("Excellent accuracy") < 1) {
			p.AddMedal("Excellent accuracy");
			p.AddMedal("Powershots have been upgraded.");
			p.secondWeapon.upgradeWeapon("Power", 1000);
		}
		if (p.damageTaken > p.maxShields * 5 && p.howManyMedals("Excellent resilience") < 1) {
			p.AddMedal("Excellent resilience");
			p.AddMedal("Shields have been upgraded");
			p.maxShields += 1000;
		}
		if (p.getWorld().firstPassOnly && p.howManyMedals("Quick trigger finger") < 5) {
			p.AddMedal("Quick trigger finger");
			p.AddMedal("More betterer engine");
			p.updateEngine();
		}
		if (p.getLargestChainOnLevel() > 5 && p.howManyMedals("quick chains") < 10) {
			p.AddMedal("quick chains");
			p.AddMedal("normal shot spread increased");
			p.firstWeapon.upgradeWeapon("Quantity", 1);
		}

	}

	/**
	 * Checks if there are any new achievements. Also saves file if anything
	 * changed.
	 * 
	 * @return the names of the achievements that were achieved from the call
	 * 
	 */
	public ArrayList<String> checkForAchievements() {
		// areConditionsMet always returns true, so the first call marks every unachieved
		// achievement as achieved, applies it and saves.
		ArrayList<String> palautus = new ArrayList<String>();
		boolean wasAnythingChanged = false;

		for (Achievement a : achievements) {
			if (!a.achieved) {
				if (areConditionsMet(a)) {
					a.achieved = true;
					makeProperChanges(a);
					wasAnythingChanged = true;
					palautus.add(a.nimi);
				}
			}

		}
		if (wasAnythingChanged) {
			save();
		}
		return palautus;
	}

	/**
	 * Adds the achievements that are missing from the list.
	 */
	public void prepareAchievements() {
		if (!achievementExists("Boot up!")) {
			achievements.add(new Achievement("Boot up!", "Start the Game!", "Game Started!", false, false));
		}
		if (!achievementExists("Attain 20 bullseyes")) {
			achievements.add(new Achievement("Attain 20 bullseyes", "20 bullseyes scored!", "Score 20 bullseyes", true,
					false));
		}
		if (!achievementExists("Collect over 1000 powershots")) {
			achievements.add(new Achievement("Collect over 1000 powershots", "Collect over 1000 powershots",
					"Get a special message!", true, false));
		}
		if (!achievementExists("Reach level 5")) {
			achievements.add(new Achievement("Reach level 5", "escort ships unlocked!", "unlocks escort ships", true,
					false));
		}
		if (!achievementExists("Score 10000 points")) {
			achievements.add(new Achievement("Score 10000 points", "Drone unlocked!", "Drone locked!", true, true));
		}
		if (!achievementExists("Attain difficult 1")) {
			achievements.add(new Achievement("Attain difficult 1", "destroyers unlocked!", "???", true, true));
		}
		if (!achievementExists("Attain difficult 2")) {
			achievements.add(new Achievement("Attain difficult 2", "light cruisers unlocked!", "???", true, true));
		}

	}

	/** Used to check if conditions been met, currently always true */
	private boolean areConditionsMet(Achievement a) {
		return true;
	}

	/** makeProperChanges can change various settings on the fly */
	private void makeProperChanges(Achievement a) {
		// world and universe must be set through setWorldAndMaailma first. Arcade changes use
		// world and campaign changes use universe.
		if (a.arcade) {
			if (a.nimi.equals("Attain 20 bullseyes")) {
				world.canHaveDrone = true;
			}
			if (a.nimi.equals("Collect over 1000 powershots")) {
				System.out.println("Well, aren't you the special one!");
			}
			if (a.nimi.equals("Reach level 5")) {
				world.unLockEnemyType("escort");
			}
			if (a.nimi.equals("Score 10000 points")) {
				world.canHaveDrone = true;
			}
		}
		if (a.campaign) {
			universe.makeAchievementChanges(a.nimi);
		}
	}

	public void save() {
		try (FileOutputStream f_out = new FileOutputStream(nimi)) {
			obj_out = new ObjectOutputStream(f_out);
			// The loader must read this same two-element array, with achievements first. The file
			// is overwritten on every save, and write errors are only printed.
			Object[] state = { achievements, globalStatistics };
			obj_out.writeObject(state);
			obj_out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean checkAchievement(String string) {

		for (Achievement a : achievements) {
			if (a.nimi.equals(string)) {
				return a.achieved;
			}
		}
		return false;
	}

	public ArrayList<Achievement> getAchievements() {
		return achievements;
	}

	/**
	 * Sets the world and universe for this Gamestate
	 * 
	 * @param world
	 * @param universe
	 */
	public void setWorldAndMaailma(Model world, Universe universe) {
		this.world = world;
		this.universe = universe;
	}

	/**
	 * Missing keys start at the given value, which is how middleshots and playerDeaths get
	 * created.
	 */
	public void checkAndUpdateStat(String key, float value) {
		if (globalStatistics.containsKey(key)) {
			globalStatistics.put(key, globalStatistics.get(key) + value);
		} else {
			globalStatistics.put(key, value);
		}
	}

	/**
	 * This adds the player's totals, so call it once per player life; a second call counts
	 * everything twice.
	 */
	public void updateGlobalStatisticsForPlayer(Player p) {

		checkAndUpdateStat("damagetaken", p.damageTaken);
		checkAndUpdateStat("shotsMade", p.shotsMade);
		checkAndUpdateStat("hitsWithFirstWeapon", p.hitsWithFirstWeapon);
		checkAndUpdateStat("hitsWithSecondWeapon", p.hitsWithSecondWeapon);
		checkAndUpdateStat("hitsWithMissiles", p.hitsWithMissiles);
		checkAndUpdateStat("destroyedEnemies", p.destroyedEnemies);
		checkAndUpdateStat("middleshots", p.middleshots);
		checkAndUpdateStat("playerDeaths", 1);

		save();
	}

	public void printStatistics() {

		for (String s : globalStatistics.keySet()) {
			System.out.println(s + "\t : " + globalStatistics.get(s));
		}
	}

}
