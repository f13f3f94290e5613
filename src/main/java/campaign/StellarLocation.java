package campaign;

/** A '?' place on the map: visiting it starts a special encounter that gives a reward when won. */
public class StellarLocation {
	public int xx, yy;
	boolean visited = false;
	/** What winning its encounter gives: "Fuel", "Shields" or "Power". */
	String reward;

	StellarLocation(int x, int y, String reward) {
		xx = x;
		yy = y;
		this.reward = reward;
	}

	public boolean isVisited() {
		return visited;
	}
}
