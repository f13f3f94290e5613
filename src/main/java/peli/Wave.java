package peli;
// STUB: to be filled
public class Wave {
	public Wave(int[] enemies, int[] xDiff, int[] yDiff, int[] parents, int minLevel, int maxLevel, int initialAmount, float increaseAmount, int skipLevelsDivisable, Model w, int waveType) {}
}
