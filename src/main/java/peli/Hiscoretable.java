package peli;

import java.io.Serializable;
import java.util.ArrayList;

/** The ten best scores, best first, with the names (and medals) of their players; saved to the file hiscoretable. */
public class Hiscoretable implements Serializable {

	private static final long serialVersionUID = -2318754104624633197L;
	private static final int KOKO = 10;
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<Integer> scores = new ArrayList<Integer>();

	public Hiscoretable() {
	}

	/** Would the score enter the table? */
	public boolean checkScores(int score) {
		return this.scores.size() < KOKO || score > this.scores.get(this.scores.size() - 1);
	}

	/** Puts the score in its place (after equal ones) with the name and the medals string; the eleventh drops out. */
	public void putNewScore(int score, String name, String medals) {
		int paikka = 0;
		while (paikka < this.scores.size() && this.scores.get(paikka) >= score) paikka++;
		this.scores.add(paikka, score);
		this.names.add(paikka, (name + " " + medals).trim());
		if (this.scores.size() > KOKO) {
			this.scores.remove(KOKO);
			this.names.remove(KOKO);
		}
	}

	public ArrayList<String> getNames() {
		return this.names;
	}

	public ArrayList<Integer> getScores() {
		return this.scores;
	}
}
