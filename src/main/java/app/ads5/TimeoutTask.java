package app.ads5;

import java.util.TimerTask;

// Type 0 reports a load timeout while still pending; any other type reports a show timeout.
public final class TimeoutTask extends TimerTask {
    public final int type;
    public final AdData owner;


    public TimeoutTask(AdData session, int taskType) {
        this.type = taskType;
        this.owner = session;
    }

    @Override
    public final void run() {
        AdData session = this.owner;
        switch (this.type) {
            case 0:
                // A load timeout fails the session only while it is still pending; a session
                // already past that state is left alone.
                if (session.state == AdState.OM_PENDING) {
                    session.fail(-10004, "ERROR_LOAD_TIME_OUT");
                    return;
                }
                return;
            default:
                // A show timeout is reported whatever the session state.
                session.reportError(-20013, "ERROR_AD_SHOW_TIME_OUT");
        }
    }
}
