// Stand-in for the B4A core runtime's keywords (Common): the members the app calls.
package anywheresoftware.b4a.keywords;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    private static ProgressDialog progressDialog;

    public static void Log(String message) {
        android.util.Log.i("B4A", message);
    }

    public static class File {
        /** The names of the files in the folder. */
        public static List ListFiles(String dir) {
            List list = new List();
            list.Initialize();
            for (String name : new java.io.File(dir).list()) list.Add(name);
            return list;
        }

        public static long LastModified(String dir, String fileName) {
            return new java.io.File(dir, fileName).lastModified();
        }
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(ba.context, "", text);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    /** Pauses the sub until ba.raiseEvent2 raises this event with this sender. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.waiting.add(new Object[] {event, ba, rs, senderFilter});
    }

    /** Raises "complete" with the sub as sender, on the main looper, for whoever waits for the sub's result. */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object result) {
        new Handler(Looper.getMainLooper()).post(() -> BA.resumeWaiting(rs, "complete", result));
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }
}
