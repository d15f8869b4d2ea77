/*
 * A multipart upload request for a profile image. It sends the fragment's access token as a Bearer
 * Authorization header and no form parameters. The single file part, named "image", holds the
 * bitmap encoded as JPEG under the stored file name. The bitmap is compressed inside getFiles each
 * time that method is called, not when the request is constructed.
 */
package app.pickdrop.screens;

import android.content.Context;
import android.graphics.Bitmap;

import com.bririno.pickdrop.fragments.ProfileFragment;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.BaseRequest;

public class ImageUploadRequest extends BaseRequest {
    public final Bitmap bitmap;
    public final ProfileFragment fragment;
    public final String fileName;


    public ImageUploadRequest(ProfileFragment profileFragment, int i, String str, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener, String str2, Bitmap bitmap2) {
        super(i, str, responseListener, errorListener);
        this.fragment = profileFragment;
        this.fileName = str2;
        this.bitmap = bitmap2;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        // The token is read from sessionPrefs when the headers are built, not when the request is
        // created. A null token produces the text "Bearer null".
        StringBuilder builder = new StringBuilder().append("Bearer ");
        hashMap.put("Authorization", builder.append(fragment.sessionPrefs.getAccessToken()).toString());
        return hashMap;
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public Map<String, FilePart> getFiles() {
        HashMap<String, FilePart> m = new HashMap<>();
        String filename = fileName;
        Context context = fragment.context;
        Bitmap bitmap = this.bitmap;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG quality 80 on the 0 to 100 scale. The whole encoded image is held in memory as one
        // byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        m.put("image", new BaseRequest.FilePart(filename, byteArrayOutputStream.toByteArray()));
        return m;
    }
}
