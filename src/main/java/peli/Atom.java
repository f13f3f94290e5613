package peli;

/** One pixel of an entity, a spark of an explosion or a star. */
public class Atom {
	public float x_coord, y_coord, xVector, yVector;
	public int material, temperature;
	/** signed bytes as AssetsReader makes them: 0..127 is the lit range */
	public byte[] color;
	public boolean sparkle;

	public Atom(float x, float y, int material, byte[] color) {
		x_coord = x;
		y_coord = y;
		this.material = material;
		this.color = color;
	}

	/** A white atom (the missile's head). */
	public Atom(float x, float y, int material) {
		this(x, y, material, new byte[] {127, 127, 127});
	}

	/** A moving atom coloured by its temperature; a star (temperature -1) gets its colour from Model. */
	public Atom(float x, float y, int material, float xVector, float yVector, int temperature) {
		x_coord = x;
		y_coord = y;
		this.material = material;
		this.xVector = xVector;
		this.yVector = yVector;
		this.temperature = temperature;
		setColorToTheTemperature();
	}

	public float getX() {
		return x_coord;
	}

	public float getY() {
		return y_coord;
	}

	public void setX(float x) {
		x_coord = x;
	}

	public void setY(float y) {
		y_coord = y;
	}

	public float getXVector() {
		return xVector;
	}

	public float getYVector() {
		return yVector;
	}

	public void setXVector(float x) {
		xVector = x;
	}

	public void setYVector(float y) {
		yVector = y;
	}

	public byte[] getColor() {
		return color;
	}

	/** Hot is white-yellow, then orange and red, dark as it cools toward 0. Stars keep their colour. */
	public void setColorToTheTemperature() {
		if (temperature == -1) {
			return;
		}
		int r = 0, g = 0, b = 0;
		int t = temperature;
		if (t >= 2000) {
			r = 127;
			g = 127;
			b = Math.min(127, (t - 2000) * 127 / 1000);
		} else if (t >= 1200) {
			r = 127;
			g = 64 + (t - 1200) * 63 / 800;
		} else if (t >= 600) {
			r = 127;
			g = (t - 600) * 64 / 600;
		} else if (t > 0) {
			r = t * 127 / 600;
		}
		if (color == null) {
			color = new byte[3];
		}
		color[0] = (byte) r;
		color[1] = (byte) g;
		color[2] = (byte) b;
	}
}
