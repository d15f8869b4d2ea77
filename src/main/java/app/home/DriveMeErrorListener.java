package app.home;

import com.bririno.home.DriveMeSummaryFragmnet;

import d.c.c.Response;
import d.c.c.VolleyError;

public class DriveMeErrorListener implements Response.ErrorListener {
    /**
     * The fragment argument is ignored and no reference is kept
     */
    public DriveMeErrorListener(DriveMeSummaryFragmnet fragment){}

    @Override
    public void onErrorResponse(VolleyError error) {
        // Passes the error with the prefix "error => " under the tag ERROR
        d.c.b.a.a.V(error, d.c.b.a.a.C("error => "), "ERROR");
    }
}
