// Stand-in for B4A's HttpUtils2 library (HttpUtils2Service): runs a job's request off the main thread.
package anywheresoftware.b4a.samples.httputils2;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class httputils2service {
    public static void _submitjob(httpjob job) {
        new Thread(() -> {
            // The system property httputils2.server (e.g. http://127.0.0.1:8080), when set, replaces the
            // scheme and host of the link; path and query stay.
            String server = System.getProperty("httputils2.server");
            String link = server == null ? job._link : job._link.replaceFirst("^[a-zA-Z]+://[^/]+", server);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                int status = connection.getResponseCode();
                job._success = status >= 200 && status < 300;
                try (InputStream body = job._success ? connection.getInputStream() : connection.getErrorStream()) {
                    job._response = body == null ? new byte[0] : body.readAllBytes();
                }
            } catch (Exception e) {
                job._success = false;
            }
            new Handler(Looper.getMainLooper()).post(() -> job.ba.raiseEvent2(job, true, "jobdone", true, job));
        }).start();
    }
}
