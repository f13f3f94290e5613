package peli;

/** A component of a player's ship. */
public class Component {
}
