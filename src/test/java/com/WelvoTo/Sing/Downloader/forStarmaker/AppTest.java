/*
 * Runs the app's classes under Robolectric against the local detail server, which StartMain starts
 * and points httputils2.server at before each test. The detail tests initialise a classonepost
 * from a share link and wait for _laythongtin with the same WaitFor that main uses, idling the
 * main looper. They then check the fields filled from the stored JSON. The file tests create empty
 * files with set modification times in the app's type folders. They then check classdatai's sorted
 * listing, its rename and its file-name helpers.
 */
package com.WelvoTo.Sing.Downloader.forStarmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private main app;

    @Before
    public void openMain() throws IOException {
        app = StartMain.openMain();
    }

    @Test
    public void getShowsTheSharedRecording() throws Exception {
        assertTrue(StartMain.get(app, StartMain.SHARE_LINK).startsWith("Dem Mua\n"));
    }

    /** Waits, as main does, for _laythongtin's "OK" or "ERROR". */
    private Object laythongtin(classonepost post) throws Exception {
        // A one-element array lets the anonymous callback store the result, and null means it has
        // not resumed yet.
        Object[] answer = new Object[1];
        Common.WaitFor("complete", app.activityBA, new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
                answer[0] = result[0];
            }
        }, post._laythongtin().getObject());
        // The answer is posted to the main looper, so the looper must be idled for the callback to
        // run. After 10 s without an answer this returns null and the assertion fails.
        StartMain.idleUntil(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void detailsOfTheSharedRecording() throws Exception {
        classonepost post = new classonepost();
        post._initialize(app.activityBA, StartMain.SHARE_LINK);
        assertTrue(post._url.endsWith("/api/recordings/5910337/detail"));
        assertEquals("OK", laythongtin(post));
        assertEquals("Dem Mua", post._title);
        assertEquals("hoa.nguyen", post._namuser);
        assertEquals("https://static.example.com/song/80214/instrumental.m4a", post._linkinstrument);
        assertEquals("https://static.example.com/recording/5910337/cover.jpg", post._coverimage);
        // Initialising the same object again with another id checks that a second fetch replaces
        // the first recording's fields.
        post._initialize(app.activityBA, StartMain.SHARE_LINK.replace("5910337", "5910338"));
        assertEquals("OK", laythongtin(post));
        assertEquals("https://static.example.com/song/80215/instrumental.m4a", post._linkinstrument);
    }

    @Test
    public void linkWithoutMarkersHasNoIdAndUnknownRecordingIsError() throws Exception {
        classonepost post = new classonepost();
        post._initialize(app.activityBA, "https://example.com/r/5910337");
        assertEquals("", post._idrec);
        // Id 404 has no stored JSON, so the server answers 404 and the fetch reports ERROR.
        post._initialize(app.activityBA, "https://example.com/share?recording_id=404&share_type=copy");
        assertEquals("ERROR", laythongtin(post));
    }

    private static void touch(String dir, String name, long time) throws IOException {
        File file = new File(dir, name);
        // Fails the test if the file already exists or its time cannot be set, since the listing
        // order depends on these times.
        assertTrue(file.createNewFile() && file.setLastModified(time));
    }

    @Test
    public void videoFilesNewestFirst() throws Exception {
        String video = publiccode._duongdanmacdinh(app.activityBA, "Video");
        touch(video, "old.mp4", 1_000_000L);
        touch(video, "notes.json", 2_000_000L);
        touch(video, "new.mp3", 3_000_000L);
        classdatai datai = new classdatai();
        datai._initialize(app.activityBA, 0);
        // notes.json is left out, so not every extension counts as a video file. The newest time
        // comes first, and tt counts from 1.
        assertEquals(2, datai._danhsachfiledatai.getSize());
        assertEquals("{tt=1, loai=Video, ten=new.mp3, ngaygio=3000000}", datai._danhsachfiledatai.Get(0).toString());
        assertEquals("{tt=2, loai=Video, ten=old.mp4, ngaygio=1000000}", datai._danhsachfiledatai.Get(1).toString());
    }

    @Test
    public void renameMovesTheFileAndFailsForAMissingOne() throws Exception {
        String cover = publiccode._duongdanmacdinh(app.activityBA, "Cover");
        touch(cover, "a b.jpg", 1_000_000L);
        classdatai datai = new classdatai();
        assertTrue(datai._renamefile(cover + "/a b.jpg", cover + "/c.jpg"));
        assertFalse(new File(cover, "a b.jpg").exists());
        assertTrue(new File(cover, "c.jpg").exists());
        // The first rename moved the source away, so renaming it again must return false.
        assertFalse(datai._renamefile(cover + "/a b.jpg", cover + "/d.jpg"));
    }

    @Test
    public void fileNameHelpers() throws Exception {
        classdatai datai = new classdatai();
        assertEquals("my.song.mp4", datai._getfilename("/Video/my.song.mp4"));
        assertEquals("mp4", datai._getfileext("/Video/my.song.mp4"));
        assertEquals("my.song", datai._getbasename("/Video/my.song.mp4"));
    }
}
