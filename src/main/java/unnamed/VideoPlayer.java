package unnamed;

/** The player whose frames a renderer draws. */
public interface VideoPlayer {
}
