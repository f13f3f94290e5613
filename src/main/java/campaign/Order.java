package campaign;

/** A fleet's order: "Defend" (lies at a planet), "Attack planet", "Attack fleet", "Reinforce" (goes to its own planet) or "Return", with its target. */
public class Order {
	private String order;
	/** The planet it goes to, or lies at; for "Attack fleet" the planet it returns to. */
	Planet planet;
	/** The fleet it goes after ("Attack fleet"), or null. */
	Fleet fleet;

	Order(String order, Planet planet, Fleet fleet) {
		this.order = order;
		this.planet = planet;
		this.fleet = fleet;
	}

	public String getOrder() {
		return order;
	}
}
