/*
 * Continuation frame for WeatherRepository.fetchForecastList: on resume, it stores the result,
 * sets label's top bit and calls the method again with null and itself.
 */
package app.remote;

public final class ResumeStepOne extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final WeatherRepository repository;
    public int label;
    public Object result;

    public ResumeStepOne(WeatherRepository weatherRepository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE keeps the low bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchForecastList(null, this);
    }
}
