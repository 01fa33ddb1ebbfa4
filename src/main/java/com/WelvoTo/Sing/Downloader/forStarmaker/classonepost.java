/*
 * Fetches the details of one StarMaker recording from a share link. _initialize cuts the recording
 * id out of the link and builds the API detail address in _url. _laythongtin then downloads that
 * address as a resumable sub, parses the JSON reply and copies values from its song, user and
 * recording objects into the public string fields. It finishes with "OK" or "ERROR", so callers
 * should call _initialize first and read the fields only after waiting for that result.
 */
package com.WelvoTo.Sing.Downloader.forStarmaker;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class classonepost extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name table shared by all instances, filled on the first initialization.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Each call runs class_globals, resetting every text field to "".
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.WelvoTo.Sing.Downloader.forStarmaker.classonepost");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", classonepost.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _url = "";
public String _idrec = "";
public String _idsong = "";
public String _artist = "";
public String _title = "";
/**
 * Set from the song first, then overwritten by the recording's cover image.
 */
public String _coverimage = "";
public String _linkinstrument = "";
public String _iduser = "";
public String _namuser = "";
public String _anhuser = "";
public String _idrecord = "";
public String _typerecord = "";
public String _urlmp4record = "";
public String _coverimagesmall = "";
public String _desrecord = "";
public String _weburl = "";
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.WelvoTo.Sing.Downloader.forStarmaker.main _main = null;
public com.WelvoTo.Sing.Downloader.forStarmaker.statemanager _statemanager = null;
public com.WelvoTo.Sing.Downloader.forStarmaker.starter _starter = null;
public com.WelvoTo.Sing.Downloader.forStarmaker.frmreadpost _frmreadpost = null;
public com.WelvoTo.Sing.Downloader.forStarmaker.publiccode _publiccode = null;
public com.WelvoTo.Sing.Downloader.forStarmaker.bonhotam _bonhotam = null;
public com.WelvoTo.Sing.Downloader.forStarmaker.downloaderser _downloaderser = null;
public com.WelvoTo.Sing.Downloader.forStarmaker.httputils _httputils = null;
public String  _class_globals() throws Exception{
_url = "";
_idrec = "";
// song id
_idsong = "";
// singer
_artist = "";
// song title
_title = "";
// cover picture
_coverimage = "";
_linkinstrument = "";
_iduser = "";
_namuser = "";
_anhuser = "";
_idrecord = "";
_typerecord = "";
_urlmp4record = "";
_coverimage = "";
_coverimagesmall = "";
_desrecord = "";
_weburl = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _urlraw) throws Exception{
innerInitialize(_ba);
// For a link holding "share?recording_id=123&share_type=copy" the id is "123"; if either marker is
// missing the id is "" and the address has an empty segment.
_idrec = _laychuoigiua(_urlraw,"share?recording_id=","&share_type=");
_url = "https://m.starmakerstudios.com/api/recordings/"+_idrec+"/detail";
return "";
}
// text between the start and end markers, or "" when it can't be cut out
public String  _laychuoigiua(String _str,String _start,String _end) throws Exception{
String _result = "";
try {
_result = "";
// The cut starts at the start marker and ends at the first end marker after it; replace then
// deletes the marker, so "a?x=5&y" with "x=" and "&" gives "5". A missing marker makes an index
// -1, substring throws, and "" is returned.
_result = _str.substring(_str.indexOf(_start),_str.indexOf(_end,_str.indexOf(_start))).replace(_start,"");
return _result;
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
return "";
 }
}
public Common.ResumableSubWrapper  _laythongtin() throws Exception{
// The first resume runs up to the WaitFor and returns, so the caller gets the wrapper before the
// download finishes.
ResumableSub_laythongtin rsub = new ResumableSub_laythongtin(this);
rsub.resume(ba, null);
return AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * The state starts at 0; each case sets the next state before working, and the loop keeps going
 * until a case returns.
 */
public static class ResumableSub_laythongtin extends BA.ResumableSub {
public ResumableSub_laythongtin(com.WelvoTo.Sing.Downloader.forStarmaker.classonepost parent) {
this.parent = parent;
}
com.WelvoTo.Sing.Downloader.forStarmaker.classonepost parent;
/**
 * Locals are kept as fields so they survive between resumes.
 */
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
anywheresoftware.b4a.objects.collections.JSONParser _s = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _msong = null;
anywheresoftware.b4a.objects.collections.Map _muser = null;
anywheresoftware.b4a.objects.collections.Map _mrecord = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job's target is the parent, so its JobDone is raised on the classonepost object.
_j._initialize /*String*/ (ba,"",parent);
_j._download /*String*/ (parent._url);
// continues in state 7 when the job raises JobDone
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _j);
this.state = 7;
return;
case 7:
this.state = 1;
// The finished job arrives as the first event argument.
_j = (anywheresoftware.b4a.samples.httputils2.httpjob) result[0];
break;

case 1:
this.state = 6;
if (_j._success /*boolean*/ ) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_s = new anywheresoftware.b4a.objects.collections.JSONParser();
_s.Initialize(_j._getstring /*String*/ ());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The top-level object must hold song, user and recording maps.
_m = _s.NextObject();
_msong = new anywheresoftware.b4a.objects.collections.Map();
_msong.Initialize();
_msong.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m.Get((Object)("song"))));
parent._idsong = BA.ObjectToString(_msong.Get((Object)("id")));
parent._artist = BA.ObjectToString(_msong.Get((Object)("artist")));
parent._title = BA.ObjectToString(_msong.Get((Object)("title")));
parent._coverimage = BA.ObjectToString(_msong.Get((Object)("cover_image")));
parent._linkinstrument = BA.ObjectToString(_msong.Get((Object)("instrumental")));
// keep the instrumental link up to its ".data?ts=" suffix; a link without it stays whole
if (parent._linkinstrument.indexOf(".data?ts=")>-1) { 
parent._linkinstrument = parent._linkinstrument.substring(0,parent._linkinstrument.indexOf(".data?ts="));};
_muser = new anywheresoftware.b4a.objects.collections.Map();
_muser.Initialize();
_muser.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m.Get((Object)("user"))));
parent._iduser = BA.ObjectToString(_muser.Get((Object)("id")));
parent._namuser = BA.ObjectToString(_muser.Get((Object)("name")));
parent._anhuser = BA.ObjectToString(_muser.Get((Object)("profile_image")));
_mrecord = new anywheresoftware.b4a.objects.collections.Map();
_mrecord.Initialize();
_mrecord.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m.Get((Object)("recording"))));
parent._idrecord = BA.ObjectToString(_mrecord.Get((Object)("id")));
parent._typerecord = BA.ObjectToString(_mrecord.Get((Object)("media_type")));
parent._urlmp4record = BA.ObjectToString(_mrecord.Get((Object)("media_url")));
parent._coverimage = BA.ObjectToString(_mrecord.Get((Object)("cover_image")));
parent._coverimagesmall = BA.ObjectToString(_mrecord.Get((Object)("small_cover_image")));
parent._desrecord = BA.ObjectToString(_mrecord.Get((Object)("recording_desc")));
parent._weburl = BA.ObjectToString(_mrecord.Get((Object)("web_url")));
// The job is released before the "OK" result goes to the waiting caller.
_j._release /*String*/ ();
Common.ReturnFromResumableSub(this,"OK");
return;

case 5:
this.state = 6;
// On failure the fields keep their previous values, "" after a fresh _initialize.
_j._release /*String*/ ();
Common.ReturnFromResumableSub(this,"ERROR");
return;

case 6:
this.state = -1;
break;


            }
        }
    }
}
// results are read through the Wait For in _laythongtin
public void  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _j) throws Exception{
}
/**
 * Stores the sender and reports SubNotFound for every name, so no sub is handled here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
