// Stand-in for B4A's HttpUtils2 library (HttpJob): the members the app calls.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.nio.charset.StandardCharsets;

public class httpjob {
    /** The target's BA, where "jobdone" is raised. */
    public BA ba;
    public String _link = "";
    public boolean _success;
    public byte[] _response;

    /**
     * _name and _target are ignored here, whereas HttpUtils2's HttpJob keeps them as JobName and
     * JobDone's target.
     */
    public String _initialize(BA _ba, String _name, Object _target) {
        ba = _ba;
        return "";
    }

    /** Starts a GET; when it ends the job raises "jobdone" with itself as sender and parameter. */
    public String _download(String _link) {
        this._link = _link;
        httputils2service._submitjob(this);
        return "";
    }

    public String _getstring() {
        return new String(_response, StandardCharsets.UTF_8);
    }

    public String _release() {
        _response = null;
        return "";
    }
}
