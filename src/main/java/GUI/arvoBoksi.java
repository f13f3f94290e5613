package GUI;
// STUB: to be filled
public class arvoBoksi {
	public Boksi arvo, nimi, isompi, vielaIsompi, pienempi, vielaPienempi;
	public String viewOrigin;
	public void changeValue(int x, int y, boolean clicked) {}
}
