package campaign;

/** A fight between two fleets or a fleet and a planet, shown on the map for a while. */
public class Battle {
	public int xcoord, ycoord, str1, str2;
	/** Campaign time (ms) it is still shown. */
	long aika = Universe.BATTLE_SHOWN;

	/** str1: the attacker's strength, str2: the defender's, both before the fight. */
	Battle(int x, int y, int str1, int str2) {
		xcoord = x;
		ycoord = y;
		this.str1 = str1;
		this.str2 = str2;
	}
}
