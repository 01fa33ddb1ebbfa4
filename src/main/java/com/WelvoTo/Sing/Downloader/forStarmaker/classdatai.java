/*
 * Builds the list of downloaded files for one category (0 Video, 1 Beat, 2 Cover), newest first,
 * as one map per file for display. _initialize sets up the runtime object, which resets the
 * globals, then readies the shared list and fills it through _travedanhsachdatai. That method asks
 * publiccode for the category folder, gets name and modified-time records sorted by
 * _listfilesbydate, and keeps files whose extension is three characters. The remaining helpers cut
 * paths into name and extension, or move a file with a shell mv.
 */
package com.WelvoTo.Sing.Downloader.forStarmaker;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class classdatai extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods; one table is shared by every instance and is filled when the
     * first instance initializes.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The runtime object is made once per instance, but class_globals runs on every call, so
        // the file list is replaced by a new, uninitialized List.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.WelvoTo.Sing.Downloader.forStarmaker.classdatai");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", classdatai.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds one Map per listed file with keys tt (running number), loai (category), ten (file name)
 * and ngaygio (modified time).
 */
public anywheresoftware.b4a.objects.collections.List _danhsachfiledatai = null;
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
_danhsachfiledatai = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public String  _getbasename(String _duongdand) throws Exception{
// Cuts at the last dot, so "/x/a.b.mp4" gives "a.b"; a name with no dot comes back whole.
if (_getfilename(_duongdand).lastIndexOf(".")==-1) { 
return _getfilename(_duongdand);};
return _getfilename(_duongdand).substring(0,_getfilename(_duongdand).lastIndexOf("."));
}
/**
 * Everything after the last dot, so "a.b.mp4" gives "mp4"; with no dot, lastIndexOf is -1 and the
 * whole string comes back, and a dot in a folder name gives "y/f" for "/x.y/f".
 */
public String  _getfileext(String _duongdand) throws Exception{
return _duongdand.substring(_duongdand.lastIndexOf(".")+1);
}
/**
 * With no slash the whole string is returned.
 */
public String  _getfilename(String _duongdand) throws Exception{
return _duongdand.substring(_duongdand.lastIndexOf("/")+1);
}
/**
 * innerInitialize must come first: it recreates the list, which then needs Initialize before
 * _travedanhsachdatai can clear and fill it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _loai) throws Exception{
innerInitialize(_ba);
_danhsachfiledatai.Initialize();
_travedanhsachdatai(_loai);
return "";
}
public anywheresoftware.b4a.objects.collections.List  _listfilesbydate(String _dir) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.List _list2 = null;
com.WelvoTo.Sing.Downloader.forStarmaker.classdatai._fileandtime _item = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.Log("bat dau");
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list2 = new anywheresoftware.b4a.objects.collections.List();
// The list made above is replaced by the directory listing.
_list1 = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir);
_list2.Initialize();
{
final int step10 = 1;
// An empty folder gives a limit of -1, so the loop is skipped and an empty list is returned.
final int limit10 = _list1.getSize()-1;
_i = 0;
for (;_i <= limit10 ;_i = _i + step10 ) {
_item = new com.WelvoTo.Sing.Downloader.forStarmaker.classdatai._fileandtime();
_item.Name /*String*/  = BA.ObjectToString(_list1.Get(_i));
_item.Time /*long*/  = anywheresoftware.b4a.keywords.Common.File.LastModified(_dir,_item.Name /*String*/ );
_list2.Add(_item);
 }
};
// newest files first
_list2.SortType("Time",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Log("bat dau2");
return _list2;
}
/**
 * Runs mv with both paths and returns True only when the exit code is 0; output and error text are
 * collected but not read.
 */
public boolean  _renamefile(String _tencu,String _tenmoi) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _err = null;
anywheresoftware.b4a.phone.Phone _phone = null;
String _cmd = "";
_out = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_err = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_out.Initialize();
_err.Initialize();
_phone = new anywheresoftware.b4a.phone.Phone();
_cmd = "mv";
// paths are passed as separate arguments so spaces or special characters stay part of the name
if (_phone.Shell(_cmd,new String[] {_tencu,_tenmoi},_out.getObject(),_err.getObject())==0) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public String  _travedanhsachdatai(int _loai) throws Exception{
anywheresoftware.b4a.objects.collections.List _dsfile = null;
int _j = 0;
com.WelvoTo.Sing.Downloader.forStarmaker.classdatai._fileandtime _filetime = null;
anywheresoftware.b4a.objects.collections.Map _mapfile = null;
int _index = 1;
String _loaiduongdan = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(getActivityBA(),BA.ObjectToCharSequence("Loading...."));
_danhsachfiledatai.Clear();
_loaiduongdan = "";
// Any other value leaves the folder name as "" for _duongdanmacdinh.
if (_loai==0) { 
_loaiduongdan = "Video";};
if (_loai==1) { 
_loaiduongdan = "Beat";};
if (_loai==2) { 
_loaiduongdan = "Cover";};
_dsfile = new anywheresoftware.b4a.objects.collections.List();
_dsfile.Initialize();
_dsfile = _listfilesbydate(_publiccode._duongdanmacdinh(getActivityBA(),_loaiduongdan));
{
final int step5 = 1;
final int limit5 = _dsfile.getSize()-1;
_j = 0;
for (;_j <= limit5 ;_j = _j + step5 ) {
// A bad entry is recorded with setLastException and skipped, and the loop goes on with the next
// file.
try {
_filetime = new com.WelvoTo.Sing.Downloader.forStarmaker.classdatai._fileandtime();
_filetime = (com.WelvoTo.Sing.Downloader.forStarmaker.classdatai._fileandtime)(_dsfile.Get(_j));
// only files with a three-letter extension are listed
if (_getfileext(_filetime.Name /*String*/ ).toLowerCase().length()==3) { 
_mapfile = new anywheresoftware.b4a.objects.collections.Map();
_mapfile.Initialize();
// Numbering counts only kept files: for a.mp4, b.jpeg, c.mp3, a gets 1 and c gets 2.
_mapfile.Put("tt",_index);
_mapfile.Put("loai",_loaiduongdan);
_mapfile.Put("ten",_filetime.Name /*String*/ );
_mapfile.Put("ngaygio",_filetime.Time /*long*/ );
_danhsachfiledatai.Add(_mapfile.getObject());
_index = _index+1;
 };
 } 
       catch (Exception e42) {
			ba.setLastException(e42);
 };
 }
};
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Pairs a file name with its modified time; SortType finds the field by the name "Time", so
 * renaming it changes sorting.
 */
public static class _fileandtime{
public boolean IsInitialized;
public String Name;
public long Time;
public void Initialize() {
IsInitialized = true;
Name = "";
Time = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
