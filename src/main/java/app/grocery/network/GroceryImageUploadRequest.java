/*
 * Uploads a photo from the grocery screen through BaseRequest with a bearer token header. The
 * fragment's service and category ids and a location go as text fields, and the bitmap goes as a
 * JPEG file part. Each override builds a fresh map on every call, so it reads the fragment's
 * values at that moment.
 */
package app.grocery.network;

import com.android.volley.AuthFailureError;
import android.graphics.Bitmap;
import android.util.Log;

import com.bririno.home.groceries.GroceryItemFragment;

import app.BaseRequest;

import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class GroceryImageUploadRequest extends BaseRequest {
    public final GroceryItemFragment groceryFragment;
    public final String location;
    public final String imageName;
    public final Bitmap bitmap;

    public GroceryImageUploadRequest(GroceryItemFragment groceryItemFragment, int method, String url, Response.Listener response, Response.ErrorListener errorListener, String locationUrl, String tag, Bitmap mBitmap) {
        super(method, url, response, errorListener);
        this.groceryFragment = groceryItemFragment;
        this.location = locationUrl;
        this.imageName = tag;
        this.bitmap = mBitmap;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The token is read from the fragment's preferences each time headers are built.
        headers.put("Authorization", "Bearer "+groceryFragment.appPrefs.getAccessToken());
        Log.d("TAG", "getHeaders: Authorization set");
        return headers;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a null id into the text "null" instead of leaving the field out.
        params.put("service_id", String.valueOf(groceryFragment.serviceId));
        params.put("category_id", String.valueOf(groceryFragment.categoryId));
        params.put("current_location", location);
        return params;
    }

    @Override
            public Map<String, BaseRequest.FilePart> getFiles() {
        Map<String, BaseRequest.FilePart> files = new HashMap<>();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bitmap is compressed at quality 80 of 100 on every getFiles call, so the bytes are
        // rebuilt each time. They are wrapped with imageName as the cam_image part.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        files.put("cam_image", new BaseRequest.FilePart(imageName, stream.toByteArray()));
        return files;
    }

}
