package campaign;

/** A planet of the map: its owner, production, shipyard, fuel depot and planetary defences. */
public class Planet {
	/** Production points that build one ship or one planetary defence. */
	static final int HINTA = 1000;
	static final int MAX_DEFENCES = 10;

	private int xx, yy;
	CampaignPlayer owner;
	private String name;
	/** How much it can produce a second at full efficiency. */
	private float productionPotential;
	/** Efficiency in percent: low after a capture or a battle, back to 100 over time. */
	int efficiency = 100;
	/** Production points gathered toward the next ship or defence. */
	int kertyma = 0;
	boolean shipyard, depot;
	int planetaryDefences;
	private Universe universe;

	Planet(int x, int y, String name, CampaignPlayer owner, float productionPotential, boolean shipyard, boolean depot, int planetaryDefences, Universe universe) {
		xx = x;
		yy = y;
		this.name = name;
		this.owner = owner;
		this.productionPotential = productionPotential;
		this.shipyard = shipyard;
		this.depot = depot;
		this.planetaryDefences = planetaryDefences;
		this.universe = universe;
	}

	public int getXx() {
		return xx;
	}

	public int getYy() {
		return yy;
	}

	public CampaignPlayer getOwner() {
		return owner;
	}

	public String getName() {
		return name;
	}

	/** Production points a second. */
	public int getActualProduction() {
		return (int) (productionPotential * efficiency / 100);
	}

	public int getActualProductionInPercentage() {
		return efficiency;
	}

	/** What it builds: ships at a shipyard, else planetary defences. */
	public String getCurrentProduction() {
		if (shipyard) {
			return "Ships";
		}
		return "Defences";
	}

	/** No fleet of another side is bound for it. */
	public boolean isSafe() {
		return incoming() == null;
	}

	/** The last fleet of another side bound for it, or null. */
	Fleet incoming() {
		Fleet palautus = null;
		for (Fleet f : universe.getFleets()) {
			if (f.owner != owner && f.current == null && f.getCurrentOrder().planet == this) {
				palautus = f;
			}
		}
		return palautus;
	}

	/** Player1's, or within the ship's fuel range. */
	public boolean isVisible() {
		return owner.nimi == "Player1" || universe.withinFuel(xx, yy);
	}

	public boolean isHasShipYard() {
		return shipyard;
	}

	public boolean isDepot() {
		return depot;
	}

	public int getPlanetaryDefences() {
		return planetaryDefences;
	}

	public float getProductionPotential() {
		return productionPotential;
	}

	/** One second of production: efficiency recovers, points gather, a ship or a defence is finished. */
	void produce() {
		if (efficiency < 100) {
			efficiency = Math.min(100, efficiency + 5);
		}
		kertyma += getActualProduction();
		if (kertyma >= HINTA) {
			kertyma -= HINTA;
			if (shipyard) {
				universe.addToGarrison(this, 1);
			} else if (planetaryDefences < MAX_DEFENCES) {
				planetaryDefences++;
			}
		}
	}
}
