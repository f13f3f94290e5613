package peli;
import java.io.Serializable;
import java.util.ArrayList;
// STUB: to be filled
public class Hiscoretable implements Serializable {
	public Hiscoretable() {}
	public boolean checkScores(int score) { return false; }
	public void putNewScore(int score, String name, String medals) {}
	public ArrayList<String> getNames() { return new ArrayList<String>(); }
	public ArrayList<Integer> getScores() { return new ArrayList<Integer>(); }
}
