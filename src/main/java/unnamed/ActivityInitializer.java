package unnamed;

/** Prepares the activity an ad is shown in. */
public interface ActivityInitializer {
}
