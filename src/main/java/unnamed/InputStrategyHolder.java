/*
 * Always returns the same UniversalStrategy instance; record and reset have empty bodies.
 */
package unnamed;

public class InputStrategyHolder {
    private final UniversalStrategy strategy = new UniversalStrategy();

    public void record(InputEdit edit) {
    }

    public InputStrategy getStrategy() {
        return strategy;
    }

    public void reset() {
    }
}
