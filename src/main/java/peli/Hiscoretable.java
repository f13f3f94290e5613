package peli;

import java.io.Serializable;
import java.util.ArrayList;

/** The ten best scores, lowest first (View draws the list upwards, so the best stands on top), with the names (and medals) of their players; saved to the file hiscoretable. */
public class Hiscoretable implements Serializable {

	private static final long serialVersionUID = -2318754104624633197L;
	private static final int KOKO = 10;
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<Integer> scores = new ArrayList<Integer>();

	public Hiscoretable() {
	}

	/** Would the score enter the table? */
	public boolean checkScores(int score) {
		// A full table takes a score only if it beats the lowest, kept at index 0; an equal score
		// does not enter. While fewer than KOKO are stored, any score enters.
		return this.scores.size() < KOKO || score > this.scores.get(0);
	}

	/** Puts the score in its place (below equal, older ones) with the name and the medals string; the eleventh, lowest, drops out. */
	public void putNewScore(int score, String name, String medals) {
		// Scans from the lowest upwards, so the list stays ascending.
		int paikka = 0;
		while (paikka < this.scores.size() && this.scores.get(paikka) < score) paikka++;
		this.scores.add(paikka, score);
		this.names.add(paikka, (name + " " + medals).trim());
		// Index 0 is the lowest, so dropping it keeps the best ten. Names and scores are removed
		// together so the two lists stay in step.
		if (this.scores.size() > KOKO) {
			this.scores.remove(0);
			this.names.remove(0);
		}
	}

	public ArrayList<String> getNames() {
		return this.names;
	}

	public ArrayList<Integer> getScores() {
		return this.scores;
	}
}
