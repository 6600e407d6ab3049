/*
 * Shows the signed-in user's QR code and can switch to a camera scanner that reads another user's
 * code and opens that profile. onCreateView draws the code from Variables. The scan button builds
 * a BarcodeDetector and a CameraSource; the camera's life follows the preview surface callbacks,
 * and the first decoded QR text is split on commas and passed to Open_Profile. Open_Profile opens
 * Profile_Tab_F when the id matches the stored u_id, and Profile_F with arguments otherwise.
 * Call_Api and Parse_users fetch a user by id and also end in Open_Profile, while the download
 * button writes the current bitmap to storage as a JPEG.
 */
package com.MeltaTro.app.Settings;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;
import androidmads.library.qrgenearator.QRGSaver;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.MeltaTro.app.Profile.Profile_F;
import com.MeltaTro.app.Profile.Profile_Tab_F;
import com.MeltaTro.app.R;
import com.MeltaTro.app.Search.Users_Model;
import com.MeltaTro.app.SimpleClasses.ApiRequest;
import com.MeltaTro.app.SimpleClasses.Callback;
import com.MeltaTro.app.SimpleClasses.Variables;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QR_Code_F extends RootFragment implements View.OnClickListener {
    Context context;
    View view;
    TextView txtresult;
    SurfaceView mySurfaceView;
    BarcodeDetector barcodeDetector;
    CameraSource cameraSource;
    ImageView myQRCode;
    /**
     * Text shown in txtresult when scanning ends; receiveDetections replaces it with a new empty
     * builder.
     */
    StringBuilder stringBuilder = new StringBuilder();
    /**
     * Filled by Parse_users with one Users_Model for each entry in the response's msg array.
     */
    ArrayList<Object> data_list;
    Bitmap bitmap;
    /**
     * Holds the raw text of the last decoded QR code.
     */
    String Result;

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        // Any failure while building the view is swallowed, so the method still returns the view
        // field as it stands.
        try {
            view = layoutInflater.inflate(R.layout.fragment_qr_code, viewGroup, false);
            context = getContext();

            this.txtresult = view.findViewById(R.id.txtresult);

            mySurfaceView = view.findViewById(R.id.myCamerapreview);
            myQRCode = view.findViewById(R.id.myQRCode);

            // The code content itself is built inside GenerateQrCode from Variables.
            setQrCode(Variables.user_id);

            view.findViewById(R.id.btn_share).setOnClickListener(this);
            view.findViewById(R.id.btn_scan).setOnClickListener(this);
            view.findViewById(R.id.btn_download).setOnClickListener(this);

            view.findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        } catch (Exception e) {
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cameraSource exists only after the scan button has been pressed, hence the null check;
        // releasing it frees the camera when the view goes away.
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    /**
     * Side length for the QR bitmap: three quarters of the screen's shorter side. For example,
     * 1080x1920 gives 1080*3/4 = 810 pixels. If reading the display fails, it falls back to 240.
     */
    public int getDimension() {
        try {
            WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            int smallerDimension = width < height ? width : height;
            smallerDimension = smallerDimension * 3 / 4;
            return smallerDimension;
        } catch (Exception e) {
        }
        return 240;
    }

    /**
     * On failure the image view is left unchanged; bitmap keeps the generated value, null if
     * encoding failed, for a later download.
     */
    public void setQrCode(String userid) {
        try {
            bitmap = GenerateQrCode(userid);
            myQRCode.setImageBitmap(bitmap);
            myQRCode.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } catch (Exception e1) {
        }
    }

    public Bitmap GenerateQrCode(String value) {
        Bitmap qrbits = null;
        try {
            // Payload read back by the scanner: id,name,name
            String qstr = "" + Variables.user_id + "," + Variables.user_name + "," + Variables.user_name;
            // Encodes the text as a square bitmap of getDimension() pixels per side; on any error
            // the method returns null.
            QRGEncoder qrgEncoder = new QRGEncoder(qstr, null, QRGContents.Type.TEXT, getDimension());
            qrbits = qrgEncoder.getBitmap();
        } catch (Exception e1) {
        }
        return qrbits;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_share:
                    Toast.makeText(getContext(), "Share Clicked", Toast.LENGTH_LONG).show();
                    break;
                // Hides the user's own code and shows the camera preview; each press builds a new
                // detector and camera source limited to QR codes.
                case R.id.btn_scan:

                    myQRCode.setVisibility(View.GONE);

                    mySurfaceView.setVisibility(View.VISIBLE);
                    mySurfaceView.setMinimumHeight(240);
                    barcodeDetector =
                            new BarcodeDetector.Builder(getContext())
                                    .setBarcodeFormats(Barcode.QR_CODE)
                                    .build();
                    // Frames from this source feed barcodeDetector. The camera runs only while
                    // the preview surface exists, from surfaceCreated to surfaceDestroyed.
                    cameraSource = new CameraSource.Builder(getContext(), barcodeDetector)
                            .build();
                    mySurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                        @Override
                        public void surfaceCreated(SurfaceHolder holder) {
                            // Without camera permission the preview stays blank and no frames
                            // reach the detector; permission is not requested here.
                            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            try {
                                // start binds the camera to this surface; an IOException only
                                // shows a toast.
                                cameraSource.start(mySurfaceView.getHolder());
                            } catch (IOException e) {
                                Toast.makeText(getContext(), "Camera not started", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {
                            try {
                                // While the preview surface is live the scan button is disabled,
                                // so a second detector and camera source can't be built on top of
                                // this one.
                                QR_Code_F.this.view.findViewById(R.id.btn_scan).setEnabled(false);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void surfaceDestroyed(SurfaceHolder holder) {
                            try {
                                // Pairs with start in surfaceCreated, and makes the scan button
                                // usable again.
                                cameraSource.stop();
                                QR_Code_F.this.view.findViewById(R.id.btn_scan).setEnabled(true);
                            } catch (Exception e) {
                            }
                        }
                    });
                    barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
                        @Override
                        public void release() {
                            // The detector calls this on its own thread, so the views change on the
                            // main thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Restores the own-code screen after scanning; the catch
                                        // branch repeats these steps with FIT_CENTER and then logs
                                        // the error.
                                        myQRCode.setVisibility(View.VISIBLE);
                                        myQRCode.setScaleType(ImageView.ScaleType.CENTER);
                                        myQRCode.setPadding(20, 20, 20, 20);
                                        txtresult.setText(stringBuilder.toString());
                                        mySurfaceView.setVisibility(View.GONE);

                                    } catch (Exception e) {
                                        myQRCode.setVisibility(View.VISIBLE);
                                        myQRCode.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        myQRCode.setPadding(20, 20, 20, 20);
                                        txtresult.setText(stringBuilder.toString());
                                        mySurfaceView.setVisibility(View.GONE);

                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void receiveDetections(Detector.Detections<Barcode> detections) {
                            final SparseArray<Barcode> barcode = detections.getDetectedItems();
                            // Frames without any QR code are ignored; when several are found, only
                            // the first, valueAt(0), is handled.
                            if (barcode.size() != 0) {
                                try {

                                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                                    // A 500 ms vibration signals a successful read.
                                    vibrator.vibrate(500);
                                    stringBuilder = new StringBuilder();

                                    Result = barcode.valueAt(0).displayValue;

                                    // The first field goes as user_id, the second as both name
                                    // arguments and the third as profile_url. For text
                                    // 42,alice,alice this opens user 42 named alice, with alice as
                                    // the picture value. Text with fewer than three fields throws,
                                    // and the catch calls release() to bring back the code view.
                                    String userdata[] = Result.split(",");
                                    Open_Profile(userdata[0], userdata[1], userdata[1], userdata[2]);

                                    // Releases the detector once one code has been handled.
                                    barcodeDetector.release();


                                } catch (Exception e) {
                                    release();
                                }
                            }
                        }
                    });

                    break;
                case R.id.btn_download:
                    // Resets the screen to the own-code view and re-enables scanning before
                    // saving.
                    this.view.findViewById(R.id.btn_scan).setEnabled(true);
                    txtresult.setText("");
                    mySurfaceView.setVisibility(View.GONE);
                    myQRCode.setVisibility(View.VISIBLE);
                    try {
                        String toast = "";
                        // Saves the bitmap from setQrCode as a JPEG named myQRCode in a folder
                        // under Variables.root; the boolean result picks the toast text.
                        boolean result = new QRGSaver().save(Variables.root + "/TicTic/", "myQRCode", bitmap, QRGContents.ImageType.IMAGE_JPEG);
                        if (result) {
                            toast = "Image Saved";
                        } else {
                            toast = "Image Not Saved";
                        }
                        Toast.makeText(getContext(), toast + " : Path: TicTic/myQRCode.jpg", Toast.LENGTH_LONG).show();

                        txtresult.setText(toast + " : Download Path :  TicTic/myQRCode.jpg");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts the given id to the get_user_data endpoint; Parse_users handles the response when it
     * arrives.
     */
    public void Call_Api(String fbid) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", fbid);
            parameters.put("type", "users");
            parameters.put("keyword", "Users");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://backend.example/API/index.php?p=get_user_data";
        ApiRequest.Call_Api(getContext(), url, parameters, new Callback() {
            @Override
            public void Responce(String resp) {
                Parse_users(resp);
            }
        });
    }

    /**
     * Only a response whose code is 200 is handled. Every entry in msg is added to data_list, but
     * the local id, names and picture are overwritten on each pass, so Open_Profile gets the last
     * entry: with two entries, the second user is opened. An empty msg array passes empty strings.
     */
    public void Parse_users(String responce) {
        data_list = new ArrayList<>();

        String name = "";
        String profile_url = "";
        String user_id = "";
        String user_name = "";
        try {
            JSONObject mainObj = new JSONObject(responce);
            String code = mainObj.optString("code");
            if (code.equalsIgnoreCase("200")) {
                JSONArray jsonArray = mainObj.optJSONArray("msg");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);

                    Users_Model user_detail = new Users_Model();
                    user_detail.fb_id = obj.optString("fb_id");
                    user_detail.username = obj.optString("username");
                    user_detail.first_name = obj.optString("first_name");
                    user_detail.last_name = obj.optString("last_name");
                    user_detail.gender = obj.optString("gender");
                    user_detail.profile_pic = obj.optString("profile_pic");
                    user_detail.signup_type = obj.optString("signup_type");
                    user_detail.videos = obj.optString("videos");

                    data_list.add(user_detail);

                    profile_url = obj.optString("profile_pic");
                    user_id = obj.optString("fb_id");
                    // first_name is later passed as user_name and last_name as first_name.
                    user_name = obj.optString("first_name");
                    name = obj.optString("last_name");

                }
                Open_Profile(user_id, user_name, name, profile_url);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void Open_Profile(String user_id, String user_name, String first_name, String profile_url) {
        // The signed-in id is read from shared preferences under u_id, defaulting to "0"; a match
        // opens the user's own profile tab with no arguments.
        String u_id = Variables.sharedPreferences.getString("u_id", "0");
        if (u_id.equals(user_id)) {
            Profile_Tab_F fragment = new Profile_Tab_F();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            // Adding to the back stack lets Back return to this screen.
            transaction.addToBackStack(null);
            transaction.replace(R.id.MainMenuFragment, fragment).commit();
        } else {
            Profile_F fragment = new Profile_F();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            Bundle bundle = new Bundle();
            // Any @ characters are removed from the id and name before they are passed as
            // arguments to Profile_F.
            bundle.putString("user_id", user_id.replace("@", ""));
            bundle.putString("user_name", user_name.replace("@", ""));
            bundle.putString("user_pic", profile_url);
            fragment.setArguments(bundle);
            transaction.addToBackStack(null);
            transaction.replace(R.id.MainMenuFragment, fragment).commit();
        }
    }
}
