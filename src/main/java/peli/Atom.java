package peli;
// STUB: to be filled
public class Atom {
	public float x_coord, y_coord, xVector, yVector;
	public int material, temperature;
	public byte[] color;
	public boolean sparkle;
	public Atom(float x, float y, int material, byte[] color) {}
	public Atom(float x, float y, int material) {}
	public Atom(float x, float y, int material, float xVector, float yVector, int temperature) {}
	public float getX() { return x_coord; }
	public float getY() { return y_coord; }
	public void setX(float x) {}
	public void setY(float y) {}
	public float getXVector() { return xVector; }
	public float getYVector() { return yVector; }
	public void setXVector(float x) {}
	public void setYVector(float y) {}
	public byte[] getColor() { return color; }
	public void setColorToTheTemperature() {}
}
