/*
 * Coroutine continuation that calls UseCase.execute again when the suspended call resumes. Before
 * re-entering, it stores the resumed result and the label in fields that execute receives through
 * this object.
 */
package app.mainmenu;

import domain.UseCase;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import continuation.ContinuationBase;

public final class ResumeContinuation extends ContinuationBase {

    public int label;
    public Object result;
    public final UseCase useCase;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.useCase.execute(null, this);
    }

    public ResumeContinuation(UseCase useCase, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }
}
