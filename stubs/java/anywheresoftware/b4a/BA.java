// Stand-in for the B4A core runtime's BA (not served by any registry): the members the app calls.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
    public final BA parent;
    public final Context context;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Exception lastException;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    /** Subs paused in Common.WaitFor: {event, BA, ResumableSub, sender filter}. */
    public static final ArrayList<Object[]> waiting = new ArrayList<>();

    /** A child of the caller's BA, sharing its Context. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.parent = parent;
        this.context = parent.context;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
    }

    /** The BA of an activity, where the chain of BAs starts. */
    public BA(Context activity) {
        parent = null;
        context = activity;
        eventsTarget = activity;
    }

    /** Each "_name" method of the class becomes the sub "name". */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    /** Resumes a sub waiting for this event from this sender, else runs the events target's sub of that name. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        if (resumeWaiting(sender, event, params)) return null;
        Method sub = htSubs == null ? null : htSubs.get(event.toLowerCase());
        if (sub == null && throwErrorIfMissingSub) throw new RuntimeException("Sub not found: " + event);
        try {
            return sub == null ? null : sub.invoke(eventsTarget, params);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Resumes, with its own BA, the sub that Common.WaitFor paused on this event from this sender. */
    public static boolean resumeWaiting(Object sender, String event, Object... params) {
        for (Object[] w : waiting) {
            if (w[0].equals(event) && w[3] == sender) {
                waiting.remove(w);
                try {
                    ((ResumableSub) w[2]).resume((BA) w[1], params);
                } catch (Exception e) {
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Always false in this stub, unlike B4A, where it is true when the code runs in the debugger's
     * shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    /** The type's public fields and their values. */
    public static String TypeToString(Object o, boolean isB4XType) {
        StringBuilder sb = new StringBuilder();
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(f.getName()).append('=').append(f.get(o)).append(' ');
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.toString();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
