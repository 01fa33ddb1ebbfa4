/*
 * Gives the app's modules the storage folder for one file type.
 */
package com.WelvoTo.Sing.Downloader.forStarmaker;

import anywheresoftware.b4a.BA;

/** Code shared by the app's modules. */
public class publiccode {
// The default folder for files of one type ("Video", "Beat", "Cover"): the app's external files folder
// plus "/" and the type, made when missing.
public static String  _duongdanmacdinh(BA _ba,String _loai) throws Exception{
java.io.File _thumuc = new java.io.File(_ba.context.getExternalFilesDir(null) + "/" + _loai);
// The result of mkdirs is not checked, so the path comes back whether the folder was made now,
// already existed or could not be made.
_thumuc.mkdirs();
return _thumuc.getPath();
}
}
