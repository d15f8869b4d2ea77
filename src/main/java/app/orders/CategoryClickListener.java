/*
 * Handles a tap on a CategoryAdapter row by branching on the item's flatNo mode, compared without
 * regard to case. "CP" opens the location picker, first asking for a typed name when rank is 30.
 * "M" and "R" store the item's kind as the vehicle type and open PickDropLocationFragment. "C" and
 * "S" open a screen chosen by the item's landmark parsed as an integer. Guests, meaning the
 * "guest" preference is "1", get a sign-in dialog instead of the M and R screens. The debounce
 * time lives on the adapter and is shared by every row's listener, so a tap on one row blocks taps
 * on all rows for 1.5 seconds.
 */
package app.orders;

import es.dmoral.toasty.Toasty;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.pickdrop.PickDropLocationFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.auth2.SignInDialog;
import app.util.AppUtils;

public class CategoryClickListener implements View.OnClickListener{
    /**
     * Adapter that supplies the item list, context, preferences and the navigation helpers this
     * listener calls.
     */
    public final CategoryAdapter presenter;
    /**
     * Row index fixed at bind time; the item at this index is read again from presenter.items on
     * each click.
     */
    public final int position;

    public CategoryClickListener(CategoryAdapter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public void onClick(View v) {
        // ignore repeated taps within 1.5 seconds
        if (SystemClock.elapsedRealtime() - presenter.lastRefreshTime < 1500L) return;
        // The time is stamped before any branch runs, so a tap whose mode matches no branch still
        // starts the 1.5 s window.
        presenter.lastRefreshTime = SystemClock.elapsedRealtime();

        // flatNo must not be null here, or the comparison throws.
        if (presenter.items.get(position).flatNo.equalsIgnoreCase("CP")) {

            // Only rank 30 asks for a name before the picker; any other rank goes straight to it
            // with the item's existing address.
            if (presenter.items.get(position).rank == 30) {
                final BottomSheetDialog dialog = new BottomSheetDialog(presenter.context, 0);
                dialog.setContentView(R.layout.add_cat_dialog);
                dialog.setCancelable(true);

                final EditText text = (EditText) dialog.findViewById(R.id.edt_cat);
                TextView alerttext = (TextView) dialog.findViewById(R.id.txt_alert);
                ImageView back = (ImageView) dialog.findViewById(R.id.txt_back);
                Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // This replaces the earlier setCancelable(true), so the sheet closes only through
                // the back arrow or a save with text.
                dialog.setCancelable(false);
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Kept on the adapter, so the typed text is still available after the
                        // dialog is gone.
                        presenter.pendingTag = text.getText().toString();

                        Log.d("mycat Response", presenter.pendingTag);
                        // Empty input keeps the dialog open and shows an error toast; input made
                        // only of spaces is accepted.
                        if (presenter.pendingTag != null && !presenter.pendingTag.isEmpty() && !presenter.pendingTag.equalsIgnoreCase("")) {
                            // The typed text replaces the item's name (address) in the adapter's
                            // list, so the change outlives this dialog.
                            presenter.items.get(position).address = presenter.pendingTag;
                            dialog.dismiss();

                            // call on success method
                            presenter.openLocationPicker(position);
                        } else {
                            Toasty.error(presenter.context, "Please Enter Category or Product Name To Pick.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                dialog.show();
            } else {
                presenter.openLocationPicker(position);
            }

        }else if (presenter.items.get(position).flatNo.equalsIgnoreCase("M")) {
            // With the default "", a missing guest flag counts as a signed-in user.
            if (presenter.session.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                new SignInDialog(presenter.context).show();
            } else {
                // The heading values are written and committed before onResume is called directly,
                // so they are already stored when the activity runs it.
                presenter.session.setShowHeadingLayout(false);
                presenter.session.editor.putString("heading", "Select Location");
                presenter.session.editor.commit();
                ((HomeActivity) presenter.context).onResume();
                presenter.session.setBackPressedFragment(1);
                // kind is stored as a string under selected_vehicle_type.
                presenter.session.editor.putString("selected_vehicle_type", String.valueOf(presenter.items.get(position).kind));
                presenter.session.editor.commit();
                // showFragment receives a flat sequence of values mixed with key strings; the
                // values include the item's address, its name, its rank as a string and its notes
                // encoded as JSON.
                presenter.showFragment(new PickDropLocationFragment(), true, presenter.categoryId, "serviceid", "vicinity", presenter.vicinity, presenter.items.get(position).address,
                        "catname", presenter.items.get(position).name, "catimage", String.valueOf(presenter.items.get(position).rank), "catid",
                        AppUtils.toJson(presenter.items.get(position).notes), "categorylist", presenter.items.get(position).flatNo, "mode");
            }

        } else if (presenter.items.get(position).flatNo.equalsIgnoreCase("C")) {
            // landmark (the screen redirection) must be a decimal integer string, or parseInt throws
            // NumberFormatException. C and S modes behave the same.
            presenter.openByType(position,Integer.parseInt(presenter.items.get(position).landmark));

        }
        else if (presenter.items.get(position).flatNo.equalsIgnoreCase("S")) {
            presenter.openByType(position,Integer.parseInt(presenter.items.get(position).landmark));

        }else if (presenter.items.get(position).flatNo.equalsIgnoreCase("R")) {
            // R differs from M in that it turns on the back-button mode and does not change the
            // heading or back-pressed settings.
            if (presenter.session.prefs.getString("guest", "").equalsIgnoreCase("1")) {
                new SignInDialog(presenter.context).show();
            } else {
                ((HomeActivity) presenter.context).setBackButtonMode(true);
                presenter.session.editor.putString("selected_vehicle_type", String.valueOf(presenter.items.get(position).kind));
                presenter.session.editor.commit();
                presenter.showFragment(new PickDropLocationFragment(), true, presenter.categoryId, "serviceid", "vicinity", presenter.vicinity, presenter.items.get(position).address,
                        "catname", presenter.items.get(position).name, "catimage", String.valueOf(presenter.items.get(position).rank), "catid",
                        AppUtils.toJson(presenter.items.get(position).notes), "categorylist", presenter.items.get(position).flatNo, "mode");
            }

        }
    }
}
