package peli;
import java.util.ArrayList;
// STUB: to be filled
public class Level {
	boolean boss;
	public Level(ArrayList<Wave> waves, int wavesPerLevel) {}
	public void newLevel() {}
	public ArrayList<Enemy> getNextWave(int level) { return new ArrayList<Enemy>(); }
	public boolean shouldGetNextWave(int enemiesLeft) { return false; }
	public boolean finalWaveForLevel() { return false; }
	public ArrayList<Enemy> getLastWave(int level) { return new ArrayList<Enemy>(); }
	public ArrayList<Enemy> getBoss(int bossesVanquished) { return new ArrayList<Enemy>(); }
	public boolean isBossAround() { return false; }
	public ArrayList<Enemy> getSpecial(int n) { return new ArrayList<Enemy>(); }
	public ArrayList<Enemy> getEnemiesAmount(int n) { return new ArrayList<Enemy>(); }
}
