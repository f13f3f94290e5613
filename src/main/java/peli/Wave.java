package peli;

import java.util.ArrayList;
import java.util.Random;

/** One wave of the data file: a formation of enemies, the levels it comes on and how many of it come. */
public class Wave {

	/** ms between two formations coming in */
	static final int VALI = 1000;
	/** the lowest member of a formation starts this far above the top edge */
	static final int ALKU_Y = -30;
	static final int REUNA = 10;

	int[] enemies, xDiff, yDiff, parents;
	int minLevel, maxLevel, initialAmount, skipLevelsDivisable, waveType;
	float increaseAmount;
	Model w;
	private Random rand = new Random();

	public Wave(int[] enemies, int[] xDiff, int[] yDiff, int[] parents, int minLevel, int maxLevel, int initialAmount,
			float increaseAmount, int skipLevelsDivisable, Model w, int waveType) {
		this.enemies = enemies;
		this.xDiff = xDiff;
		this.yDiff = yDiff;
		this.parents = parents;
		this.minLevel = minLevel;
		this.maxLevel = maxLevel;
		this.initialAmount = initialAmount;
		this.increaseAmount = increaseAmount;
		this.skipLevelsDivisable = skipLevelsDivisable;
		this.w = w;
		this.waveType = waveType;
	}

	/** Comes on this level: within its levels, not on a skipped one, and all its enemy types available. */
	boolean fitsLevel(int level) {
		if (level < minLevel || level > maxLevel) {
			return false;
		}
		if (skipLevelsDivisable != 0 && level % skipLevelsDivisable == 0) {
			return false;
		}
		for (int t : enemies) {
			if (!w.isEnemyAvailable(t)) {
				return false;
			}
		}
		return true;
	}

	/** Formations on this level: initialAmount at minLevel, increaseAmount more a level. */
	int getAmount(int level) {
		return initialAmount + (int) (increaseAmount * (level - minLevel));
	}

	/** The enemies of the wave on this level, formation after formation above the top edge. */
	ArrayList<Enemy> getEnemies(int level) {
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		int maara = getAmount(level);
		for (int k = 0; k < maara; k++) {
			palautus.addAll(getFormation(k * VALI));
		}
		return palautus;
	}

	/** One formation laid out by the differences, its members waiting timer ms before they come in. */
	private ArrayList<Enemy> getFormation(int timer) {
		float[] x = new float[enemies.length];
		float[] y = new float[enemies.length];
		float pieninX = 0, suurinX = 0, suurinY = 0;
		for (int i = 1; i < enemies.length; i++) {
			x[i] = x[i - 1] + xDiff[i - 1];
			y[i] = y[i - 1] + yDiff[i - 1];
			pieninX = Math.min(pieninX, x[i]);
			suurinX = Math.max(suurinX, x[i]);
			suurinY = Math.max(suurinY, y[i]);
		}
		int tilaa = w.getXsize() - 2 * REUNA - (int) (suurinX - pieninX);
		float xAlku = REUNA - pieninX + rand.nextInt(Math.max(1, tilaa));
		float yAlku = ALKU_Y - suurinY;

		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		for (int i = 0; i < enemies.length; i++) {
			palautus.add(w.getCopyOfEnemy(enemies[i], xAlku + x[i], yAlku + y[i], timer, false));
		}
		for (int i = 0; i < enemies.length; i++) {
			if (parents[i] > 0) {
				palautus.get(i).setParent(palautus.get(parents[i] - 1), true);
			}
		}
		return palautus;
	}
}
