package campaign;
// STUB: to be filled
public class Battle {
	public int xcoord, ycoord, str1, str2;
}
