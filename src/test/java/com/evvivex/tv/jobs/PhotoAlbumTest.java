/*
 * Covers two photo screens. In the album, two photos are picked and uploaded, and the album grid
 * holds them plus an add tile. The browser sets the first photo as the avatar and then deletes it.
 * The album is read live from the backend's user record as the screens change it. In the photo
 * wall, a slow content provider stands for the device gallery. The wall should list its two
 * pictures newest first and return the ticked one as its result.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.ImageBean;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.QueryOnlyProvider;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyPhotoActivity;
import com.evvivex.tv.ui.activity.PhotoBrowserActivityActivity;
import com.evvivex.tv.ui.activity.PhotoWallActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** My photo album from the slide menu: upload two photos, make one my avatar, delete it; pick pictures of the phone on the photo wall. */
public class PhotoAlbumTest extends SocialJobTest {

    @Test
    public void uploadSetAsAvatarAndDelete() throws Exception {
        User me = signIn("13800000024");
        // A live reference to the backend's album list; the later waits read its size as uploads
        // and deletes land.
        List<Map<String, Object>> album = backend().users.get(me.getUser_id()).album;
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_minePhoto);
        Intent next = nextScreen(main);
        assertEquals(MyPhotoActivity.class.getName(), next.getComponent().getClassName());
        Activity photos = follow(next);

        tap(photos, R.id.tv_bar_right);
        Intent pick = nextScreen(photos);
        ArrayList<ImageFile> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = File.createTempFile("album", ".jpg");
            // Each file gets a distinct last byte, so the two uploads differ.
            Files.write(photo.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, (byte) i});
            ImageFile f = new ImageFile();
            f.setPath(photo.getPath());
            picked.add(f);
        }
        // Delivers the picker's result directly, under the extra key the album screen reads.
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        assertTrue("uploaded and saved", waitFor(() -> album.size() == 2));
        RecyclerView grid = list(photos, 3);
        // Two photos plus the add tile make 3 items.
        assertEquals("two photos and the add tile", 3, grid.getAdapter().getItemCount());

        tap(grid.getChildAt(0));
        Intent browse = nextScreen(photos);
        assertEquals(PhotoBrowserActivityActivity.class.getName(), browse.getComponent().getClassName());
        Activity browser = follow(browse);
        // "1/2" shows the first of two photos is open.
        assertEquals("1/2", text(browser, R.id.title_txt));
        tap(browser, R.id.iv_title_right);
        tap(latestDialog().findViewById(R.id.text_set_head));
        assertTrue(waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast())));
        Object avatar = backend().users.get(me.getUser_id()).info.get("avatar");
        // The new avatar must be the image of one of the album photos.
        assertTrue(album.stream().anyMatch(photo -> photo.get("image").equals(avatar)));

        tap(browser, R.id.iv_title_right);
        tap(latestDialog().findViewById(R.id.text_delete));
        assertTrue("deleted", waitFor(browser::isFinishing));
        assertEquals(1, album.size());
        // The remaining photo is not the avatar, so the deleted one was the photo shown, the one
        // just made the avatar.
        assertTrue("the photo shown is the one deleted", !album.get(0).get("image").equals(avatar));
        shadowOf(photos).receiveResult(browse, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        // After the browser's result is passed back, the grid shows one photo plus the add tile, 2
        // items.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /** The phone's pictures found by a slow gallery query show in the photo wall's grid, newest first. */
    @Test
    public void photoWallShowsThePicturesTheGalleryFound() throws Exception {
        // Registers SlowGallery under the authority "media", so the wall's gallery queries reach
        // it.
        Robolectric.setupContentProvider(SlowGallery.class, "media");
        Activity wall = open(PhotoWallActivity.class);
        GridView grid = wall.findViewById(R.id.image_grid);
        // The wait covers the provider's half-second delay before the grid fills.
        assertTrue("the grid shows both pictures", waitFor(() -> grid.getChildCount() == 2));

        tap(grid.getChildAt(0).findViewById(R.id.checkbox));
        tap(wall, R.id.tv_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());
        List<?> chosen = (List<?>) shadowOf(wall).getResultIntent().getSerializableExtra("choose");
        assertEquals("file:///sdcard/DCIM/new.jpg", ((ImageBean) chosen.get(0)).getImageUri());
    }

    /** Two pictures, oldest first, as MediaStore lists them after a while. */
    public static class SlowGallery extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                // Delays half a second so the wall must handle a slow query.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it.
                Thread.currentThread().interrupt();
            }
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {"/sdcard/DCIM/old.jpg"});
            c.addRow(new Object[] {"/sdcard/DCIM/new.jpg"});
            return c;
        }
    }
}
