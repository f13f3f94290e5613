package campaign;
// STUB: to be filled
public class Planet {
	public int getXx() { return 0; }
	public int getYy() { return 0; }
	public CampaignPlayer getOwner() { return null; }
	public String getName() { return ""; }
	public int getActualProduction() { return 0; }
	public int getActualProductionInPercentage() { return 0; }
	public String getCurrentProduction() { return ""; }
	public boolean isSafe() { return true; }
	public boolean isVisible() { return true; }
	public boolean isHasShipYard() { return false; }
	public boolean isDepot() { return false; }
	public int getPlanetaryDefences() { return 0; }
	public float getProductionPotential() { return 0; }
}
