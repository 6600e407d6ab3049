/*
 * Drives the QR code screen reached from the Settings tab. The tests cover the own code image and
 * its saving and sharing, the camera's life alongside the preview surface, scans delivered
 * straight to the barcode detector's processor, and looking up a user by id. Private objects
 * inside the screen's detector and camera source are reached through reflection. Robolectric's
 * fake surface holder is driven by hand to act out the system creating and destroying the preview.
 */
package com.MeltaTro.app.Settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.MeltaTro.app.Main_Menu.MainMenuActivity;
import com.MeltaTro.app.Main_Menu.MainMenuFragment;
import com.MeltaTro.app.Profile.Profile_F;
import com.MeltaTro.app.Profile.Profile_Tab_F;
import com.MeltaTro.app.R;
import com.MeltaTro.app.SimpleClasses.Variables;
import com.MeltaTro.app.TestApp;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QR_Code_FTest {

    MainMenuActivity activity;

    QR_Code_F openQrCode() {
        activity = TestApp.start("101", "Alice Martin");
        MainMenuFragment.tabLayout.getTabAt(3).select();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.qr_code_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // The QR screen sits in the Settings fragment's root view but was added through the
        // activity's fragment manager, so it is looked up there.
        return (QR_Code_F) activity.getSupportFragmentManager().findFragmentById(R.id.Setting_F);
    }

    Fragment shownInMainMenu() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
    }

    @Test
    public void showsTheOwnCodeAndSavesIt() throws Exception {
        QR_Code_F qr = openQrCode();
        Bitmap bitmap = ((BitmapDrawable) qr.myQRCode.getDrawable()).getBitmap();
        // The code image must be a square bitmap whose side is getDimension pixels.
        int size = qr.getDimension();
        assertEquals(size, bitmap.getWidth());
        assertEquals(size, bitmap.getHeight());
        int[] pixels = new int[size * size];
        bitmap.getPixels(pixels, 0, size, 0, 0, size, size);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size, size, pixels)));
        // ZXing decodes the pixels back into text made of three comma-separated fields, the same
        // form the scanned codes below use.
        assertEquals("101,Alice Martin,Alice Martin", new QRCodeReader().decode(binary).getText());

        qr.view.findViewById(R.id.btn_download).performClick();
        // The saved file lives under Variables.root and must begin with the bytes FF D8, the JPEG
        // start-of-image marker.
        File saved = new File(Variables.root + "/TicTic/myQRCode.jpg");
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertEquals("Image Saved : Download Path :  TicTic/myQRCode.jpg", qr.txtresult.getText().toString());

        qr.view.findViewById(R.id.btn_share).performClick();
        assertEquals("Share Clicked", ShadowToast.getTextOfLatestToast());
    }

    /** Reads from owner the one field of the given type that the class declaring declares. */
    static Object fieldOfType(Object owner, Class<?> declaring, Class<?> type) throws Exception {
        // getDeclaredFields covers only the given class, not its superclasses, which is why the
        // declaring class is passed in. The first field of the exact type that it yields wins, and
        // null comes back when none matches.
        for (Field field : declaring.getDeclaredFields()) {
            if (field.getType() == type) {
                field.setAccessible(true);
                return field.get(owner);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    void scan(QR_Code_F qr, String value) throws Exception {
        qr.view.findViewById(R.id.btn_scan).performClick();
        assertEquals(View.GONE, qr.myQRCode.getVisibility());
        assertEquals(View.VISIBLE, qr.mySurfaceView.getVisibility());
        Detector.Processor<Barcode> processor =
                (Detector.Processor<Barcode>) fieldOfType(qr.barcodeDetector, Detector.class, Detector.Processor.class);
        Barcode barcode = new Barcode();
        barcode.displayValue = value;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        // Detections come on the detector's own thread.
        final Throwable[] failure = new Throwable[1];
        // receiveDetections gets one barcode, no frame metadata, and the flag saying the detector
        // is operational.
        Thread thread = new Thread(() -> processor.receiveDetections(new Detector.Detections<>(items, null, true)));
        // An exception on this thread would not fail the test by itself, so it is captured here
        // and checked after join.
        thread.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        thread.start();
        thread.join();
        assertNull(failure[0]);
        // Anything the processor posted to the main thread runs now, before the view checks.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, qr.myQRCode.getVisibility());
        assertEquals(ImageView.ScaleType.CENTER, qr.myQRCode.getScaleType());
        assertEquals(View.GONE, qr.mySurfaceView.getVisibility());
    }

    /** What the system does when the preview surface comes or goes; returns the camera then held. */
    Camera surface(QR_Code_F qr, boolean created) throws Exception {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(qr.mySurfaceView).getFakeSurfaceHolder();
        // Every callback registered on the holder is invoked, so each listener the screen added
        // reacts as it would to a real surface.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (created) {
                callback.surfaceCreated(holder);
            } else {
                callback.surfaceDestroyed(holder);
            }
        }
        return (Camera) fieldOfType(qr.cameraSource, CameraSource.class, Camera.class);
    }

    @Test
    public void cameraRunsOnlyWhileThePreviewIsShown() throws Exception {
        // A camera is registered and the CAMERA permission is granted so that the screen can open
        // a camera at all.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QR_Code_F qr = openQrCode();
        qr.view.findViewById(R.id.btn_scan).performClick();
        Camera camera = surface(qr, true);
        assertTrue(shadowOf(camera).isPreviewing());
        // Destroying the surface must release the camera. Creating it again must open and preview
        // a new camera, and leaving the screen through Back must release that one too.
        surface(qr, false);
        assertTrue(shadowOf(camera).isReleased());

        camera = surface(qr, true);
        assertTrue(shadowOf(camera).isPreviewing());
        activity.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void scannedCodeOpensThatProfile() throws Exception {
        QR_Code_F qr = openQrCode();
        scan(qr, "102,Bob Stone,http://pic");
        Bundle args = shownInMainMenu().getArguments();
        assertTrue(shownInMainMenu() instanceof Profile_F);
        assertEquals("102", args.getString("user_id"));
        assertEquals("Bob Stone", args.getString("user_name"));
        assertEquals("http://pic", args.getString("user_pic"));

        // A code carrying the signed-in user's id opens the own profile screen instead of
        // Profile_F.
        scan(qr, "101,Alice Martin,Alice Martin");
        assertTrue(shownInMainMenu() instanceof Profile_Tab_F);
    }

    @Test
    public void userLookupOpensAKnownUserAndNothingForAnUnknownOne() {
        QR_Code_F qr = openQrCode();
        FragmentManager manager = activity.getSupportFragmentManager();
        int entries = manager.getBackStackEntryCount();
        // A reply with a code other than 200 must open nothing, so the back stack count stays the
        // same.
        qr.Parse_users("{\"code\":\"201\",\"msg\":[]}");
        shadowOf(getMainLooper()).idle();
        assertEquals(entries, manager.getBackStackEntryCount());

        // The lookup by id waits on a server answer, so the test waits for Profile_F before
        // reading its arguments.
        qr.Call_Api("103");
        TestApp.waitFor(() -> shownInMainMenu() instanceof Profile_F);
        assertEquals("103", shownInMainMenu().getArguments().getString("user_id"));
        assertEquals("Chloe", shownInMainMenu().getArguments().getString("user_name"));
    }
}
