/*
 * Continuation frame for WeatherRepository.fetchCurrentWeather: when resumed, it saves the result,
 * flags label's top bit and re-enters the method with null and itself.
 */
package app.remote;

public final class ResumeStepThree extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final WeatherRepository repository;
    public int label;
    public Object result;

    public ResumeStepThree(WeatherRepository weatherRepository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 of label is set, and its other bits are left unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchCurrentWeather(null, this);
    }
}
