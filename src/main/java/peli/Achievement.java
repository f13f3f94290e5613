package peli;

import java.io.Serializable;

/** An achievement with its texts for the achievements view; saved with the game state. */
public class Achievement implements Serializable {

	private static final long serialVersionUID = 4630583139457196202L;
	public String nimi, unlockedScreenText, lockedScreenText;
	public boolean arcade, campaign, achieved;

	public Achievement(String nimi, String unlockedScreenText, String lockedScreenText, boolean arcade, boolean campaign) {
		this.nimi = nimi;
		this.unlockedScreenText = unlockedScreenText;
		this.lockedScreenText = lockedScreenText;
		this.arcade = arcade;
		this.campaign = campaign;
	}
}
