/*
 * Wraps an ActionHost as a Kotlin no-argument function. Invoking it calls performAction on the
 * target and returns Unit, and it does so for every type code, because both switch branches run
 * the same call.
 */
package app.ads5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final int type;
    public final ActionHost target;

    public ActionInvoker(ActionHost actionHost, int i) {
        this.type = i;
        this.target = actionHost;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.target.performAction();
                return Unit.INSTANCE;
            default:
                this.target.performAction();
                return Unit.INSTANCE;
        }
    }
}
