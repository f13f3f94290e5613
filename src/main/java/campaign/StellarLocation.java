package campaign;
// STUB: to be filled
public class StellarLocation {
	public int xx, yy;
	public boolean isVisited() { return false; }
}
