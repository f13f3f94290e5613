package campaign;

/** Ships of one side, lying at a planet or travelling under an order. */
public class Fleet {
	public CampaignPlayer owner;
	public int strength;
	/** The planet where it lies; null while it travels. */
	public Planet current;
	float xx, yy;
	private Order order;
	private Universe universe;

	Fleet(CampaignPlayer owner, int strength, Planet current, Universe universe) {
		this.owner = owner;
		this.strength = strength;
		this.universe = universe;
		this.current = current;
		order = new Order("Defend", current, null);
		xx = current.getXx();
		yy = current.getYy();
	}

	public float getXx() {
		if (current != null) {
			return current.getXx();
		}
		return xx;
	}

	public float getYy() {
		if (current != null) {
			return current.getYy();
		}
		return yy;
	}

	/** Player1's own fleets, and others within the ship's fuel range. */
	public boolean isVisible() {
		return owner.nimi == "Player1" || universe.withinFuel(getXx(), getYy());
	}

	public Order getCurrentOrder() {
		return order;
	}

	/** Gives a new order; any order but "Defend" sets it travelling from where it is. */
	void setOrder(Order o) {
		if (o.getOrder() != "Defend" && current != null) {
			xx = current.getXx();
			yy = current.getYy();
			current = null;
		}
		order = o;
	}
}
