package app.ads5;

public final class LoaderContinuation extends q6.c_2 {
    public ConfigSync loader;
    public Object result;
    public int state;


    public LoaderContinuation(o6.a_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit of state, then re-enters ConfigSync.syncConfig with this continuation.
        this.state |= Integer.MIN_VALUE;
        ConfigSync sync = ConfigSync.INSTANCE;
        return ConfigSync.syncConfig(this);
    }
}
