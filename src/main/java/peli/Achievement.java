package peli;
import java.io.Serializable;
// STUB: to be filled
public class Achievement implements Serializable {
	public String nimi, unlockedScreenText, lockedScreenText;
	public boolean arcade, campaign, achieved;
	public Achievement(String nimi, String unlockedScreenText, String lockedScreenText, boolean arcade, boolean campaign) {}
}
