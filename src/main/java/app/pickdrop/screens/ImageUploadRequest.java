package app.pickdrop.screens;

import android.content.Context;
import android.graphics.Bitmap;

import com.bririno.pickdrop.fragments.ProfileFragment;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.BaseRequest;

/**
 * Uploads one bitmap as a file part named image, with an Authorization header and no form fields.
 */
public class ImageUploadRequest extends BaseRequest {
    public final Bitmap bitmap;
    public final ProfileFragment fragment;
    public final String fileName;


    public ImageUploadRequest(ProfileFragment profileFragment, int i, String str, d.c.c.q_2.b responseListener, d.c.c.q_2.a errorListener, String str2, Bitmap bitmap2) {
        super(i, str, responseListener, errorListener);
        this.fragment = profileFragment;
        this.fileName = str2;
        this.bitmap = bitmap2;
    }

    @Override
    public Map<String, String> getHeaders() throws d.c.c.a {
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder builder = d.c.b.a.a.B("Bearer ");
        d.c.b.a.a.X(fragment.f, builder, hashMap, "Authorization");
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
        // The bitmap is compressed to JPEG at quality 80 each time getFiles runs, whatever its
        // source format. fileName is sent as given, so its extension may not match the JPEG bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        m.put("image", new BaseRequest.FilePart(filename, byteArrayOutputStream.toByteArray()));
        return m;
    }
}
