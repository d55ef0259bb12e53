package unnamed;

/** EventBus event: the shown list scrolls back to its top. */
public class ScrollToTopEvent {
}
