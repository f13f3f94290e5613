package peli;

import java.util.ArrayList;

import org.lwjgl.Sys;

/** Frames of atoms, stepped by time: type 1 loops, type 3 plays forward and back, type 2 is still frames chosen by code. */
public class Animation {
	String state;
	int fps = 5;
	int type = 1;
	int current = 0;
	long lastTime;
	private ArrayList<Atom[]> frames = new ArrayList<Atom[]>();

	public Animation() {
		lastTime = Sys.getTime();
	}

	public Animation(Atom[] frame) {
		this();
		addFrame(frame);
	}

	public void addFrame(Atom[] frame) {
		frames.add(frame);
	}

	/** A copy with its own atoms. */
	public Animation copyMe() {
		Animation palautus = new Animation();
		palautus.state = state;
		palautus.fps = fps;
		palautus.type = type;
		palautus.current = current;
		for (Atom[] frame : frames) {
			Atom[] uusi = new Atom[frame.length];
			for (int k = 0; k < frame.length; k++) {
				Atom a = frame[k];
				uusi[k] = new Atom(a.x_coord, a.y_coord, a.material, a.color.clone());
				uusi[k].xVector = a.xVector;
				uusi[k].yVector = a.yVector;
				uusi[k].temperature = a.temperature;
				uusi[k].sparkle = a.sparkle;
			}
			palautus.addFrame(uusi);
		}
		return palautus;
	}

	/** Steps one frame when 1/fps seconds have passed; forward tells type 3 which way to go. */
	public void Live(boolean forward) {
		if (type == 2 || frames.size() < 2) {
			return;
		}
		long nyt = Sys.getTime();
		if (nyt - lastTime < 1000 / fps) {
			return;
		}
		lastTime = nyt;
		if (type == 1) {
			current = (current + 1) % frames.size();
		}
		if (type == 3) {
			if (forward && current < frames.size() - 1) {
				current++;
			}
			if (!forward && current > 0) {
				current--;
			}
		}
	}

	public Atom[] getCurrent() {
		return frames.get(current);
	}

	public boolean isRewound() {
		return current == 0;
	}

	/** Whether there is more than one frame. */
	public boolean areThereAnyAnimation() {
		return frames.size() > 1;
	}
}
