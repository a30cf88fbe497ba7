/*
 * Builds one of three e1 types over its keyframe list, chosen by the type code fixed at
 * construction; StrategyAdapter holds the list as data.
 */
package app.animation;

import e1.j_2;
import e1.n_2;
import strategy.StrategyAdapter;

import java.util.List;

public final class KeyframeFactory extends StrategyAdapter {

    public final int type;

    public KeyframeFactory(List list, int i) {
        // The superclass always gets 6 here, whatever the type is.
        super(list, 6);
        this.type = i;
    }

    @Override // strategy.StrategyAdapter
    public final e1.e_2 createAnimatable() {
        // Types 0 and 2 give e1.f_2 with 0 and 1, types 1, 3 and 4 give j_2 with 0, 1 and 2, type
        // 5 gives n_2, and any other value, negatives included, gives e1.f_2 with 2. For example,
        // type 3 builds new j_2(data, 1).
        switch (this.type) {
            case 0:
                return new e1.f_2((List) this.data, 0);
            case 1:
                return new j_2((List) this.data, 0);
            case 2:
                return new e1.f_2((List) this.data, 1);
            case 3:
                return new j_2((List) this.data, 1);
            case 4:
                return new j_2((List) this.data, 2);
            case 5:
                return new n_2((List) this.data);
            default:
                return new e1.f_2((List) this.data, 2);
        }
    }
}
