package peli;

import java.util.ArrayList;
import java.util.Random;

/** Hands out the waves of a level, its last wave or boss, and the enemies of special and campaign battles. */
public class Level {

	/** the next wave comes when at most this many enemies are left */
	static final int LAHES_TYHJA = 2;

	boolean boss;
	private ArrayList<Wave> waves;
	private int wavesPerLevel;
	private boolean aloitettu = false;
	private boolean loppuTullut;
	private int annettu, seuraava, taso;
	private ArrayList<Enemy> bossi = new ArrayList<Enemy>();
	private Random rand = new Random();

	public Level(ArrayList<Wave> waves, int wavesPerLevel) {
		this.waves = waves;
		this.wavesPerLevel = wavesPerLevel;
	}

	public void newLevel() {
		aloitettu = true;
		loppuTullut = false;
		annettu = 0;
		seuraava = 0;
		boss = false;
		bossi.clear();
	}

	/** Index of the next ordinary wave of this level not yet given, -1 when they are used up. */
	private int nextWaveIndex() {
		if (annettu >= wavesPerLevel) {
			return -1;
		}
		for (int j = seuraava; j < waves.size(); j++) {
			if (waves.get(j).waveType == 1 && waves.get(j).fitsLevel(taso)) {
				return j;
			}
		}
		return -1;
	}

	public ArrayList<Enemy> getNextWave(int level) {
		taso = level;
		int j = nextWaveIndex();
		if (j == -1) {
			return new ArrayList<Enemy>();
		}
		seuraava = j + 1;
		annettu++;
		return waves.get(j).getEnemies(level);
	}

	public boolean shouldGetNextWave(int enemiesLeft) {
		return aloitettu && !loppuTullut && enemiesLeft <= LAHES_TYHJA && nextWaveIndex() != -1;
	}

	public boolean finalWaveForLevel() {
		return aloitettu && !loppuTullut && nextWaveIndex() == -1;
	}

	public ArrayList<Enemy> getLastWave(int level) {
		loppuTullut = true;
		ArrayList<Wave> sopivat = new ArrayList<Wave>();
		for (Wave w : waves) {
			if (w.waveType == 2 && w.fitsLevel(level)) {
				sopivat.add(w);
			}
		}
		if (sopivat.size() == 0) {
			return new ArrayList<Enemy>();
		}
		return sopivat.get(rand.nextInt(sopivat.size())).getEnemies(level);
	}

	/**
	 * A boss in the upper part of the field: a core (fragment 2, powerpoint1.png) ringed by the other fragments
	 * stuck to it; two parts more (up to 12) and tougher parts for every boss vanquished.
	 */
	public ArrayList<Enemy> getBoss(int bossesVanquished) {
		loppuTullut = true;
		boss = true;
		bossi = new ArrayList<Enemy>();
		Model w = waves.get(0).w;
		int[] tyypit = { 0, 1, 3 };
		int maara = Math.min(4 + 2 * bossesVanquished, 12);

		ArrayList<Enemy> osat = new ArrayList<Enemy>();
		int leveys = 0;
		for (int k = 0; k < maara; k++) {
			Enemy osa = bossPart(w, tyypit[k % tyypit.length]);
			osa.setShields(2000 + 1000 * bossesVanquished);
			leveys = Math.max(leveys, osa.getxPlus());
			osat.add(osa);
		}
		Enemy ydin = bossPart(w, 2);
		ydin.setShields(5000 + 2000 * bossesVanquished);
		ydin.indestructable = true;
		// a ring around the core, wide enough for the parts side by side
		float sade = Math.max(ydin.getxPlus() + leveys + 2, maara * (2 * leveys + 2) / (float) (2 * Math.PI));
		ydin.xx = w.getXsize() / 2;
		ydin.yy = Math.max(w.getYsize() / 4, sade + 10);
		ydin.setDestinationToMiddle();
		bossi.add(ydin);

		for (int k = 0; k < maara; k++) {
			Enemy osa = osat.get(k);
			double kulma = 2 * Math.PI * k / maara;
			osa.xx = ydin.xx + (float) (Math.cos(kulma) * sade);
			osa.yy = ydin.yy + (float) (Math.sin(kulma) * sade);
			osa.stickToParent = true;
			osa.setParent(ydin, true);
			bossi.add(osa);
		}
		return bossi;
	}

	/** A fragment that stays where it is (speed 0, one Move order) and shoots at the player. */
	private Enemy bossPart(Model w, int t) {
		Enemy palautus = w.getCopyOfEnemy(t, 0, 0, 0, true);
		palautus.setBrain(new Brain(new Idea("Move", new float[] { 0, 10 })));
		palautus.weaponType = 2;
		return palautus;
	}

	public boolean isBossAround() {
		for (Enemy e : bossi) {
			if (e.isAlive()) {
				return true;
			}
		}
		return false;
	}

	/** The special encounter n: the special waves (type 3) in turn, as at their first level. */
	public ArrayList<Enemy> getSpecial(int n) {
		ArrayList<Wave> erikoiset = new ArrayList<Wave>();
		for (Wave w : waves) {
			if (w.waveType == 3) {
				erikoiset.add(w);
			}
		}
		if (erikoiset.size() == 0) {
			return new ArrayList<Enemy>();
		}
		Wave w = erikoiset.get(n % erikoiset.size());
		return w.getEnemies(w.minLevel);
	}

	/** n enemies, one by one, of the available types that lead or fly alone in the ordinary waves. */
	public ArrayList<Enemy> getEnemiesAmount(int n) {
		ArrayList<Integer> tyypit = new ArrayList<Integer>();
		for (Wave w : waves) {
			for (int i = 0; i < w.enemies.length; i++) {
				if (w.waveType == 1 && w.parents[i] == 0 && w.w.isEnemyAvailable(w.enemies[i])
						&& !tyypit.contains(w.enemies[i])) {
					tyypit.add(w.enemies[i]);
				}
			}
		}
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		Model w = waves.get(0).w;
		for (int k = 0; k < n; k++) {
			int x = Wave.REUNA + rand.nextInt(w.getXsize() - 2 * Wave.REUNA);
			palautus.add(w.getCopyOfEnemy(tyypit.get(rand.nextInt(tyypit.size())), x, Wave.ALKU_Y, k * Wave.VALI, false));
		}
		return palautus;
	}
}
