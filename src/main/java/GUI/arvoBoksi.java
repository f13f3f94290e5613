package GUI;

/** A number in the box arvo with its name and boxes to raise it by one (isompi) or ten (vielaIsompi) and lower it likewise. */
public class arvoBoksi {
	public Boksi arvo, nimi, isompi, vielaIsompi, pienempi, vielaPienempi;
	public String viewOrigin;

	/** The mouse (pixels) highlights the box under it; a click there changes the number shown in arvo. */
	public void changeValue(int x, int y, boolean clicked) {
		this.isompi.didItHitMe(x, y);
		this.vielaIsompi.didItHitMe(x, y);
		this.pienempi.didItHitMe(x, y);
		this.vielaPienempi.didItHitMe(x, y);
		if (!clicked) return;
		int luku = Integer.parseInt(this.arvo.nimi);
		if (this.isompi.highlight) luku += 1;
		if (this.vielaIsompi.highlight) luku += 10;
		if (this.pienempi.highlight) luku -= 1;
		if (this.vielaPienempi.highlight) luku -= 10;
		this.arvo.nimi = "" + luku;
	}
}
