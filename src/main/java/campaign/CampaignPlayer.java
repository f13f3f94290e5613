package campaign;
// STUB: to be filled
public class CampaignPlayer {
	public String nimi;
	public float a, b, c;
	public Planet getPrimaryTarget() { return null; }
	public int getProductionEfficency() { return 0; }
	public String getModeInText() { return ""; }
	public int getTotalNumberOfFleets() { return 0; }
}
