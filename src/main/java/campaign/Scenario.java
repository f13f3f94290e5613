package campaign;

/** A campaign setup: how many planets the neutrals, the player and each enemy start with. */
public class Scenario {
	public boolean changeable;
	private int neutralPlanets, ownPlanets, numberOfEnemies;
	private int[] enemyPlanets;
	private String description, name;

	/** u: the universe it is played in; the setup itself does not need it. */
	public Scenario(int neutralPlanets, int ownPlanets, int numberOfEnemies, int[] enemyPlanets, String description, String name, Universe u, boolean changeable) {
		this.neutralPlanets = neutralPlanets;
		this.ownPlanets = ownPlanets;
		this.numberOfEnemies = numberOfEnemies;
		this.enemyPlanets = enemyPlanets;
		this.description = description;
		this.name = name;
		this.changeable = changeable;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getNeutralPlanets() {
		return neutralPlanets;
	}

	public int getOwnPlanets() {
		return ownPlanets;
	}

	public int getNumberOfEnemies() {
		return numberOfEnemies;
	}

	/** The number of planets of each enemy, one per enemy. */
	public int[] getEnemyPlanets() {
		return enemyPlanets;
	}
}
