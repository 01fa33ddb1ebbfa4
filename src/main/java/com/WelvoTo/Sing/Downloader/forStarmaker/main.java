/*
 * Builds its screen in code: a link box, a Get button, one button per file type, and a result
 * label that every button writes to. Get passes the link to a classonepost. It then uses
 * Common.WaitFor to register a callback on "complete", keyed to the sub object that _laythongtin
 * returns, and the callback fills the label with the details or ERROR. Video, Beat and Cover each
 * build a classdatai for type 0, 1 or 2 and list its files in the label.
 */
package com.WelvoTo.Sing.Downloader.forStarmaker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.concurrent.Callable;

/** The app's start: a share link and "Get" for its details, and a list of the downloaded files of each type. */
public class main extends Activity {
public BA activityBA;
public EditText _txtlink;
public Button _btnget, _btnvideo, _btnbeat, _btncover;
public TextView _lblketqua;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// Made before any button exists, because every click handler passes it to the classes it
// initialises.
activityBA = new BA(this);
LinearLayout _layout = new LinearLayout(this);
_layout.setOrientation(LinearLayout.VERTICAL);
_txtlink = new EditText(this);
_layout.addView(_txtlink);
_btnget = _button(_layout, "Get", () -> _btnget_click());
_btnvideo = _button(_layout, "Video", () -> _btnloai_click(0));
_btnbeat = _button(_layout, "Beat", () -> _btnloai_click(1));
_btncover = _button(_layout, "Cover", () -> _btnloai_click(2));
_lblketqua = new TextView(this);
_layout.addView(_lblketqua);
setContentView(_layout);
}

private Button _button(LinearLayout _layout, String _text, Callable<String> _click) {
Button _btn = new Button(this);
_btn.setText(_text);
_btn.setOnClickListener(v -> {
try {
// A checked exception from a handler is rethrown unchecked, because the click listener cannot
// throw it.
_click.call();
} catch (Exception e) {
throw new RuntimeException(e);
}
});
_layout.addView(_btn);
return _btn;
}

// Waits for the recording's details and shows them, one a line, or ERROR.
public String  _btnget_click() throws Exception{
final classonepost _post = new classonepost();
_post._initialize(activityBA, _txtlink.getText().toString());
Common.WaitFor("complete", activityBA, new BA.ResumableSub() {
@Override
public void resume(BA ba, Object[] result) {
// Any result other than "OK", null included, shows ERROR. The six fields are joined one per line,
// so a null field prints as the text "null".
_lblketqua.setText("OK".equals(result[0]) ? String.join("\n", _post._title, _post._artist, _post._namuser,
_post._urlmp4record, _post._linkinstrument, _post._coverimage) : "ERROR");
}
}, _post._laythongtin().getObject());
return "";
}

// Lists the downloaded files of one type (0 Video, 1 Beat, 2 Cover) as "tt. ten", one a line.
public String  _btnloai_click(int _loai) throws Exception{
classdatai _datai = new classdatai();
_datai._initialize(activityBA, _loai);
StringBuilder _ketqua = new StringBuilder();
for (int _i = 0; _i < _datai._danhsachfiledatai.getSize(); _i++) {
Map.MyMap _file = (Map.MyMap) _datai._danhsachfiledatai.Get(_i);
_ketqua.append(_file.get("tt")).append(". ").append(_file.get("ten")).append("\n");
}
_lblketqua.setText(_ketqua);
return "";
}
}
