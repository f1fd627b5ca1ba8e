/*
 * A process-wide singleton that keeps the Application for the terms module and records whether
 * attach has run.
 */
package app.module.common.terms;

import android.app.Application;

/**
 * Holds the application for the terms module; GlobalApplication calls init then attach at start.
 */
public class TermsManager {
    private static final TermsManager INSTANCE = new TermsManager();
    private Application application;
    private boolean attached;

    public static TermsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always overwrites the stored application, even after attach.
     */
    public void init(Application application) {
        this.application = application;
    }

    public void attach(Application application) {
        // An application set earlier by init is kept; attach only stores its own when none is
        // stored yet.
        if (this.application == null) {
            init(application);
        }
        attached = true;
    }

    /**
     * Null until init or attach has run.
     */
    public Application getApplication() {
        return application;
    }

    public boolean isAttached() {
        return attached;
    }
}
