/*
 * Resumption state for the static CityRepository.fetchCities, which takes the owner as its first
 * argument. Four untyped slots keep that method's values between suspensions. invokeSuspend stores
 * the result, sets label's sign bit and re-enters fetchCities with this object.
 */
package app.weather.alert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SResumeContinuation extends ContinuationImpl {
    public final CityRepository owner;
    public Object result;
    public int label;
    public Object stateV;
    public Object stateU;
    public Object stateW;
    public Object stateN;

    public SResumeContinuation(CityRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CityRepository.fetchCities(owner, null, null, this);
    }
}
