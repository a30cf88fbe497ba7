/*
 * Passes data and i straight to StrategyAdapter, and on each createAnimatable call builds an i_2
 * from the stored data cast to List.
 */
package app.animation;

import e1.i_2;
import strategy.StrategyAdapter;

import java.util.List;

public final class SingleKeyframeFactory extends StrategyAdapter {
    @Override
    public final e1.e_2 createAnimatable() {
        return new i_2((List) this.data);
    }

    public SingleKeyframeFactory(Object data, int i) {
        super(data, i);
    }
}
