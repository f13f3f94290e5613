package peli;
// STUB: to be filled
public class Music {
	public Music() {}
	public void execute() {}
	public void Live() {}
	public void playMusic(int track) {}
	public void playSoundEffect(String name, float x, float y) {}
	public void flipSound() {}
	public boolean getSound() { return false; }
	public void turnVolumeUp() {}
	public void turnVolumeDown() {}
	public float getVolume() { return 0; }
	public void killALData() {}
	public void cleanUp() {}
}
