package com.net;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open screens; BaseActivity and WebViewActivity push themselves on create and pop on
 * destroy.
 */
public class ActivityController {

    private static final ActivityController inst = new ActivityController();

    private final Stack<Activity> activities = new Stack<>();

    public static ActivityController getInst() {
        return inst;
    }

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    public void popActivity(Activity activity) {
        // Uses remove rather than pop because a screen can be destroyed while it is not on top. A
        // screen that is absent is ignored.
        activities.remove(activity);
    }

    public void releaseAllAcitivities() {
        while (!activities.isEmpty()) {
            // Popped before finish, so the popActivity from its destroy finds nothing left to
            // remove.
            activities.pop().finish();
        }
    }

    /**
     * Finishes the screens above the top one of class cls, and that one too when includeSelf is
     * true; when no screen of that class is open, every screen is finished.
     */
    public void finishToActivity(Class<? extends Activity> cls, boolean includeSelf) {
        while (!activities.isEmpty()) {
            Activity top = activities.peek();
            // The class must match exactly; a subclass of cls does not stop the loop.
            if (top.getClass() == cls && !includeSelf) {
                break;
            }
            activities.pop().finish();
            if (top.getClass() == cls) {
                break;
            }
        }
    }
}
