package campaign;
// STUB: to be filled
public class Scenario {
	public boolean changeable;
	public Scenario(int neutralPlanets, int ownPlanets, int numberOfEnemies, int[] enemyPlanets, String description, String name, Universe u, boolean changeable) { this.changeable = changeable; }
	public String getName() { return ""; }
	public String getDescription() { return ""; }
	public int getNeutralPlanets() { return 0; }
	public int getOwnPlanets() { return 0; }
	public int getNumberOfEnemies() { return 0; }
	public int[] getEnemyPlanets() { return null; }
}
